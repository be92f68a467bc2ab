/*
 * Stand-in for com.mylhyl:circleDialog (internal: the part shared by MaxLengthWatcher,
 * MaxLengthEnWatcher and MaxLengthByteWatcher), which no registry here serves: a watcher that keeps a text field within a length,
 * cutting what is typed past it, and shows how much is left in a counter.
 */
package com.mylhyl.circledialog.internal;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

public abstract class LengthWatcher implements TextWatcher {
    /** Told the length left after each change. */
    public interface OnLengthChangeListener {
        void onLengthChange(int maxLength, int left);
    }

    private final int maxLength;
    private final EditText editText;
    private final TextView counter;
    private final OnLengthChangeListener listener;

    LengthWatcher(int maxLength, EditText editText, TextView counter, OnLengthChangeListener listener) {
        this.maxLength = maxLength;
        this.editText = editText;
        this.counter = counter;
        this.listener = listener;
        showLeft(maxLength - length(editText.getText()));
    }

    /** The length of the text as this watcher counts it. */
    abstract int length(CharSequence text);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int end = s.length();
        while (end > 0 && length(s.subSequence(0, end)) > maxLength) {
            end--;
        }
        if (end < s.length()) {
            s.delete(end, s.length());
            editText.setSelection(end);
        }
        showLeft(maxLength - length(s));
    }

    private void showLeft(int left) {
        if (counter != null) {
            counter.setText(String.valueOf(left));
        }
        if (listener != null) {
            listener.onLengthChange(maxLength, left);
        }
    }
}
