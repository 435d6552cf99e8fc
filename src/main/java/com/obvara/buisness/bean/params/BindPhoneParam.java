/*
 * Collects the phone, its verification code, the WeChat union id and a type string for binding.
 * All four are write-only Strings set before sending.
 */
package com.obvara.buisness.bean.params;

import com.obvara.buisness.base.BaseParam;

/**
 * Binds a phone number to a WeChat sign-in.
 */
public class BindPhoneParam extends BaseParam {
    private String phone;
    private String vcode;
    private String wxuninid;
    /**
     * type is free text here, and this class ties no enum to it.
     */
    private String type;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public void setWxuninid(String wxuninid) {
        this.wxuninid = wxuninid;
    }

    public void setType(String type) {
        this.type = type;
    }
}
