/*
 * Token plus optional id, dataid, page and state for the pre-sale requests; all are reference
 * types, so unset ones stay null, and state is carried as a String.
 */
package com.obvara.buisness.ui.shop_manager.pre_sale;

import com.obvara.buisness.base.BaseParam;

/**
 * Pre-sale list, detail, shelf and delete requests; only the fields set are sent.
 */
public class PreSaleParam extends BaseParam {
    private String token;
    private Long dataid;
    private Integer page;
    private String state;
    private Long id;

    public void setToken(String token) {
        this.token = token;
    }

    public void setDataid(Long dataid) {
        this.dataid = dataid;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
