/*
 * Stand-in for me.jessyan:autosize (CustomAdapt), which no registry here serves: how a screen asks to be scaled, by
 * width or by height, to a design size in dp (0 for the app's default).
 */
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
