/*
 * Carries the order to dispatch, how it is sent, a tracking number when one applies, the shop and
 * the token.
 */
package com.obvara.buisness.bean.params;

import com.obvara.buisness.base.BaseParam;

/**
 * Dispatches an order; order_number is sent only for express (send_type "4").
 */
public class SendOrderParam extends BaseParam {
    private String orderid;
    /**
     * send_type is text, so a numeric send code must be converted before setSend_type is called.
     */
    private String send_type;
    /**
     * Left null for the other send types, so it stays out of the request.
     */
    private String order_number;
    private String shopid;
    private String token;

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setSend_type(String send_type) {
        this.send_type = send_type;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
