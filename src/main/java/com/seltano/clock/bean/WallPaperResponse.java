/*
 * Nests a wallpaper item bean two levels deep. The outer class and ResBean declare no members and
 * serve only as namespaces, while VerticalBean holds the item's fields. VerticalBean extends
 * BaseBean but declares no constructor, so it gets the implicit one that calls BaseBean's
 * no-argument constructor, unlike the other result beans, which pass fixed arguments. Every
 * accessor is a plain getter or setter with no checks.
 */
package com.seltano.clock.bean;

import com.brivolia.support.cloudtalking.frame.retrofitx.bean.BaseBean;

import java.util.List;

public class WallPaperResponse {

    /**
     * A static nested class, so VerticalBean is reached as WallPaperResponse.ResBean.VerticalBean
     * without any enclosing instance.
     */
    public static class ResBean {

        /**
         * A mutable item bean; object fields stay null, and numeric or boolean fields stay 0 or
         * false, until their setters run.
         */
        public static class VerticalBean extends BaseBean {

            /**
             * Held as a double, unlike the int counters below, so fractional values are kept.
             */
            private double atime;
            /**
             * Typed as a list of strings, while url below is a list of unknown element type whose
             * elements can only be read as Object.
             */
            private List<String> cid;
            private boolean cr;
            private String desc;
            /**
             * favs, ncos, ranking, status and views are ints that default to 0, so an unset
             * counter reads as 0.
             */
            private int favs;
            private String id;
            private String img;
            private int ncos;
            private String preview;
            private int ranking;
            private String remark;
            private String rule;
            /**
             * sourceType and source_type are two independent fields, each with its own getter and
             * setter; setting one leaves the other unchanged, so a reader must check whichever one
             * was filled.
             */
            private String sourceType;
            private String source_type;
            private int status;
            private String store;
            private String tag;
            private String thumb;
            private List<?> url;
            private int views;
            /**
             * Stored as a String here, while ImagesBean in BiYingImgResponse keeps its wp field as
             * a boolean.
             */
            private String wp;
            private boolean xr;

            public double getAtime() {
                return atime;
            }

            public List<String> getCid() {
                return cid;
            }

            public String getDesc() {
                return desc;
            }

            public int getFavs() {
                return favs;
            }

            public String getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public int getNcos() {
                return ncos;
            }

            public String getPreview() {
                return preview;
            }

            public int getRanking() {
                return ranking;
            }

            public String getRemark() {
                return remark;
            }

            public String getRule() {
                return rule;
            }

            public String getSourceType() {
                return sourceType;
            }

            public String getSource_type() {
                return source_type;
            }

            public int getStatus() {
                return status;
            }

            public String getStore() {
                return store;
            }

            public String getTag() {
                return tag;
            }

            public String getThumb() {
                return thumb;
            }

            public List<?> getUrl() {
                return url;
            }

            public int getViews() {
                return views;
            }

            public String getWp() {
                return wp;
            }

            /**
             * The two boolean fields are read through isCr and isXr instead of get-prefixed
             * getters.
             */
            public boolean isCr() {
                return cr;
            }

            public boolean isXr() {
                return xr;
            }

            public void setAtime(double atime) {
                this.atime = atime;
            }

            public void setCid(List<String> cid) {
                this.cid = cid;
            }

            public void setCr(boolean cr) {
                this.cr = cr;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setFavs(int favs) {
                this.favs = favs;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setNcos(int ncos) {
                this.ncos = ncos;
            }

            public void setPreview(String preview) {
                this.preview = preview;
            }

            public void setRanking(int ranking) {
                this.ranking = ranking;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setRule(String rule) {
                this.rule = rule;
            }

            public void setSourceType(String sourceType) {
                this.sourceType = sourceType;
            }

            public void setSource_type(String source_type) {
                this.source_type = source_type;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setStore(String store) {
                this.store = store;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public void setUrl(List<?> url) {
                this.url = url;
            }

            public void setViews(int views) {
                this.views = views;
            }

            public void setWp(String wp) {
                this.wp = wp;
            }

            public void setXr(boolean xr) {
                this.xr = xr;
            }
        }
    }
}
