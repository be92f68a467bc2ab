/*
 * Stand-in for com.mylhyl:circleDialog (params.TitleParams), which no registry here serves: the dialog's title. The field carries the name that
 * the app's copies of the library's views (obrora) read.
 */
package com.mylhyl.circledialog.params;

public class TitleParams {
    /** Padding, dp: left, top, right, bottom. */
    public int[] b = {10, 15, 10, 0};
}
