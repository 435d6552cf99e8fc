package com.obvara.buisness.bean.params;

import com.obvara.buisness.base.BaseParam;

/**
 * One page of the shop's money records.
 */
public class FlowingListParam extends BaseParam {
    private String token;
    /**
     * page is a primitive int, so it is always sent, and it defaults to 0.
     */
    private int page;

    public void setToken(String token) {
        this.token = token;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
