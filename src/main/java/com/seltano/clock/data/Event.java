/*
 * A plain LitePal entity: each private field becomes a column, and save, saveOrUpdate and delete
 * come from LitePalSupport. Repository stores and loads whole rows and getSortEventList filters
 * them by sortId. MainActivityPresenter compares year, month and day with today, so the date
 * fields must keep the numbering given above. The nested Sort is its own table, linked only
 * through sortId. Edits to a loaded row reach the database only once it is saved again.
 */
package com.seltano.clock.data;

import org.litepal.crud.LitePalSupport;

/**
 * A countdown day, one row of the LitePal table Event (assets/litepal.xml). Months are 1-based; weekDay and endWeekday
 * count 1 (Sunday) to 7 (Saturday); sortId is the id of its {@link Sort}; top pins the event; repeatType is 0-3;
 * lastUpdateTime is 0 for an event never edited.
 */
public class Event extends LitePalSupport {
    /**
     * LitePal assigns it on the first save; getEvent and deleteEvent look rows up by it.
     */
    private int id;
    private String title;
    private int year;
    /**
     * 1 to 12, unlike Calendar.MONTH; MainActivityPresenter adds 1 to Calendar.MONTH before
     * comparing.
     */
    private int month;
    private int day;
    private int weekDay;
    /**
     * Must equal a Sort id for getSortEventList to return the event for that sort, since it
     * compares with ==.
     */
    private int sortId;
    private boolean top;
    /**
     * RepeatTypeDialog checks its buttons by index, so values 0 to 3 pick, in order, no repeat,
     * week, month and year.
     */
    private int repeatType;
    /**
     * endYear to endWeekday hold a second date in the same numbering as year to weekDay; endSwitch
     * is stored beside them.
     */
    private boolean endSwitch;
    private int endYear;
    private int endMonth;
    private int endDay;
    private int endWeekday;
    private String notes;
    /**
     * May be null, like backgroundImage and fontAsset; the matching ItemDayNotice fields are
     * nullable too.
     */
    private String coverImage;
    private String backgroundImage;
    private String fontAsset;
    private long lastUpdateTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(int weekDay) {
        this.weekDay = weekDay;
    }

    public int getSortId() {
        return sortId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public int getRepeatType() {
        return repeatType;
    }

    public void setRepeatType(int repeatType) {
        this.repeatType = repeatType;
    }

    public boolean isEndSwitch() {
        return endSwitch;
    }

    public void setEndSwitch(boolean endSwitch) {
        this.endSwitch = endSwitch;
    }

    public int getEndYear() {
        return endYear;
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
    }

    public int getEndMonth() {
        return endMonth;
    }

    public void setEndMonth(int endMonth) {
        this.endMonth = endMonth;
    }

    public int getEndDay() {
        return endDay;
    }

    public void setEndDay(int endDay) {
        this.endDay = endDay;
    }

    public int getEndWeekday() {
        return endWeekday;
    }

    public void setEndWeekday(int endWeekday) {
        this.endWeekday = endWeekday;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public String getFontAsset() {
        return fontAsset;
    }

    public void setFontAsset(String fontAsset) {
        this.fontAsset = fontAsset;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    /** A category of events, one row of the table Event_Sort. Ids 1 to 3 are the built-in life, work and memory. */
    public static class Sort extends LitePalSupport {
        /**
         * initDefaultSortData sets this explicitly for the built-in sorts and finds them by these
         * fixed ids.
         */
        private int id;
        private String name;
        /**
         * True for the rows saved by initDefaultSortData; a Sort created anywhere else starts
         * false.
         */
        private boolean defaultSort;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isDefaultSort() {
            return defaultSort;
        }

        public void setDefaultSort(boolean defaultSort) {
            this.defaultSort = defaultSort;
        }
    }
}
