/*
 * Response shape for one page of combos: the rows plus a flag that OrdinaryGroupGoodsActivity uses
 * to switch load-more on or off.
 */
package com.obvara.buisness.ui.shop_manager.combination;

import java.util.List;

/**
 * The shop's ordinary combos.
 */
public class OrdinaryGroupGoodsBean {
    private List<GoodsListBean> goodsList;
    /**
     * A nonzero value keeps load-more enabled; being an int, it reads 0 when the response omits
     * it.
     */
    private int havemore;

    /**
     * Returns the field itself, which is null when the response has no list; the activity checks
     * for that before use.
     */
    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public int getHavemore() {
        return havemore;
    }

    /**
     * state 0 under review, 1 approved, 2 off shelf, 3 on shelf, 4 rejected.
     */
    public static class GoodsListBean {
        private long dataid;
        private String name;
        private String picurl;
        private double price;
        /**
         * The activity compares this with 0, 2, 3 and 4 to choose each row's swipe action.
         */
        private int state;
        private String addTime;
        private int combTotal;
        private int saleTotal;

        public long getDataid() {
            return dataid;
        }

        public String getName() {
            return name;
        }

        public String getPicurl() {
            return picurl;
        }

        public double getPrice() {
            return price;
        }

        public int getState() {
            return state;
        }

        public String getAddTime() {
            return addTime;
        }

        public int getCombTotal() {
            return combTotal;
        }

        public int getSaleTotal() {
            return saleTotal;
        }
    }
}
