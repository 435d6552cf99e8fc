/*
 * One page of goods from a response: a flag about further pages plus items that each carry id,
 * name, price, picture and a selection flag.
 */
package com.obvara.buisness.ui.shop_manager.choosegoods;

import java.util.List;

/**
 * One page of platform goods; havamore 0 means the page has goods.
 */
public class CGRightBean {
    private int havamore;
    private List<GoodsListBean> goodsList;

    public int getHavamore() {
        return havamore;
    }

    /**
     * Returns the field itself, which is null when the response carried no list.
     */
    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public static class GoodsListBean {
        private long dataid;
        private String name;
        private double price;
        private String pic_url;
        /**
         * Starts false and has the only setter in this class, so selection is kept on the item
         * itself.
         */
        private boolean check;

        public long getDataid() {
            return dataid;
        }

        public String getName() {
            return name;
        }

        public double getPrice() {
            return price;
        }

        public String getPic_url() {
            return pic_url;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
