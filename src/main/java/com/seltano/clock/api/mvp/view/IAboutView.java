/*
 * Declares no methods, so any class can implement it without adding code.
 */
package com.seltano.clock.api.mvp.view;

public interface IAboutView {
}
