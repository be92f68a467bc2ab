/*
 * Stand-in for the Tencent upgrade (Shiply) SDK's update dialog (com.tencent.upgrade.ui.UpgradeDialogActivity; b is an
 * obfuscated name of that SDK), which no registry here serves and which is not rebuilt: no update is ever available,
 * so there is no dialog to show and b does nothing.
 */
package com.tencent.upgrade.ui;

import android.app.Activity;
import android.content.Context;

import com.tencent.upgrade.bean.UpgradeStrategy;

public class UpgradeDialogActivity extends Activity {
    public static void b(Context context, UpgradeStrategy strategy) {
    }
}
