/*
 * Models a response holding a list of image entries and one tooltip block as mutable beans with
 * getters and setters only. No method validates, copies or derives anything, so whatever is
 * stored, including null, is returned unchanged. The two nested static classes can be built and
 * filled on their own, without an enclosing instance.
 */
package com.seltano.clock.bean;

import java.util.List;

public class BiYingImgResponse {

    /**
     * Null until setImages runs, so readers must check for null as well as for an empty list.
     */
    private List<ImagesBean> images;
    /**
     * A single tooltip block, null until setTooltips runs.
     */
    private TooltipsBean tooltips;

    public List<ImagesBean> getImages() {
        return images;
    }

    public TooltipsBean getTooltips() {
        return tooltips;
    }

    public void setImages(List<ImagesBean> images) {
        this.images = images;
    }

    public void setTooltips(TooltipsBean tooltips) {
        this.tooltips = tooltips;
    }

    /**
     * Five string fields, each with a plain getter and setter; none has a default value, so every
     * field stays null until set.
     */
    public static class TooltipsBean {

        private String loading;
        private String next;
        private String previous;
        private String walle;
        private String walls;

        public String getLoading() {
            return loading;
        }

        public String getNext() {
            return next;
        }

        public String getPrevious() {
            return previous;
        }

        public String getWalle() {
            return walle;
        }

        public String getWalls() {
            return walls;
        }

        public void setLoading(String loading) {
            this.loading = loading;
        }

        public void setNext(String next) {
            this.next = next;
        }

        public void setPrevious(String previous) {
            this.previous = previous;
        }

        public void setWalle(String walle) {
            this.walle = walle;
        }

        public void setWalls(String walls) {
            this.walls = walls;
        }
    }

    /**
     * One entry of the images list, mixing int, String, boolean and wildcard-list fields, all
     * passed through with no checks.
     */
    public static class ImagesBean {

        /**
         * The int fields bot, drk and top start at 0, so an entry that never had them set reads
         * the same as one set to 0.
         */
        private int bot;
        private String copyright;
        private String copyrightlink;
        private int drk;
        private String enddate;
        private String fullstartdate;
        /**
         * Declared as a list of unknown element type, so through this reference elements read as
         * Object and only null can be added.
         */
        private List<?> hs;
        private String hsh;
        private String quiz;
        private String startdate;
        private String title;
        private int top;
        private String url;
        private String urlbase;
        /**
         * A primitive boolean, read through isWp rather than a get-prefixed getter, and false
         * until set.
         */
        private boolean wp;

        public int getBot() {
            return bot;
        }

        public String getCopyright() {
            return copyright;
        }

        public String getCopyrightlink() {
            return copyrightlink;
        }

        public int getDrk() {
            return drk;
        }

        public String getEnddate() {
            return enddate;
        }

        public String getFullstartdate() {
            return fullstartdate;
        }

        public String getHsh() {
            return hsh;
        }

        public String getQuiz() {
            return quiz;
        }

        public String getStartdate() {
            return startdate;
        }

        public String getTitle() {
            return title;
        }

        public int getTop() {
            return top;
        }

        /**
         * url and urlbase are kept as separate strings, and nothing here joins or compares them.
         */
        public String getUrl() {
            return url;
        }

        public String getUrlbase() {
            return urlbase;
        }

        public boolean isWp() {
            return wp;
        }

        public List<?> getHs() {
            return hs;
        }

        public void setBot(int bot) {
            this.bot = bot;
        }

        public void setCopyright(String copyright) {
            this.copyright = copyright;
        }

        public void setCopyrightlink(String copyrightlink) {
            this.copyrightlink = copyrightlink;
        }

        public void setDrk(int drk) {
            this.drk = drk;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }

        public void setFullstartdate(String fullstartdate) {
            this.fullstartdate = fullstartdate;
        }

        public void setHsh(String hsh) {
            this.hsh = hsh;
        }

        public void setQuiz(String quiz) {
            this.quiz = quiz;
        }

        public void setStartdate(String startdate) {
            this.startdate = startdate;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTop(int top) {
            this.top = top;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUrlbase(String urlbase) {
            this.urlbase = urlbase;
        }

        public void setWp(boolean wp) {
            this.wp = wp;
        }

        public void setHs(List<?> hs) {
            this.hs = hs;
        }
    }
}
