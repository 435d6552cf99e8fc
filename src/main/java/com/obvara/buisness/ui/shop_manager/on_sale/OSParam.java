/*
 * Request fields for the goods list and for price feedback share this one class. Every field is
 * boxed, so one left unset stays null instead of taking a default such as 0, and one object can
 * carry just the list fields or just the feedback pair.
 */
package com.obvara.buisness.ui.shop_manager.on_sale;

import com.obvara.buisness.base.BaseParam;

/**
 * Goods list request (catid, page, rows, state) and price feedback (goodsid, feedbackPrice);
 * only the fields set are sent.
 */
public class OSParam extends BaseParam {
    private String token;
    private Long catid;
    private Integer page;
    private Integer rows;
    private Integer state;
    private Long goodsid;
    private Double feedbackPrice;

    public void setToken(String token) {
        this.token = token;
    }

    public void setCatid(Long catid) {
        this.catid = catid;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setRows(Integer rows) {
        this.rows = rows;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setGoodsid(Long goodsid) {
        this.goodsid = goodsid;
    }

    public void setFeedbackPrice(Double feedbackPrice) {
        this.feedbackPrice = feedbackPrice;
    }
}
