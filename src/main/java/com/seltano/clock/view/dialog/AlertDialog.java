/*
 * The Builder only records settings. create() inflates the layout through DialogViewHelper, builds
 * the dialog around it, and then applies the stored texts and click listeners to views by id.
 * After that it sets the window: transparent background, size, gravity and an optional platform
 * animation. Views of the built dialog are reached later through getView(), which goes through the
 * same helper.
 */
package com.seltano.clock.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * The app's own dialog: a layout of the caller's, its texts and click listeners set through the
 * Builder, shown on a transparent window (the layout draws its own card).
 */
public class AlertDialog extends Dialog {
    /**
     * Owns the inflated layout; texts, listeners and getView() all go through it.
     */
    private final DialogViewHelper mViewHelper;

    private AlertDialog(Context context, DialogViewHelper viewHelper) {
        super(context);
        mViewHelper = viewHelper;
    }

    /** A view of the dialog's layout, or null when the layout has no such id. */
    public <T extends View> T getView(int viewId) {
        return mViewHelper.getView(viewId);
    }

    public static class Builder {
        private final Context mContext;
        private int mLayoutId;
        private boolean mCancelable = true;
        private boolean mFromBottom;
        private boolean mAnimation;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * Keyed by view id, so a second setText or setOnClickListener for the same id replaces the
         * first.
         */
        private final SparseArray<CharSequence> mTexts = new SparseArray<>();
        private final SparseArray<View.OnClickListener> mClickListeners = new SparseArray<>();

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setContentView(int layoutId) {
            mLayoutId = layoutId;
            return this;
        }

        public Builder setText(int viewId, CharSequence text) {
            mTexts.put(viewId, text);
            return this;
        }

        public Builder setOnClickListener(int viewId, View.OnClickListener listener) {
            mClickListeners.put(viewId, listener);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        /** Sits the dialog at the bottom edge (and slides it in from there with the animation). */
        public Builder fromBottom(boolean fromBottom) {
            mFromBottom = fromBottom;
            return this;
        }

        public Builder addDefaultAnimation() {
            mAnimation = true;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        public AlertDialog create() {
            DialogViewHelper viewHelper = new DialogViewHelper(mContext, mLayoutId);
            AlertDialog dialog = new AlertDialog(mContext, viewHelper);
            // Window features have to be requested before content is added, so this comes before
            // setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(viewHelper.getContentView());
            // Texts and listeners are applied only after the layout is set as the dialog's
            // content.
            for (int i = 0; i < mTexts.size(); i++) {
                viewHelper.setText(mTexts.keyAt(i), mTexts.valueAt(i));
            }
            for (int i = 0; i < mClickListeners.size(); i++) {
                viewHelper.setOnClickListener(mClickListeners.keyAt(i), mClickListeners.valueAt(i));
            }
            dialog.setCancelable(mCancelable);
            Window window = dialog.getWindow();
            // With a transparent window background only the layout's own drawing shows around the
            // content.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // WRAP_CONTENT on both sides unless setWidthAndHeight() was called.
            window.setLayout(mWidth, mHeight);
            window.setGravity(mFromBottom ? Gravity.BOTTOM : Gravity.CENTER);
            if (mAnimation) {
                // The bottom case uses the platform's input-method animation, which slides in from
                // the bottom edge. Without addDefaultAnimation() the window keeps its default
                // animation.
                window.setWindowAnimations(mFromBottom
                        ? android.R.style.Animation_InputMethod : android.R.style.Animation_Dialog);
            }
            return dialog;
        }
    }
}
