/*
 * Carries the phone, the code typed for it and the type string the code was asked under; the
 * fields have setters only.
 */
package com.obvara.buisness.bean.params;

import com.obvara.buisness.base.BaseParam;

/**
 * Checks a verification code sent to a phone.
 */
public class CheckVcodeParam extends BaseParam {
    private String phone;
    private String vcode;
    private String type;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public void setType(String type) {
        this.type = type;
    }
}
