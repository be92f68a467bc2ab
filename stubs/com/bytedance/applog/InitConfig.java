/*
 * Stand-in for the ByteDance app-log analytics SDK's InitConfig (com.bytedance.applog), which no registry here serves:
 * its settings are dropped, as AppLog sends nothing.
 */
package com.bytedance.applog;

public class InitConfig {
    public InitConfig(String appId, String channel) {
    }

    public void setUriConfig(int uriConfig) {
    }

    public void setAutoStart(boolean autoStart) {
    }
}
