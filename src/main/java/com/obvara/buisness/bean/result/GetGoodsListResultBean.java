/*
 * Holds one page of the goods list as read from a response: two counts, a paging flag and the
 * goods rows, each with an id, a name, a picture address and a sale state. Only a row's state has
 * a setter, so a screen can flip a row between on and off sale locally.
 */
package com.obvara.buisness.bean.result;

import java.util.List;

/**
 * One page of platform goods; havamore 0 means the page has goods.
 */
public class GetGoodsListResultBean {
    private int allCount;
    private int todayCount;
    private int havamore;
    private List<GoodsListBean> goodsList;

    public int getAllCount() {
        return allCount;
    }

    public int getTodayCount() {
        return todayCount;
    }

    public int getHavamore() {
        return havamore;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    /**
     * state "1" on sale, "2" off sale.
     */
    public static class GoodsListBean {
        private String dataid;
        private String name;
        private String pic_url;
        private String state;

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

        /**
         * Changes only this local row; nothing here sends the new state anywhere.
         */
        public void setState(String state) {
            this.state = state;
        }
    }
}
