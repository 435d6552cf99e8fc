package com.obvara.buisness.bean.params;

import com.obvara.buisness.base.BaseParam;

/**
 * One page of the shop's own goods; state is sent only when a filter is chosen.
 */
public class AloneGoodsListParam extends BaseParam {
    private String token;
    /**
     * page is a String here, while other list requests use int or Integer, so convert it with
     * String.valueOf.
     */
    private String page;
    private String state;

    public void setToken(String token) {
        this.token = token;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setState(String state) {
        this.state = state;
    }
}
