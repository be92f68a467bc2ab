/*
 * It has only getters, since Gson sets the private fields by reflection. code is an Integer, so a
 * missing field stays null rather than 0, and data may be null too; check both before reading the
 * image URL.
 */
package com.seltano.clock.bean;

/**
 * The splash banner answer of GET /file/clock/banner: {"code":1,"data":{"imageUrl":"..."}}. Gson fills it; code 1 with an
 * image URL is a banner to show.
 */
public class WelcomeBannerResponse {
    private Integer code;
    private DataBean data;

    public Integer getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    @Override
    public String toString() {
        return "WelcomeBannerResponse{code=" + code + ", data=" + data + "}";
    }

    public static class DataBean {
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        @Override
        public String toString() {
            return "DataBean{imageUrl='" + imageUrl + "'}";
        }
    }
}
