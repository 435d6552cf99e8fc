/*
 * One response page: a list of pre-sale items and a havemore paging flag. Items have getters only,
 * and PreSaleAdapter reads each item's state, start time, name, price, picture and two counts to
 * draw a row.
 */
package com.obvara.buisness.ui.shop_manager.pre_sale;

import java.util.List;

/**
 * One page of the shop's pre-sale goods.
 */
public class PreSaleBean {
    private List<PresaleListBean> presaleList;
    private int havemore;

    public List<PresaleListBean> getPresaleList() {
        return presaleList;
    }

    public int getHavemore() {
        return havemore;
    }

    /**
     * state 0 applying, 1 on shelf, 2 off shelf, 3 rejected.
     */
    public static class PresaleListBean {
        private long dataid;
        private int state;
        private String name;
        private String picurl;
        /**
         * A primitive double, so the row shows it through String.valueOf, where 12.5 shows as 12.5
         * and 10 as 10.0.
         */
        private double price;
        private String startTime;
        private String endTime;
        private int presaleCount;
        private int saleTotal;

        public long getDataid() {
            return dataid;
        }

        public int getState() {
            return state;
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

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getPresaleCount() {
            return presaleCount;
        }

        public int getSaleTotal() {
            return saleTotal;
        }
    }
}
