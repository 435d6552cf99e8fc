/*
 * Fixed after construction except for the badge count, which setMessageCount can change so the
 * same row object can be updated in place.
 */
package com.obvara.buisness.ui.wholesale.coupon;

/**
 * A row of the share page: title, icon resource and badge count.
 */
public class WholeSaleCouponBean {
    private String name;
    private int resId;
    /**
     * There is no range check, so any int, including zero or a negative value, is stored as given.
     */
    private int messageCount;

    public WholeSaleCouponBean(String name, int resId, int messageCount) {
        this.name = name;
        this.resId = resId;
        this.messageCount = messageCount;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }
}
