/*
 * Gathers the phone, the code sent to it, the password and an account type string, each set
 * through its own setter, plus the invite code when the user enters one.
 */
package com.obvara.buisness.bean.params;

import com.obvara.buisness.base.BaseParam;

/**
 * Registers an account; invite_code is sent only when typed.
 */
public class RegisterParam extends BaseParam {
    private String phone;
    private String vcode;
    private String password;
    /**
     * type is a String, so a ShopTypeEnum code has to be turned into text before setType is
     * called.
     */
    private String type;
    private String invite_code;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }
}
