/*
 * Carries the current phone, the new phone, a verification code and the token. phone and newPhone
 * are separate fields, so both numbers travel in one request.
 */
package com.obvara.buisness.bean.params;

import com.obvara.buisness.base.BaseParam;

/**
 * Changes the account's phone from phone to newPhone.
 */
public class EditPhoneParam extends BaseParam {
    private String phone;
    private String newPhone;
    private String vcode;
    private String token;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setNewPhone(String newPhone) {
        this.newPhone = newPhone;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
