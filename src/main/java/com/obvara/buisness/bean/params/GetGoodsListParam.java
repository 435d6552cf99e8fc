package com.obvara.buisness.bean.params;

import com.obvara.buisness.base.BaseParam;

/**
 * One page of platform goods; catid is sent only when a category is chosen.
 */
public class GetGoodsListParam extends BaseParam {
    private String token;
    private String catid;
    /**
     * page is a String, so convert the page number before setPage.
     */
    private String page;

    public void setToken(String token) {
        this.token = token;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
