package com.seltano.clock.api.mvp.view;

/**
 * Detail fragment view. Every setter takes ready-made text, and the background is set by resource
 * id.
 */
public interface IDayNoticeDetailFgView {
    /**
     * 设置天数
     *
     * @param text
     */
    void setTvEndDay(String text);

    /**
     * 设置标题
     *
     * @param text
     */
    void setTvTitle(String text);

    /**
     * 设置日期
     *
     * @param text
     */
    void setTvContentDate(String text);

    /**
     * 设置背景
     *
     * @param id
     */
    void setBackgroundResource(int id);
}
