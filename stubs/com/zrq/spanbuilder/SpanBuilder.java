/*
 * Stand-in for com.zrq:spanbuilder (SpanBuilder), which no registry here serves: a piece of styled text, its size in
 * sp and its colour, that can be made bold or clickable and appended to a SpannableStringBuilder.
 */
package com.zrq.spanbuilder;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

public class SpanBuilder extends SpannableString {

    public SpanBuilder(String text, int textSizeSp, int color) {
        super(text);
        span(new AbsoluteSizeSpan(textSizeSp, true));
        span(new ForegroundColorSpan(color));
    }

    private void span(Object what) {
        setSpan(what, 0, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public SpanBuilder setTextStyle(TextStyle style) {
        span(new StyleSpan(style.typefaceStyle));
        return this;
    }

    /** Makes the whole text clickable in the given TextView, which then passes taps on links to their spans. */
    public SpanBuilder setClickSpan(TextView textView, ClickableSpan clickableSpan) {
        span(clickableSpan);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }
}
