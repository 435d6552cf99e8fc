package com.obvara.buisness.pop.home;

/**
 * One picture of the home pop-up (getPopList); the backend may name the address picUrl or picurl.
 */
public class BannerBean {
    private String picUrl;
    private String picurl;

    public String getPicUrl() {
        return picUrl;
    }

    public String getPicurl() {
        return picurl;
    }
}
