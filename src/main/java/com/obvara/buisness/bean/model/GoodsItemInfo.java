/*
 * Holds one order line as the server sends it: id, name, picture, price text, quantity,
 * description and, for a combo, its parts. Every field is read through a getter, and select is the
 * only one with a setter.
 */
package com.obvara.buisness.bean.model;

import java.util.List;

/**
 * One item of an order; subGoodsList holds the items of a combo. select is the local choice in the
 * refund list.
 */
public class GoodsItemInfo {
    private long goodsid;
    private String name;
    private String pic_url;
    /**
     * price stays a String, so any sum over several items must parse it first.
     */
    private String price;
    /**
     * buy_count is a primitive int, so it reads 0 when no value has been set.
     */
    private int buy_count;
    private String desc;
    private List<SubGoodsList> subGoodsList;
    private boolean select;

    public long getGoodsid() {
        return goodsid;
    }

    public String getName() {
        return name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getPrice() {
        return price;
    }

    public int getBuy_count() {
        return buy_count;
    }

    public String getDesc() {
        return desc;
    }

    public List<SubGoodsList> getSubGoodsList() {
        return subGoodsList;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Each part of a combo carries only a name and a picture; note the key picurl here against
     * pic_url in the outer item.
     */
    public static class SubGoodsList {
        private String name;
        private String picurl;

        public String getName() {
            return name;
        }

        public String getPicurl() {
            return picurl;
        }
    }
}
