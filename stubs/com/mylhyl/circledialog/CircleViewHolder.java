/*
 * Stand-in for com.mylhyl:circleDialog (CircleViewHolder), which no registry here serves: hands a dialog's body view to
 * the code that fills it in.
 */
package com.mylhyl.circledialog;

import android.view.View;

public class CircleViewHolder {
    private final View bodyView;

    CircleViewHolder(View bodyView) {
        this.bodyView = bodyView;
    }

    public <T extends View> T findViewById(int id) {
        return bodyView.findViewById(id);
    }
}
