/*
 * On any click, passes a new b built from this listener to host.runOnUiThread; the clicked View
 * argument is not used, only the fields set at construction.
 */
package obrora;

import android.view.View;

import com.baidu.oauth.sdkbqt.view.a_2;
import com.baidu.oauth.sdkbqt.view.b;

public class HostClickListener implements View.OnClickListener {
    public final a_2 host;
    public final View view;

    public HostClickListener(a_2 host, View view) {
        this.host = host;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        this.host.runOnUiThread(new b(this));
    }
}
