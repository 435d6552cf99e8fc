package com.obvara.buisness.bean.params;

import com.obvara.buisness.base.BaseParam;

/**
 * Asks for a verification code; type is a CodeStateEnum code.
 */
public class GetCodeParam extends BaseParam {
    private String phone;
    /**
     * type is an int here, while CheckVcodeParam takes type as a String; for example, 6 is used
     * when adding a sub-account.
     */
    private int type;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setType(int type) {
        this.type = type;
    }
}
