/*
 * A single accessor; callers reach the inner field through it.
 */
package obrora;

import android.widget.EditText;

/**
 * A view that holds an EditText and hands it out (InputLayout, the circle dialog's input).
 */
public interface EditTextProvider {
    EditText getEditText();
}
