/*
 * Pages through complaints for one shop. page is a primitive int, so it reads 0 until setPage is
 * called, unlike the shop id and the token.
 */
package com.obvara.buisness.bean.params;

import com.obvara.buisness.base.BaseParam;

/**
 * One page of the shop's complaints.
 */
public class ComplaintListParam extends BaseParam {
    private int page;
    private String shopid;
    private String token;

    public void setPage(int page) {
        this.page = page;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
