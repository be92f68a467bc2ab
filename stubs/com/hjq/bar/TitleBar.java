/*
 * Stand-in for com.hjq:titlebar (com.hjq.bar.TitleBar), which no registry here serves: a bar with a back button on the
 * left, the title in the middle and an action on the right. The title is the layout's android:text, else the host
 * activity's title; the action's text is the layout's app:rightTitle, as the library names it. The back button finishes
 * the host activity until a caller gives it its own click listener.
 */
package com.hjq.bar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Only android:text and app:rightTitle are read here, so the library's other attributes, such as
 * its left title, icons and bottom line, have no effect; there is also no setOnTitleBarListener,
 * so callers reach the back and action views only through getLeftView and getRightView.
 */
public class TitleBar extends FrameLayout {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private static final String APP = "http://schemas.android.com/apk/res-auto";

    private final TextView leftView;
    private final TextView rightView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setMinimumHeight(padding * 4);
        leftView = addText("\u2190", Gravity.START | Gravity.CENTER_VERTICAL, padding);
        leftView.setContentDescription("Back");
        TextView titleView = addText(null, Gravity.CENTER, padding);
        rightView = addText(null, Gravity.END | Gravity.CENTER_VERTICAL, padding);
        CharSequence title = attr(context, attrs, ANDROID, "text");
        rightView.setText(attr(context, attrs, APP, "rightTitle"));
        Activity activity = activity(context);
        if (title == null && activity != null) {
            title = activity.getTitle();
        }
        titleView.setText(title);
        leftView.setOnClickListener(v -> {
            Activity host = activity(getContext());
            if (host != null) {
                host.finish();
            }
        });
    }

    private static CharSequence attr(Context context, AttributeSet attrs, String namespace, String name) {
        if (attrs == null) {
            return null;
        }
        int res = attrs.getAttributeResourceValue(namespace, name, 0);
        return res != 0 ? context.getText(res) : attrs.getAttributeValue(namespace, name);
    }

    private TextView addText(CharSequence text, int gravity, int padding) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, padding, padding, padding);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public TextView getLeftView() {
        return leftView;
    }

    public TextView getRightView() {
        return rightView;
    }
}
