/*
 * Names the sub-account to remove by its user id, passed as a String, together with the token of
 * the acting account.
 */
package com.obvara.buisness.bean.params;

import com.obvara.buisness.base.BaseParam;

/**
 * Removes a sub-account.
 */
public class DelAccountParam extends BaseParam {
    private String token;
    private String userid;

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
