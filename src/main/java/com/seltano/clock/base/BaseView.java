package com.seltano.clock.base;

/**
 * The view side of a presenter (BasePresenter holds it weakly); each screen's contract extends it with its own callbacks.
 */
public interface BaseView {
}
