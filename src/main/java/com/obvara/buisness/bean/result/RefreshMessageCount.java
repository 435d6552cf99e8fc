package com.obvara.buisness.bean.result;

/**
 * Number of unread messages.
 */
public class RefreshMessageCount {
    /**
     * Reads 0 when the reply omits it; ShopFragment hides its badge for any count of 0 or less.
     */
    private int message_count;

    public int getMessage_count() {
        return message_count;
    }
}
