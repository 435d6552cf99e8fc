/*
 * Carries a printer's code, unincode and name together with the user token; the setters only store
 * their values.
 */
package com.obvara.buisness.ui.print;

import com.obvara.buisness.base.BaseParam;

/**
 * Binds a printer to the shop.
 */
public class PrintParam extends BaseParam {
    /**
     * code and unincode are kept as given, with no check on format or emptiness.
     */
    private String code;
    private String unincode;
    private String name;
    private String token;

    public void setCode(String code) {
        this.code = code;
    }

    public void setUnincode(String unincode) {
        this.unincode = unincode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
