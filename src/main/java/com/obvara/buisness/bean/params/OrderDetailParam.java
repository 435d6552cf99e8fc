/*
 * Carries the order id, shop id and token. It has the same three String fields as AcceptOrderParam
 * and AcceptOrderDetailParam, each with a setter only.
 */
package com.obvara.buisness.bean.params;

import com.obvara.buisness.base.BaseParam;

/**
 * Request for one order of the shop.
 */
public class OrderDetailParam extends BaseParam {
    private String orderid;
    private String shopid;
    private String token;

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
