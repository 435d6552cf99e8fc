/*
 * Holds the WeChat open id, the union id and a type string for a WeChat sign-in; each is a
 * write-only String set through its setter.
 */
package com.obvara.buisness.bean.params;

import com.obvara.buisness.base.BaseParam;

/**
 * Sign-in with a WeChat account.
 */
public class ThridLoginParam extends BaseParam {
    private String wxopenid;
    private String wxuninid;
    private String type;

    public void setWxopenid(String wxopenid) {
        this.wxopenid = wxopenid;
    }

    public void setWxuninid(String wxuninid) {
        this.wxuninid = wxuninid;
    }

    public void setType(String type) {
        this.type = type;
    }
}
