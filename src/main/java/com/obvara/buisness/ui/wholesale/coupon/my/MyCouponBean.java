/*
 * Holds the shop's coupon list as parsed from a response. MyCouponAdapter binds one CouponListBean
 * per row.
 */
package com.obvara.buisness.ui.wholesale.coupon.my;

import java.util.List;

/**
 * The shop's shared coupons.
 */
public class MyCouponBean {
    private List<CouponListBean> couponList;

    /**
     * Returned as stored, which can be null when the list was never set.
     */
    public List<CouponListBean> getCouponList() {
        return couponList;
    }

    /**
     * state 0 applying, 1 on shelf, 2 off shelf; type 1 coupon, 2 goods. The times are
     * "yyyy-MM-dd HH:mm:ss"; postCount is the number issued, payCount the number customers took.
     */
    public static class CouponListBean {
        /**
         * Nothing in this file reads it, and the adapter does not show it.
         */
        private long dataid;
        private int state;
        private int type;
        private String name;
        private String picurl;
        /**
         * Together with disPrice, read only for type 1, where the adapter shows them as
         * 满needPrice减disPrice.
         */
        private double needPrice;
        private double disPrice;
        private int postCount;
        private int payCount;
        /**
         * The getter turns null into "", which the adapter's date splitting relies on.
         */
        private String startTime;
        private String endTime;

        public long getDataid() {
            return dataid;
        }

        public int getState() {
            return state;
        }

        public int getType() {
            return type;
        }

        /**
         * Can return null; the adapter passes it through TextUtil.nullToStr.
         */
        public String getName() {
            return name;
        }

        public String getPicurl() {
            return picurl;
        }

        public double getNeedPrice() {
            return needPrice;
        }

        public double getDisPrice() {
            return disPrice;
        }

        public int getPostCount() {
            return postCount;
        }

        public int getPayCount() {
            return payCount;
        }

        public String getStartTime() {
            return startTime == null ? "" : startTime;
        }

        public String getEndTime() {
            return endTime == null ? "" : endTime;
        }
    }
}
