/*
 * Carries the phone, the code sent to it and the new password. It has no token field, unlike most
 * requests here, so no sign-in is needed.
 */
package com.obvara.buisness.bean.params;

import com.obvara.buisness.base.BaseParam;

/**
 * Sets a new password after a verification code.
 */
public class FindPasswordParam extends BaseParam {
    private String password;
    private String vcode;
    private String phone;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
