/*
 * The create-or-edit form as request fields. Text inputs go as Strings, price included, while id,
 * cat and picid are primitives. The primitives cannot be left unset, so they read 0 until their
 * setter runs, whereas the boxed freight and count fields stay null.
 */
package com.obvara.buisness.ui.shop_manager.pre_sale.apply;

import com.obvara.buisness.base.BaseParam;

/**
 * Create or edit request for a pre-sale item; freight and presaleCount are sent only when set.
 */
public class PreSaleApplyParam extends BaseParam {
    private String token;
    private long id;
    private String name;
    /**
     * Kept as a String, so the text given is passed on unchanged, with no number parsing or
     * rounding here.
     */
    private String price;
    private String subdes;
    private String subdesSub;
    private String weight;
    private String origin;
    private int cat;
    private String startTime;
    private String endTime;
    private String sendStartTime;
    private String sendEndTime;
    private String extension_tag;
    private long picid;
    /**
     * bannerList and content are plain Strings, so any list or markup they carry has to be built
     * by the caller before it is set.
     */
    private String bannerList;
    private String content;
    /**
     * Both freight fields are Double, so null means not given, while 0.0 still counts as a set
     * value; presaleCount follows the same rule.
     */
    private Double freightJZL;
    private Double freightNotJZL;
    private Integer presaleCount;

    public void setToken(String token) {
        this.token = token;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSubdes(String subdes) {
        this.subdes = subdes;
    }

    public void setSubdesSub(String subdesSub) {
        this.subdesSub = subdesSub;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setCat(int cat) {
        this.cat = cat;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setSendStartTime(String sendStartTime) {
        this.sendStartTime = sendStartTime;
    }

    public void setSendEndTime(String sendEndTime) {
        this.sendEndTime = sendEndTime;
    }

    public void setExtension_tag(String extension_tag) {
        this.extension_tag = extension_tag;
    }

    public void setPicid(long picid) {
        this.picid = picid;
    }

    public void setBannerList(String bannerList) {
        this.bannerList = bannerList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFreightJZL(Double freightJZL) {
        this.freightJZL = freightJZL;
    }

    public void setFreightNotJZL(Double freightNotJZL) {
        this.freightNotJZL = freightNotJZL;
    }

    public void setPresaleCount(Integer presaleCount) {
        this.presaleCount = presaleCount;
    }
}
