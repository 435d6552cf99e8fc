package com.obvara.buisness.bean.model;

/**
 * One news entry; content is HTML and is sent with the detail only.
 */
public class NewsItem {
    private long dataid;
    private String title;
    private String timestr;
    private String picurl;
    /**
     * This field stays null in list entries, so fetch the detail before showing the body.
     */
    private String content;

    public long getDataid() {
        return dataid;
    }

    public String getTitle() {
        return title;
    }

    public String getTimestr() {
        return timestr;
    }

    public String getPicurl() {
        return picurl;
    }

    public String getContent() {
        return content;
    }
}
