package com.obvara.buisness.bean.result;

import com.obvara.buisness.bean.model.GoodsInfo;

/**
 * Payload of an own item's detail.
 */
public class AloneGoodsDetailResultBean {
    /**
     * This field is null when the payload lacks it, so check it before reading the item.
     */
    private GoodsInfo goodsInfo;

    public GoodsInfo getGoodsInfo() {
        return goodsInfo;
    }
}
