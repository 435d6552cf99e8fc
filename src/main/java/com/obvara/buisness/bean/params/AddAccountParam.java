package com.obvara.buisness.bean.params;

import com.obvara.buisness.base.BaseParam;

/**
 * Adds a sub-account: its phone, the code sent to it (type 6) and its password (double MD5).
 */
public class AddAccountParam extends BaseParam {
    private String token;
    private String phone;
    private String vcode;
    /**
     * This holds the password already hashed, because the setter does no hashing itself.
     */
    private String password;

    public void setToken(String token) {
        this.token = token;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
