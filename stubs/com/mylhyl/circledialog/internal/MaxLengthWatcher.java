/*
 * Stand-in for com.mylhyl:circleDialog (internal.MaxLengthWatcher), which no registry here serves: keeps a text field within a number of
 * characters.
 */
package com.mylhyl.circledialog.internal;

import android.widget.EditText;
import android.widget.TextView;

public class MaxLengthWatcher extends LengthWatcher {

    public MaxLengthWatcher(int maxLength, EditText editText, TextView counter, OnLengthChangeListener listener) {
        super(maxLength, editText, counter, listener);
    }

    @Override
    int length(CharSequence text) {
        return Character.codePointCount(text, 0, text.length());
    }
}
