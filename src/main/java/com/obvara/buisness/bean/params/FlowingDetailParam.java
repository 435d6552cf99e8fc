/*
 * Asks for one money record by its dataid. The id is a primitive long that reads 0 until setDataid
 * is called.
 */
package com.obvara.buisness.bean.params;

import com.obvara.buisness.base.BaseParam;

/**
 * One money record by its dataid.
 */
public class FlowingDetailParam extends BaseParam {
    private String token;
    private long dataid;

    public void setToken(String token) {
        this.token = token;
    }

    public void setDataid(long dataid) {
        this.dataid = dataid;
    }
}
