/*
 * Stand-in for a Baidu OAuth sign-in page (com.baidu.oauth.sdkbqt.view.a_2, an obfuscated name of that SDK), which no
 * registry here serves and which is not rebuilt: a plain Activity, the host that obrora.HostClickListener posts to.
 */
package com.baidu.oauth.sdkbqt.view;

import android.app.Activity;

public class a_2 extends Activity {
}
