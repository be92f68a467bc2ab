/*
 * Stand-in for com.mylhyl:circleDialog (params.ButtonParams), which no registry here serves: one of the dialog's buttons. The field carries the
 * name that the app's copies of the library's views (obrora) read.
 */
package com.mylhyl.circledialog.params;

public class ButtonParams {
    /** Background colour when pressed; 0 takes the dialog's (DialogParams.o). */
    public int i;
}
