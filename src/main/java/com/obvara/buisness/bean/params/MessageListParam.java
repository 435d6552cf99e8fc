/*
 * Holds the page number and the token for the message list. page is a primitive int and reads 0
 * until it is set.
 */
package com.obvara.buisness.bean.params;

import com.obvara.buisness.base.BaseParam;

/**
 * One page of the shop's messages.
 */
public class MessageListParam extends BaseParam {
    private int page;
    private String token;

    public void setPage(int page) {
        this.page = page;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
