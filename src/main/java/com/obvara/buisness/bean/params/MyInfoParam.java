/*
 * Carries only the user token for a request that reads the current user's info.
 */
package com.obvara.buisness.bean.params;

import com.obvara.buisness.base.BaseParam;

public class MyInfoParam extends BaseParam {
    String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
