/*
 * Collects the values sent when applying for a combined goods group, in addition to whatever
 * BaseParam holds. Boxed fields such as dataid, price and goodsType stay null until set, so an
 * unset value can be told apart from zero. combTotal and picid are primitives and read 0 when
 * unset. Only getBannerList replaces null, with an empty string; every other getter returns the
 * stored value.
 */
package com.obvara.buisness.ui.shop_manager.combination.apply;

import com.obvara.buisness.base.BaseParam;

public class OrdinaryGroupApplyParam extends BaseParam {

    private String combCount;//组合数量
    private String describe;//商品描述
    /**
     * Primitive, so a total that is never set reads 0.
     */
    private int combTotal;//总申请数量
    private String endTime;
    /**
     * Separate from bannerIds below; setting one does not change the other.
     */
    private String bannerList;//给接口用的图片列表

    public int getCombTotal() {
        return combTotal;
    }

    public void setCombTotal(int combTotal) {
        this.combTotal = combTotal;
    }

    /**
     * Returns "" for null, unlike every other getter in this class.
     */
    public String getBannerList() {
        return bannerList == null ? "" : bannerList;
    }

    public void setBannerList(String bannerList) {
        this.bannerList = bannerList;
    }

    /**
     * Boxed types: these getters return null when unset, and unboxing such a result into a
     * primitive throws NullPointerException.
     */
    private Long dataid;
    private String token;
    private String applyTime;
    private String bannerIds;
    /**
     * Both freight values are Double here, while OrdinaryGroupApplyBean keeps them as double. A
     * value copied from the bean is therefore never null; it is 0.0 when the bean's was unset.
     */
    private Double freightJZL;
    private Double freightNotJZL;
    private String goodsIds;
    private Double goodsPriceOld;
    private Integer goodsType;
    private String groupName;
    private Long id;
    private String name;
    /**
     * picid is the only primitive among these later fields, so it reads 0 when unset rather than
     * null.
     */
    private int picid;
    private Double price;
    private Integer seckillCount;
    private String weight;

    public void setDataid(Long dataid) {
        this.dataid = dataid;
    }

    public Long getDataid() {
        return dataid;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getBannerIds() {
        return bannerIds;
    }

    public void setBannerIds(String bannerIds) {
        this.bannerIds = bannerIds;
    }

    public String getCombCount() {
        return combCount;
    }

    public void setCombCount(String combCount) {
        this.combCount = combCount;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Double getFreightJZL() {
        return freightJZL;
    }

    public void setFreightJZL(Double freightJZL) {
        this.freightJZL = freightJZL;
    }

    public Double getFreightNotJZL() {
        return freightNotJZL;
    }

    public void setFreightNotJZL(Double freightNotJZL) {
        this.freightNotJZL = freightNotJZL;
    }

    public String getGoodsIds() {
        return goodsIds;
    }

    public void setGoodsIds(String goodsIds) {
        this.goodsIds = goodsIds;
    }

    public Double getGoodsPriceOld() {
        return goodsPriceOld;
    }

    public void setGoodsPriceOld(Double goodsPriceOld) {
        this.goodsPriceOld = goodsPriceOld;
    }

    public Integer getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(Integer goodsType) {
        this.goodsType = goodsType;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPicid() {
        return picid;
    }

    public void setPicid(int picid) {
        this.picid = picid;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Integer getSeckillCount() {
        return seckillCount;
    }

    public void setSeckillCount(Integer seckillCount) {
        this.seckillCount = seckillCount;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
