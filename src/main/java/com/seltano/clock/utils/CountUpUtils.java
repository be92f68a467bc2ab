/*
 * Holds two mutable static flags shared across the process, with no logic.
 */
package com.seltano.clock.utils;

public class CountUpUtils {
    public static boolean agree_flag;
    public static boolean cartoon;
}
