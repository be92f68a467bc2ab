/*
 * Stand-in for com.mylhyl:circleDialog (params.CloseParams), which no registry here serves: the close button beside the dialog. The field
 * carries the name that the app's copies of the library's views (obrora) read.
 */
package com.mylhyl.circledialog.params;

public class CloseParams {
    /** Where the button sits: a code for above/below and left/centre/right. */
    public int d;
}
