/*
 * Gathers the parameters of many coupon and payment calls in one class, each as a nullable field
 * with only a setter. Callers set the subset that a given call needs and leave the rest null.
 */
package com.obvara.buisness.ui.wholesale.coupon;

import com.obvara.buisness.base.BaseParam;

/**
 * Shared-coupon and payment requests; only the fields set are sent.
 */
public class CouponParam extends BaseParam {
    /**
     * ComplaintCouponActivity sets only this field before asking for the complaint list, so every
     * other field stays null on that request.
     */
    private String token;
    private Long dataid;
    private Long orderid;
    private Integer payType;
    private Long ruleid;
    private Integer count;
    private String name;
    private String starttime;
    private String endtime;
    /**
     * priceNeed and priceDis are Strings rather than numbers, so whatever text the caller passes
     * is stored as is, with no parsing or range check here.
     */
    private String priceNeed;
    private String priceDis;
    private String detail;
    private Long picid;
    private Integer type;
    /**
     * limitCount is a String while count is an Integer; they are separate fields, and setting one
     * does not set the other.
     */
    private String limitCount;
    private String state;
    /** A customer's coupon code, for getCouponByCode and useCoupon. */
    private String code;

    public void setToken(String token) {
        this.token = token;
    }

    public void setDataid(Long dataid) {
        this.dataid = dataid;
    }

    public void setOrderid(Long orderid) {
        this.orderid = orderid;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public void setRuleid(Long ruleid) {
        this.ruleid = ruleid;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setPriceNeed(String priceNeed) {
        this.priceNeed = priceNeed;
    }

    public void setPriceDis(String priceDis) {
        this.priceDis = priceDis;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setPicid(Long picid) {
        this.picid = picid;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setLimitCount(String limitCount) {
        this.limitCount = limitCount;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
