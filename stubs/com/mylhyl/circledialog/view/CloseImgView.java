/*
 * Stand-in for com.mylhyl:circleDialog (view.CloseImgView), which no registry here serves: the close button beside the dialog, an image of a
 * cross.
 */
package com.mylhyl.circledialog.view;

import android.content.Context;
import android.widget.ImageView;

import com.mylhyl.circledialog.params.CloseParams;

public class CloseImgView extends ImageView {

    /**
     * The params are not read here; the library's view takes its image from them.
     */
    public CloseImgView(Context context, CloseParams params) {
        super(context);
        setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        setContentDescription("Close");
    }
}
