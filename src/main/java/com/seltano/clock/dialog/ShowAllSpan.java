/*
 * Clickable text span that forwards clicks to an OnAllSpanClickListener and draws red text without
 * an underline. It adds a gray background while the pressed flag is set.
 */
package com.seltano.clock.dialog;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.seltano.clock.R;

public class ShowAllSpan extends ClickableSpan {
    private Context context;
    private OnAllSpanClickListener clickListener;
    private boolean isPressed = false;

    public ShowAllSpan(Context context, OnAllSpanClickListener listener) {
        this.context = context;
        this.clickListener = listener;
    }

    @Override
    public void onClick(View widget) {
        // With no listener set, a click does nothing.
        if (clickListener != null) {
            clickListener.onClick(widget);
        }
    }

    public void setPressed(boolean pressed) {
        // Only stores the flag; the background changes the next time updateDrawState is called to
        // draw the span.
        isPressed = pressed;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (isPressed) {
            ds.bgColor = context.getResources().getColor(android.R.color.darker_gray);
        } else {
            ds.bgColor = context.getResources().getColor(android.R.color.transparent);
        }
        ds.setColor(context.getResources().getColor(R.color.textRedColor));
        ds.setUnderlineText(false);
    }

    public interface OnAllSpanClickListener {
        void onClick(View widget);
    }
}
