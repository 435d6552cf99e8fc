/*
 * Its one field is the token; the class adds nothing else to BaseParam.
 */
package com.obvara.buisness.bean.params;

import com.obvara.buisness.base.BaseParam;

public class GetManageInfoParam extends BaseParam {
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
