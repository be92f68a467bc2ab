/*
 * LitePal maps each private field to a column. MainActivityPresenter reads the row with id 1 and
 * treats a missing row as the day's reminder switched on. A new Config() holds only zeros, so both
 * reminders start off, at 0:00.
 */
package com.seltano.clock.data;

import org.litepal.crud.LitePalSupport;

/**
 * The countdown reminder settings, kept in the single LitePal row with id 1: a reminder on the day and one before it,
 * each switched on by 1 and off by 0, at an hour and a minute.
 */
public class Config extends LitePalSupport {
    private int id;
    /**
     * Only 1 turns the day's tip on in MainActivityPresenter; any other value clears it.
     */
    private int currentDayRemind;
    private int currentRemindHour;
    private int currentRemindMin;
    /**
     * The same switch, 1 for on and 0 for off, as currentDayRemind, for the reminder before the
     * day.
     */
    private int beforeDayRemind;
    private int beforeRemindHour;
    private int beforeRemindMin;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCurrentDayRemind() {
        return currentDayRemind;
    }

    public void setCurrentDayRemind(int currentDayRemind) {
        this.currentDayRemind = currentDayRemind;
    }

    public int getCurrentRemindHour() {
        return currentRemindHour;
    }

    public void setCurrentRemindHour(int currentRemindHour) {
        this.currentRemindHour = currentRemindHour;
    }

    public int getCurrentRemindMin() {
        return currentRemindMin;
    }

    public void setCurrentRemindMin(int currentRemindMin) {
        this.currentRemindMin = currentRemindMin;
    }

    public int getBeforeDayRemind() {
        return beforeDayRemind;
    }

    public void setBeforeDayRemind(int beforeDayRemind) {
        this.beforeDayRemind = beforeDayRemind;
    }

    public int getBeforeRemindHour() {
        return beforeRemindHour;
    }

    public void setBeforeRemindHour(int beforeRemindHour) {
        this.beforeRemindHour = beforeRemindHour;
    }

    public int getBeforeRemindMin() {
        return beforeRemindMin;
    }

    public void setBeforeRemindMin(int beforeRemindMin) {
        this.beforeRemindMin = beforeRemindMin;
    }
}
