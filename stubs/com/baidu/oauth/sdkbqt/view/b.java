/*
 * Stand-in for a Baidu OAuth sign-in click task (com.baidu.oauth.sdkbqt.view.b, an obfuscated name of that SDK), which
 * no registry here serves and which is not rebuilt: Baidu sign-in is not offered, so running it does nothing.
 */
package com.baidu.oauth.sdkbqt.view;

import obrora.HostClickListener;

public class b implements Runnable {
    public b(HostClickListener listener) {
    }

    @Override
    public void run() {
    }
}
