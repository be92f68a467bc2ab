/*
 * Callback for key presses; onKeyDown returns a boolean to its caller.
 */
package obrora;

import android.view.KeyEvent;

/**
 * 按键事件
 */
public interface KeyDownListener {
    boolean onKeyDown(int keyCode, KeyEvent event);
}
