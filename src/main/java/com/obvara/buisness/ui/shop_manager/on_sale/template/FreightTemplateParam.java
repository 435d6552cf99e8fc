/*
 * Carries the request data for a batch freight update: the user's token, the comma-joined product
 * ids and two freight amounts.
 */
package com.obvara.buisness.ui.shop_manager.on_sale.template;

import com.obvara.buisness.base.BaseParam;

/**
 * 运费模板
 */

public class FreightTemplateParam extends BaseParam {

    private String token;

    private String goodsIds;

    private Double freightJZL;

    private Double freightNotJZL;

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        // The token and goods-id getters return an empty string instead of null, but the freight
        // getters still return null if never set.
        return token != null ? token : "";
    }

    public void setGoodsIds(String goodsIds) {
        this.goodsIds = goodsIds;
    }

    public String getGoodsIds() {
        return goodsIds != null ? goodsIds : "";
    }

    public Double getFreightJZL() {
        return freightJZL;
    }

    public void setFreightJZL(Double freightJZL) {
        this.freightJZL = freightJZL;
    }

    public Double getFreightNotJZL() {
        return freightNotJZL;
    }

    public void setFreightNotJZL(Double freightNotJZL) {
        this.freightNotJZL = freightNotJZL;
    }
}
