/*
 * WallpaperFragment deletes all rows and saves the adapter's list again, in list order, before
 * opening ImageActivity; id is the LitePal row id.
 */
package com.seltano.clock.bean;

import org.litepal.crud.LitePalSupport;

/** A saved wallpaper, one LitePal row: the image's URL. */
public class WallPaper extends LitePalSupport {
    private int id;
    private String imgUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
