/*
 * Stand-in for com.mylhyl:circleDialog (params.InputParams), which no registry here serves: the dialog's text field. The fields carry the
 * one-letter names that the app's copies of the library's views (obrora) read.
 */
package com.mylhyl.circledialog.params;

import android.graphics.Typeface;
import android.view.Gravity;

public class InputParams {
    /** Margins, dp: left, top, right, bottom; null for none. */
    public int[] a;
    /** Least height, dp. */
    public int b = 80;
    /** Hint. */
    public String c;
    /** Hint colour. */
    public int d = 0xFFBDBDBD;
    /** Background drawable resource; 0 draws an InputDrawable. */
    public int e;
    /** Corner radius of the drawn background, dp. */
    public int f = 4;
    /** Border colour of the drawn background. */
    public int g = 0xFFDADADA;
    /** Fill colour of the drawn background. */
    public int h = 0xFFFFFFFF;
    /** Background colour of the input area; 0 takes the dialog's. */
    public int i;
    /** Text size, sp. */
    public int j = 16;
    /** Text colour. */
    public int k = 0xFF333333;
    /** Input type; 0 keeps the EditText's. */
    public int l;
    /** Gravity of the text. */
    public int m = Gravity.START | Gravity.TOP;
    /** Text to start with. */
    public String n;
    /** Padding, dp: left, top, right, bottom; null for none. */
    public int[] o;
    /** Typeface style of the text. */
    public int p = Typeface.NORMAL;
    /** Longest input; 0 or less shows no counter. */
    public int q;
    /** Counter margins, dp: right, bottom; null for none. */
    public int[] r;
    /** Counter colour. */
    public int s = 0xFF999999;
    /** Whether emoji are refused. */
    public boolean u;
    /** How length is counted: 1 characters, 2 English letters (other characters count 2), else bytes. */
    public int w;
}
