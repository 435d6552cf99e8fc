/*
 * Carries every field of an item edit request: ids, token, name, prices, origin, tag, cover and
 * banner picture ids, descriptions, HTML content, an optional sale window, weight and two freight
 * amounts. All values are stored as given, with no parsing or checks. Prices and days travel as
 * Strings, so their format is up to the caller. The primitive dataid and freight fields read 0
 * until set.
 */
package com.obvara.buisness.bean.params;

import com.obvara.buisness.base.BaseParam;

public class EditAloneGoodsParam extends BaseParam {
    //dataid: long,
    //【分类ID】catid: string,
    //【店铺ID】shopid: string,
    //
    //【用户令牌】token: string,
    //【商品名称】name: string,
    //【在售价】price: string,
    //
    //【市场价】price_old: string,
    //【商品产地】origin: string,
    //【商品标签】extension_tag: string,
    //【商品封面图资源ID】picid: string,
    //
    //【商品简介】subdes: string,
    //【商品简介 次级内容】subdes_sub: string,
    //【商品详情内容html】content: string,
    //【头图资源ID列表，例如1,2,3】bannerids: string

    //start_day: string, //【选填 不填则随时可买，填了就只有时间范围内可以买】
    // 【格式 yyyy-MM-dd】end_day: string,
    //
    //【重量】
    //weight:number

    //dataid: long //【外卖商品id】
    //
    //freightJZL: number,
    //freightNotJZL: number
    private long dataid;
    /**
     * Only dataid above is numeric. catid, shopid and the picture ids here are Strings kept
     * exactly as passed.
     */
    private String catid;
    private String shopid;
    private String token;
    private String name;
    /**
     * Prices are Strings such as "12.50", so the text is kept exactly as entered and no rounding
     * happens in this object.
     */
    private String price;
    private String price_old;
    private String origin;
    private String extension_tag;
    private String picid;
    private String subdes;
    private String subdes_sub;
    /**
     * Holds the HTML body as one String, stored as given.
     */
    private String content;
    /**
     * Holds comma-separated resource ids such as "1,2,3" in a single String, which is not split or
     * checked here.
     */
    private String bannerids;
    /**
     * Both days stay null when not set. They are never parsed or compared here, so their format
     * and order depend on the caller.
     */
    private String start_day;
    private String end_day;
    /**
     * Boxed Double, so weight can be left null. The two freight values below are primitives and
     * read 0.0 when unset.
     */
    private Double weight;
    private double freightJZL;
    private double freightNotJZL;

    public double getFreightNotJZL() {
        return freightNotJZL;
    }

    public void setFreightNotJZL(double freightNotJZL) {
        this.freightNotJZL = freightNotJZL;
    }

    public double getFreightJZL() {
        return freightJZL;
    }

    public void setFreightJZL(double freightJZL) {
        this.freightJZL = freightJZL;
    }

    public long getDataid() {
        return dataid;
    }

    public void setDataid(long dataid) {
        this.dataid = dataid;
    }

    public String getCatid() {
        return catid;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice_old() {
        return price_old;
    }

    public void setPrice_old(String price_old) {
        this.price_old = price_old;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getExtension_tag() {
        return extension_tag;
    }

    public void setExtension_tag(String extension_tag) {
        this.extension_tag = extension_tag;
    }

    public String getPicid() {
        return picid;
    }

    public void setPicid(String picid) {
        this.picid = picid;
    }

    public String getSubdes() {
        return subdes;
    }

    public void setSubdes(String subdes) {
        this.subdes = subdes;
    }

    public String getSubdes_sub() {
        return subdes_sub;
    }

    public void setSubdes_sub(String subdes_sub) {
        this.subdes_sub = subdes_sub;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBannerids() {
        return bannerids;
    }

    public void setBannerids(String bannerids) {
        this.bannerids = bannerids;
    }

    public String getStart_day() {
        return start_day;
    }

    public void setStart_day(String start_day) {
        this.start_day = start_day;
    }

    public String getEnd_day() {
        return end_day;
    }

    public void setEnd_day(String end_day) {
        this.end_day = end_day;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }
}
