/*
 * Names one message by its id, held as a String, and carries the token; both fields are write-only
 * through setters.
 */
package com.obvara.buisness.bean.params;

import com.obvara.buisness.base.BaseParam;

/**
 * Request for one message.
 */
public class MessageDetailParam extends BaseParam {
    private String token;
    private String messageid;

    public void setToken(String token) {
        this.token = token;
    }

    public void setMessageid(String messageid) {
        this.messageid = messageid;
    }
}
