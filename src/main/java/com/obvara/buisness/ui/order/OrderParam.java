/*
 * Request fields for order actions. Each setter only stores its value, and the token goes with
 * every action.
 */
package com.obvara.buisness.ui.order;

import com.obvara.buisness.base.BaseParam;

/**
 * Order actions: refund (goodsids), cancel (message) and confirm receipt.
 */
public class OrderParam extends BaseParam {
    /**
     * This is a primitive, so it reads 0 until setOrderid is called.
     */
    private long orderid;
    private String goodsids;
    private String message;
    private String token;

    public void setOrderid(long orderid) {
        this.orderid = orderid;
    }

    public void setGoodsids(String goodsids) {
        this.goodsids = goodsids;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
