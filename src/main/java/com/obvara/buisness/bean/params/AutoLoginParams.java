package com.obvara.buisness.bean.params;

import com.obvara.buisness.base.BaseParam;

/**
 * Signs in again with the stored token.
 */
public class AutoLoginParams extends BaseParam {
    /**
     * Token is the only field, so a request built without setToken identifies no one.
     */
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
