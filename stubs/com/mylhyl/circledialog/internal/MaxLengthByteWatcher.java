/*
 * Stand-in for com.mylhyl:circleDialog (internal.MaxLengthByteWatcher), which no registry here serves: keeps a text field within a number
 * of bytes in UTF-8.
 */
package com.mylhyl.circledialog.internal;

import android.widget.EditText;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;

public class MaxLengthByteWatcher extends LengthWatcher {

    public MaxLengthByteWatcher(int maxLength, EditText editText, TextView counter, OnLengthChangeListener listener) {
        super(maxLength, editText, counter, listener);
    }

    @Override
    int length(CharSequence text) {
        return text.toString().getBytes(StandardCharsets.UTF_8).length;
    }
}
