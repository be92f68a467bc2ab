/*
 * Callbacks a presenter uses to fill a day-notice list screen: three string setters for title,
 * remaining days and target date, plus a list setter and an empty-data signal.
 */
package com.seltano.clock.api.mvp.view;

import com.seltano.clock.bean.countdown.ItemDayNotice;

import java.util.List;

public interface IDayNoticeListView {
    /**
     * 显示标题
     */
    void setTvTitle(String text);

    /**
     * 显示剩余天数
     */
    void setTvLeftDay(String text);

    /**
     * 显示具体日期
     */
    void setTvTargetDate(String text);

    /**
     * 设置列表数据
     *
     * @param list Adapter 数据列表
     */
    void setDayNoticeList(List<ItemDayNotice> list);

    /**
     * 设置空数据
     */
    void setEmptyData();

}
