/*
 * Stand-in for com.mylhyl:circleDialog (BaseCircleDialog), which no registry here serves: the DialogFragment that a
 * CircleDialog.Builder shows. A body layout without a background of its own gets the params' colour and
 * rounded corners.
 */
package com.mylhyl.circledialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.res.drawable.CircleDrawable;

public class BaseCircleDialog extends DialogFragment {
    /** Null after the fragment is re-created by the system, which then closes it: its listeners are gone. */
    CircleDialog.Builder builder;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (builder == null) {
            dismissAllowingStateLoss();
            return dialog;
        }
        dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setDimAmount(builder.dimAmount);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle state) {
        // Only a body layout is shown here; the library's dialog also builds a title, text, input
        // and buttons from the params, and none of these appear.
        if (builder == null || builder.bodyLayoutId == 0) {
            return null;
        }
        View body = inflater.inflate(builder.bodyLayoutId, container, false);
        DialogParams look = builder.params.a;
        int radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, look.l, getResources().getDisplayMetrics());
        if (body.getBackground() == null) {
            body.setBackground(new CircleDrawable(look.k, radius));
        }
        if (builder.bodyListener != null) {
            builder.bodyListener.onCreateBodyView(new CircleViewHolder(body));
        }
        return body;
    }
}
