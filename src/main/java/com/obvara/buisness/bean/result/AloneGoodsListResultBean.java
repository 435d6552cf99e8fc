/*
 * Maps one page of the shop's own goods. Each entry has an id, name, picture, sale state and sales
 * count, and an int havemore flag comes with the page.
 */
package com.obvara.buisness.bean.result;

import java.util.List;

/**
 * One page of the shop's own goods.
 */
public class AloneGoodsListResultBean {
    private List<GoodsListBean> goodsList;
    /**
     * havemore is an int, not a boolean, so callers compare it with a number.
     */
    private int havemore;

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public int getHavemore() {
        return havemore;
    }

    public static class GoodsListBean {
        private String dataid;
        private String name;
        private String pic_url;
        /**
         * state is text, while saleTotal below is a primitive int with a default of 0.
         */
        private String state;
        private int saleTotal;

        public String getDataid() {
            return dataid;
        }

        public String getName() {
            return name;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getState() {
            return state;
        }

        public int getSaleTotal() {
            return saleTotal;
        }
    }
}
