/*
 * Stand-in for the Tencent upgrade (Shiply) SDK's manager (com.tencent.upgrade.core.d and q(), obfuscated names of that
 * SDK), which no registry here serves and which is not rebuilt: gives the app's context.
 */
package com.tencent.upgrade.core;

import android.content.Context;

import obrora.AppContextProvider;

public class d {
    private static final d INSTANCE = new d();

    public static d q() {
        return INSTANCE;
    }

    public Context getContext() {
        return AppContextProvider.getContext();
    }
}
