/*
 * Request fields for one goods page: token, optional category, page, rows per page and state.
 */
package com.obvara.buisness.ui.shop_manager.choosegoods;

import com.obvara.buisness.base.BaseParam;

/**
 * One page of platform goods to choose from; catid is sent only when a category is chosen.
 */
public class CGParam extends BaseParam {
    private String token;
    /**
     * The boxed types here stay null until set, unlike primitive fields that would read 0, so an
     * unset value can be told apart from 0.
     */
    private Long catid;
    private Integer page;
    private Integer rows;
    private Integer state;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Long getCatid() {
        return catid;
    }

    public void setCatid(Long catid) {
        this.catid = catid;
    }

    public Integer getPage() {
        return page;
    }

    /**
     * The caller sets page for each request; nothing in this class counts pages.
     */
    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getRows() {
        return rows;
    }

    public void setRows(Integer rows) {
        this.rows = rows;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }
}
