/*
 * Stand-in for com.mylhyl:circleDialog (internal.MaxLengthEnWatcher), which no registry here serves: keeps a text field within a length
 * in English letters: an ASCII character counts 1, any other 2.
 */
package com.mylhyl.circledialog.internal;

import android.widget.EditText;
import android.widget.TextView;

public class MaxLengthEnWatcher extends LengthWatcher {

    public MaxLengthEnWatcher(int maxLength, EditText editText, TextView counter, OnLengthChangeListener listener) {
        super(maxLength, editText, counter, listener);
    }

    @Override
    int length(CharSequence text) {
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            length += text.charAt(i) < 0x80 ? 1 : 2;
        }
        return length;
    }
}
