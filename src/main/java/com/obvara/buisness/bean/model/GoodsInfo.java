/*
 * Data holder for one goods item: text id, name, current and old price, origin, tag, main picture,
 * body text, two subtitles, up_day and down_day, a state with a reason, banner pictures, weight,
 * two freight amounts, a sales total, and two levels of category id and name. Accessors only store
 * and return values; no field is checked or derived from another.
 */
package com.obvara.buisness.bean.model;

import java.util.List;

public class GoodsInfo {


    public int getSaleTotal() {
        return saleTotal;
    }

    public void setSaleTotal(int saleTotal) {
        this.saleTotal = saleTotal;
    }

    /**
     * dataid : string
     * name : string
     * price : 0
     * price_old : 0
     * origin : string
     * extension_tag : string
     * picid : 0
     * pic_url : string
     * content : string
     */

    private String dataid;
    private String name;
    /**
     * price and price_old are independent doubles; nothing here requires price_old to exceed
     * price.
     */
    private double price;
    private double price_old;
    private String origin;
    private String extension_tag;
    /**
     * picid reads 0 and pic_url reads null until set; the pair is not kept consistent.
     */
    private long picid;
    private String pic_url;
    private String content;
    private String subdes;
    private String subdes_sub;
    /**
     * up_day and down_day are strings, so no date order between them is checked.
     */
    private String up_day;
    private String down_day;
    /**
     * state reads 0 when never set; reason is a separate String, and no link to state is enforced.
     */
    private int state;
    private String reason;
    /**
     * Stored by reference: the list passed to setBannerList is the one getBannerList returns, so
     * changes made through either are seen here; it is null until set.
     */
    private List<BannerLsitItem> bannerList;
    private double weight;

    /**
     * Two freight amounts kept side by side; which one applies is not decided in this class.
     */
    private double freight_jzl;

    public double getFreight_jzl() {
        return freight_jzl;
    }

    public void setFreight_jzl(double freight_jzl) {
        this.freight_jzl = freight_jzl;
    }

    public double getFreight_not_jzl() {
        return freight_not_jzl;
    }

    public void setFreight_not_jzl(double freight_not_jzl) {
        this.freight_not_jzl = freight_not_jzl;
    }

    private double freight_not_jzl;


    /**
     * Not among the documented keys above; as an int it reads 0 until set.
     */
    private int saleTotal;



    private int secondCatId;

    public void setSecondCatId(int secondCatId) {
        this.secondCatId = secondCatId;
    }

    public String getSecondName() {
        return secondName;
    }

    public void setSecondName(String secondName) {
        this.secondName = secondName;
    }

    public int getFirstCatId() {
        return firstCatId;
    }

    public void setFirstCatId(int firstCatId) {
        this.firstCatId = firstCatId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    private String secondName;

    /**
     * Category ids are ints and names are Strings, so an unset category reads id 0 with a null
     * name.
     */
    private int firstCatId;
    private String firstName;

    /**
     * dataid is a String here, unlike the long ids in the sibling beans, so it must be compared
     * with equals, not ==.
     */
    public String getDataid() {
        return dataid;
    }

    public void setDataid(String dataid) {
        this.dataid = dataid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPrice_old() {
        return price_old;
    }

    public void setPrice_old(double price_old) {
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

    public long getPicid() {
        return picid;
    }

    public void setPicid(long picid) {
        this.picid = picid;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public List<BannerLsitItem> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerLsitItem> bannerList) {
        this.bannerList = bannerList;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getUp_day() {
        return up_day;
    }

    public void setUp_day(String up_day) {
        this.up_day = up_day;
    }

    public String getDown_day() {
        return down_day;
    }

    public void setDown_day(String down_day) {
        this.down_day = down_day;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }


}
