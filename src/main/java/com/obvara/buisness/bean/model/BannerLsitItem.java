/*
 * Pairs one picture id, a long that reads 0 until set, with its URL string, which stays null until
 * set.
 */
package com.obvara.buisness.bean.model;

public class BannerLsitItem {
    private long picid;

    public long getPicid() {
        return picid;
    }

    public void setPicid(long picid) {
        this.picid = picid;
    }


    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    private String pic_url;

}
