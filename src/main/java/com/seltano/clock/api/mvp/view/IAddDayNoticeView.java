package com.seltano.clock.api.mvp.view;

/**
 * View contract for the add-day-notice screen. It declares the same methods as
 * IModifyDayNoticeView, but the two types are unrelated, so a change here must be repeated there.
 * The end date switch and the end date item each have their own gone and visible calls.
 */
public interface IAddDayNoticeView {
    /**
     * 显示进度圈
     */
    void showProgressDialog();

    /**
     * 隐藏进度圈
     */
    void hideProgressDialog();

    /**
     * 关闭当前界面
     */
    void finishSelf();

    /**
     * 设置标题
     *
     * @param title
     */
    void setEtTetle(String title);

    /**
     * 设置日期
     *
     * @param date
     */
    void setTvDate(String date);

    /**
     * 显示重复类型选择框
     */
    void showRepeatTypeDialog();

    /**
     * 设置重复类型
     *
     * @param typeName
     */
    void setTvRepeatType(String typeName);

    /**
     * 设置分类名称
     *
     * @param sortName
     */
    void setSort(String sortName);

    /**
     * 设置 置顶开关
     *
     * @param isSwitchCheck
     */
    void setTopSwitch(boolean isSwitchCheck);

    /**
     * 设置 结束日期开关
     *
     * @param isSwitchCheck
     */
    void setEndDateSwitch(boolean isSwitchCheck);

    /**
     * 隐藏结束日期开关
     */
    void setEndDateSwitchGone();

    /**
     * 显示结束日期开关
     */
    void setEndDateSwitchVisible();

    /**
     * 隐藏结束日期 Item
     */
    void setEndDateItemGone();

    /**
     * 显示结束日期 Item
     */
    void setEndDateItemVisible();

    /**
     * 设置 结束日期文字
     *
     * @param endDate
     */
    void setTvEndDate(String endDate);
}
