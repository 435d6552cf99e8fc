package com.obvara.buisness.bean.params;

import com.obvara.buisness.base.BaseParam;

/**
 * Sign-in with phone and password, and the open-shop request after it (userid, invite_code);
 * fields left unset are not sent.
 */
public class LoginParam extends BaseParam {
    private String phone;
    private String password;
    /**
     * Pass a ShopTypeEnum code as text, for example "0" for SHOP.
     */
    private String type;
    /**
     * Leave userid and invite_code unset for a plain sign-in, so that they are not sent.
     */
    private String userid;
    private String invite_code;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }
}
