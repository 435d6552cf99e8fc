package com.obvara.buisness.ui.wholesale.coupon.complaint;

import java.util.List;

/**
 * The open complaints of customers about the shop's shared coupons. orderid is the customer's
 * coupon that the complaint is about, and the id a complaint is handled by.
 */
public class ComplaintCouponBean {
    /**
     * Returned as held, so it may be null; unlike the string fields it is not replaced by an empty
     * value.
     */
    private List<ComplaintListBean> complaintList;

    public List<ComplaintListBean> getComplaintList() {
        return complaintList;
    }

    /**
     * addtime is when the complaint was made, "yyyy-MM-dd HH:mm:ss"; name and phone are the
     * customer's; code is the customer's coupon code.
     */
    public static class ComplaintListBean {
        private long orderid;
        private String code;
        private String couponName;
        private String picurl;
        private String name;
        private String phone;
        private String content;
        private String addtime;

        public long getOrderid() {
            return orderid;
        }

        public String getCode() {
            // The string getters give "" for a missing value, so a view can show it without a null
            // check.
            return code == null ? "" : code;
        }

        public String getCouponName() {
            return couponName == null ? "" : couponName;
        }

        public String getPicurl() {
            return picurl == null ? "" : picurl;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public String getPhone() {
            return phone == null ? "" : phone;
        }

        public String getContent() {
            return content == null ? "" : content;
        }

        public String getAddtime() {
            return addtime == null ? "" : addtime;
        }
    }
}
