/*
 * Stand-in for com.mylhyl:circleDialog (internal.CircleParams), which no registry here serves: all the parts of one dialog; a part that the dialog
 * lacks is null. The fields carry the one-letter names that the app's copies of the library's views (obrora) read.
 */
package com.mylhyl.circledialog.internal;

import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.CloseParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.InputParams;
import com.mylhyl.circledialog.params.SubTitleParams;
import com.mylhyl.circledialog.params.TitleParams;

/**
 * The library's params also hold text, item and progress parts, which this stub lacks.
 */
public class CircleParams {
    public DialogParams a = new DialogParams();
    public TitleParams b;
    public SubTitleParams c;
    /** Positive button. */
    public ButtonParams e;
    /** Neutral button. */
    public ButtonParams f;
    public InputParams j;
    /** Negative button. */
    public ButtonParams k;
    public CloseParams n;
}
