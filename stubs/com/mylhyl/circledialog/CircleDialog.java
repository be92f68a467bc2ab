/*
 * Stand-in for com.mylhyl:circleDialog (CircleDialog and its Builder), which no registry here serves: builds a dialog
 * whose body is a layout, on a rounded card coloured by the dialog params, and shows it as a BaseCircleDialog.
 */
package com.mylhyl.circledialog;

import androidx.fragment.app.FragmentManager;

import com.mylhyl.circledialog.internal.CircleParams;

public final class CircleDialog {
    private CircleDialog() {
    }

    /** Lets the caller change the dialog's params before it is shown. */
    public interface ConfigParams {
        void onConfig(CircleParams params);
    }

    /** Fills in the body view once it is inflated. */
    public interface OnCreateBodyViewListener {
        void onCreateBodyView(CircleViewHolder viewHolder);
    }

    /**
     * Only dim, cancel behaviour, params and a body layout can be set here; the library's Builder
     * also sets a title, text, input and buttons.
     */
    public static class Builder {
        final CircleParams params = new CircleParams();
        float dimAmount = 0.5f;
        boolean cancelable = true;
        boolean canceledOnTouchOutside = true;
        int bodyLayoutId;
        OnCreateBodyViewListener bodyListener;

        /** How dark the screen behind the dialog gets, 0 to 1. */
        public Builder setDimAmount(float dimAmount) {
            this.dimAmount = dimAmount;
            return this;
        }

        /** Whether Back closes the dialog. */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Whether a tap outside the card closes the dialog. */
        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder configParams(ConfigParams config) {
            config.onConfig(params);
            return this;
        }

        /** The layout of the dialog's body; the listener gets it once it is inflated. */
        public Builder setBodyView(int layoutId, OnCreateBodyViewListener listener) {
            this.bodyLayoutId = layoutId;
            this.bodyListener = listener;
            return this;
        }

        /** Adds the dialog to the fragment manager; it shows once the transaction runs. */
        public BaseCircleDialog show(FragmentManager manager) {
            BaseCircleDialog dialog = new BaseCircleDialog();
            dialog.builder = this;
            dialog.setCancelable(cancelable);
            dialog.show(manager, "circleDialog");
            return dialog;
        }
    }
}
