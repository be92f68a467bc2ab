/*
 * Owns a dialog's content view and finds its child views by id. Each lookup is cached in a weak
 * reference, so repeated lookups skip findViewById without keeping views alive. The setIcon,
 * setText and setOnClickListener helpers all go through getView and silently do nothing when the
 * id is not found.
 */
package com.seltano.clock.view.dialog;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * @description :弹窗统一view管理类
 */
public class DialogViewHelper {

    /**
     * Keyed by view id. The weak references let a view be collected, after which getView searches
     * the content view again.
     */
    private SparseArray<WeakReference<View>> mViews = new SparseArray<>();
    //弹窗view
    private View mContentView = null;

    public DialogViewHelper(Context context, int mThemeResId) {
        this();
        // The null root means no parent is attached while inflating, so the layout's root
        // parameters are not resolved against a parent.
        mContentView = LayoutInflater.from(context).inflate(mThemeResId, null);
    }

    /**
     * Leaves mContentView null, so setContentView must be called before getView, or findViewById
     * throws NullPointerException.
     */
    public DialogViewHelper() {
    }

    public View getContentView() {
        return mContentView;
    }

    public <T extends View> T getView(int viewId) {
        WeakReference<View> viewReference = mViews.get(viewId);
        View view = null;
        if (viewReference != null) {
            view = viewReference.get();
        }
        // Covers both a cache miss and a reference already cleared. An id that is not found is not
        // cached, so every later call searches again.
        if (view == null) {
            view = mContentView.findViewById(viewId);
            if (view != null) {
                mViews.put(viewId, new WeakReference<>(view));
            }
        }
        // The cast is unchecked. A view of the wrong type fails with ClassCastException at the
        // caller's assignment, as in setIcon expecting an ImageView.
        return (T) view;
    }

    public void setContentView(View contentView) {
        this.mContentView = contentView;
    }

    public void setIcon(int viewId, int resId) {
        ImageView view = getView(viewId);
        if (view != null) {
            view.setImageResource(resId);
        }
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public <T extends View> void setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        if (view != null) {
            view.setText(text);
        }
    }
}
