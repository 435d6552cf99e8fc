/*
 * Carries the fields for a request that answers a complaint on an order: token, shop id, operation
 * type, order id, explanation and amount. Apart from the message getter, values are returned
 * exactly as set.
 */
package com.obvara.buisness.bean.params;

import com.obvara.buisness.base.BaseParam;

public class ComplaintHandleParam extends BaseParam {
    //【用户令牌】token: string,
    //【店铺ID】shopid: string,
    //【操作类型 2商家同意 3商家驳回】do_type: string,
    //【订单ID】orderid: string,
    //【驳回说明，商家驳回必填】message: string,
    //【金额】money: number
    private String token;
    private String shopid;
    /**
     * Held as a String. Nothing here checks that it is one of the listed codes or that a message
     * comes with a rejection.
     */
    private String do_type;
    private String orderid;
    private String message;
    /**
     * Boxed Double, so it stays null when no amount was set. Unboxing a null value into a double
     * throws NullPointerException.
     */
    private Double money;

    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        // Returns "" when no message was set, so a request without an explanation still yields a
        // non-null string.
        return message == null ? "" : message;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getDo_type() {
        return do_type;
    }

    public void setDo_type(String do_type) {
        this.do_type = do_type;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }
}
