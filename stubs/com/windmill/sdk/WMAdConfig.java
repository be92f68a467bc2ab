/*
 * Stand-in for the Sigmob ad SDK's WMAdConfig (com.windmill.sdk), which no registry here serves: carries the app's
 * privacy controller, which the stand-in never queries.
 */
package com.windmill.sdk;

public class WMAdConfig {
    private WMCustomController customController;

    private WMAdConfig() {
    }

    public static class Builder {
        private final WMAdConfig config = new WMAdConfig();

        public Builder customController(WMCustomController customController) {
            config.customController = customController;
            return this;
        }

        public WMAdConfig build() {
            return config;
        }
    }
}
