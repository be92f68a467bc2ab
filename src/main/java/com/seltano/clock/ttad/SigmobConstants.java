/*
 * Picks one of two video code ID constants with equal odds on each call, printing the choice to
 * standard output.
 */
package com.seltano.clock.ttad;

import java.util.Random;

public class SigmobConstants {
    public static final String SIGMOB_APP_ID = "YOUR_SIGMOB_APP_ID";
    public static final String CODE_KUAISHOU_ID = "YOUR_KUAISHOU_CODE_ID";
    public static final String CODE_TENGXUN_ID = "YOUR_TENGXUN_CODE_ID";

    public static String getVideoCode() {
        Random random = new Random();
        // nextInt(2) returns 0 or 1, so 0 selects CODE_KUAISHOU_ID and 1 selects CODE_TENGXUN_ID.
        boolean x = random.nextInt(2) == 0;
        if (x) {
            System.out.println("Selected Code: " + CODE_KUAISHOU_ID);
            return CODE_KUAISHOU_ID;
        } else {
            System.out.println("Selected Code: " + CODE_TENGXUN_ID);
            return CODE_TENGXUN_ID;
        }
    }
}
