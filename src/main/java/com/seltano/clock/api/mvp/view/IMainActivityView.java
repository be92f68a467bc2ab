package com.seltano.clock.api.mvp.view;

/**
 * The title arrives as a ready-made string.
 */
public interface IMainActivityView {
    /**
     * 更新标题
     *
     * @param s
     */
    void updateTitle(String s);
}
