/*
 * Carries the token, shop id and item id for a request that fetches one item's details. All three
 * are plain Strings passed through unchanged.
 */
package com.obvara.buisness.bean.params;

import com.obvara.buisness.base.BaseParam;

public class AloneGoodsDetailParam extends BaseParam {
    //【用户令牌】token: string,
    //【店铺ID】shopid: string,
    //【外卖商品id】dataid: string
    private String token;
    /**
     * Kept as a String, so no number format is checked here.
     */
    private String dataid;
    private String shopid;

    public String getDataid() {
        return dataid;
    }

    public void setDataid(String dataid) {
        this.dataid = dataid;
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
}
