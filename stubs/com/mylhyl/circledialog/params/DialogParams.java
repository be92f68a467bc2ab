/*
 * Stand-in for com.mylhyl:circleDialog (params.DialogParams), which no registry here serves: the look of the whole dialog. The fields carry
 * the one-letter names that the app's copies of the library's views (obrora) read.
 */
package com.mylhyl.circledialog.params;

import android.graphics.Typeface;

public class DialogParams {
    /** Background colour. */
    public int k = 0xFFFFFFFF;
    /** Corner radius, dp. */
    public int l = 16;
    /** Background colour of a pressed button. */
    public int o = 0xFFEAEAEA;
    /** Typeface of all text, or null for the default. */
    public Typeface s;
}
