/*
 * Stand-in for com.mylhyl:circleDialog (params.SubTitleParams), which no registry here serves: the line under the title. The field carries the
 * name that the app's copies of the library's views (obrora) read.
 */
package com.mylhyl.circledialog.params;

public class SubTitleParams {
    /** Padding, dp: left, top, right, bottom. */
    public int[] b = {10, 5, 10, 0};
}
