/*
 * Receives a View together with an int event code on each notification.
 */
package obrora;

import android.view.View;

public interface ViewListener {
    void onViewEvent(View view, int event);
}
