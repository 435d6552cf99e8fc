/*
 * Each field is a boxed or reference type with only a setter, so any field left unset stays null
 * rather than 0.
 */
package com.obvara.buisness.ui.shop_manager.sec_kill;

import com.obvara.buisness.base.BaseParam;

/**
 * Seckill list, shelf and rule requests; only the fields set are sent.
 */
public class SecKillParam extends BaseParam {
    private String token;
    private Integer page;
    private Integer type;
    /**
     * state is a String here, unlike the int state codes on SecKillBean rows.
     */
    private String state;
    private Long dataid;

    public void setToken(String token) {
        this.token = token;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setDataid(Long dataid) {
        this.dataid = dataid;
    }
}
