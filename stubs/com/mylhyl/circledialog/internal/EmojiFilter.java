/*
 * Stand-in for com.mylhyl:circleDialog (internal.EmojiFilter), which no registry here serves: an input filter that drops emoji and other
 * pictographs from typed or pasted text.
 */
package com.mylhyl.circledialog.internal;

import android.text.InputFilter;
import android.text.Spanned;

public class EmojiFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        boolean dropped = false;
        for (int i = start; i < end; ) {
            int codePoint = Character.codePointAt(source, i);
            int type = Character.getType(codePoint);
            if (Character.isSupplementaryCodePoint(codePoint) || type == Character.OTHER_SYMBOL
                    || codePoint == 0xFE0F || codePoint == 0x200D) {
                dropped = true;
            } else {
                kept.appendCodePoint(codePoint);
            }
            i += Character.charCount(codePoint);
        }
        // null keeps the source as it is
        return dropped ? kept : null;
    }
}
