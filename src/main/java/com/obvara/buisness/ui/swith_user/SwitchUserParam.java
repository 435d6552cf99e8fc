package com.obvara.buisness.ui.swith_user;

import com.obvara.buisness.base.BaseParam;

/**
 * Shop-type switch; type is sent only when set.
 */
public class SwitchUserParam extends BaseParam {
    private String token;
    /**
     * Boxed, so a call that leaves type unset sends only the token.
     */
    private Integer type;

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
