/*
 * Holds the Gson-mapped shape of the coupon detail response: a wrapper object whose
 * shareCouponInfo entry carries one coupon's fields. Each String getter turns null into "", so
 * callers can pass the result straight to a text view. Numeric fields stay 0 when the JSON omits
 * them.
 */
package com.obvara.buisness.ui.wholesale.coupon.detail;

public class CouponDetailBean {


    /**
     * Gson matches this field to a JSON key of the same name. If the key is absent,
     * getShareCouponInfo returns null.
     */
    private ShareCouponInfoBean shareCouponInfo;

    public ShareCouponInfoBean getShareCouponInfo() {
        return shareCouponInfo;
    }

    public void setShareCouponInfo(ShareCouponInfoBean shareCouponInfoBeans) {
        this.shareCouponInfo = shareCouponInfoBeans;
    }

    /**
     * Declared static, so Gson can build it without an enclosing CouponDetailBean instance.
     */
    public static class ShareCouponInfoBean {

        /**
         * dataid : 8
         * name : 券2
         */


        private String picurl;
        private long dataid;
        private String name;
        /**
         * CouponDetailActivity prints this value with a yuan suffix. Being a double, a whole
         * amount still shows a decimal, for example 10.0.
         */
        private double disPrice;
        private double needPrice;
        private String useDetail;
        /**
         * postCount, payCount and useCount are shown by the detail screen as counts with the "张"
         * suffix.
         */
        private int postCount;
        private String startTime;
        private String endTime;
        private int picid;
        private int payCount;
        private int useCount;

        public int getUseCount() {
            return useCount;
        }

        public void setUseCount(int useCount) {
            this.useCount = useCount;
        }

        public int getPayCount() {
            return payCount;
        }

        public void setPayCount(int payCount) {
            this.payCount = payCount;
        }

        public double getNeedPrice() {
            return needPrice;
        }

        public void setNeedPrice(double needPrice) {
            this.needPrice = needPrice;
        }

        public double getDisPrice() {
            return disPrice;
        }

        public void setDisPrice(double disPrice) {
            this.disPrice = disPrice;
        }

        public String getUseDetail() {
            // Returns "" for null, so the detail screen's description never shows the text "null".
            return useDetail == null ? "" : useDetail;
        }

        public void setUseDetail(String useDetail) {
            this.useDetail = useDetail;
        }

        public String getPicurl() {
            // Returning "" instead of null means the image loader receives an empty string when no
            // picture is set.
            return picurl == null ? "" : picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public long getDataid() {
            return dataid;
        }

        public void setDataid(long dataid) {
            this.dataid = dataid;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPostCount() {
            return postCount;
        }

        public void setPostCount(int postCount) {
            this.postCount = postCount;
        }

        public String getStartTime() {
            return startTime == null ? "" : startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime == null ? "" : endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getPicid() {
            return picid;
        }

        public void setPicid(int picid) {
            this.picid = picid;
        }
    }
}
