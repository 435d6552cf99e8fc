/*
 * Data holder for one order. It carries ids and number; the customer's name, sex, phone and
 * address; the add and wanted times; the rider's type, name and phone; the item count and list;
 * several money amounts (price, coupon, pay, real, send and two promotion amounts); invoice
 * details; a state code; a message; and the complaint state, text and pictures. Every accessor
 * only stores or returns its field, so no amount is derived from another and no code is checked
 * against a range. Int, long and double fields read 0, and String and List fields read null, when
 * never set.
 */
package com.obvara.buisness.bean.model;

import java.util.List;

public class OrderInfo {


    public double getPromotionShareAmount() {
        return promotionShareAmount;
    }

    public void setPromotionShareAmount(double promotionShareAmount) {
        this.promotionShareAmount = promotionShareAmount;
    }

    public double getPromotionBuyAmount() {
        return promotionBuyAmount;
    }

    public void setPromotionBuyAmount(double promotionBuyAmount) {
        this.promotionBuyAmount = promotionBuyAmount;
    }

    /**
     * Promotion amounts are doubles that read 0 until set; they are kept apart from price,
     * couponprice and payprice, and the class never combines them.
     */
    private double promotionShareAmount;
    private double promotionBuyAmount;


    public String getComplaint_state_str() {
        return complaint_state_str;
    }

    public void setComplaint_state_str(String complaint_state_str) {
        this.complaint_state_str = complaint_state_str;
    }

    /**
     * complaint_state_str is a display string kept apart from the int complaint_state; setting one
     * does not update the other.
     */
    private String complaint_state_str;

    /**
     * orderid : 0
     * ordernum : string
     * userid : 0
     * addtime_str : string
     * address_str : string
     * name : string
     * sex : string
     * phone : string
     * goods_count : 0
     * eat_state : 0
     * price : 0
     * rider_type : 0
     * rider_phone : string
     * rider_name : string
     * havemore : 0
     * couponprice : 0
     * payprice : 0
     */

    private long orderid;
    /**
     * ordernum is text while orderid above is a long; both are held independently and never
     * checked against each other.
     */
    private String ordernum;
    private long userid;
    private String addtime_str;
    private String address_str;
    private String name;
    private String sex;
    private String phone;
    /**
     * goods_count is stored on its own and is not derived from goodsList, so the two can differ,
     * for example a count of 3 with a list of 2.
     */
    private int goods_count;
    private int eat_state;
    /**
     * price, couponprice and payprice are separate doubles; nothing here computes payprice from
     * price and couponprice.
     */
    private double price;
    private int rider_type;
    private String rider_phone;
    private String rider_name;
    /**
     * havemore is stored as an int with no range check, so any value given is kept.
     */
    private int havemore;
    private double couponprice;
    private double payprice;

    /**
     * Invoice company, number and type are independent; invoice_type reads 0 when unset.
     */
    private String invoice_company;
    private String invoice_number;
    private int invoice_type;
    /**
     * state is a plain int that reads 0 when unset; the setter enforces no order of values.
     */
    private int state;
    private String want_time;
    private String  message;
    private int phone_state;

    /**
     * delivery_id is a String, unlike the long orderid and userid, so it must be compared with
     * equals, not ==.
     */
    private String delivery_id;

    public double getReal_price() {
        return real_price;
    }

    public void setReal_price(double real_price) {
        this.real_price = real_price;
    }

    public double getSend_price() {
        return send_price;
    }

    public void setSend_price(double send_price) {
        this.send_price = send_price;
    }

    private double send_price;

    public String getDelivery_id() {
        return delivery_id;
    }

    public void setDelivery_id(String delivery_id) {
        this.delivery_id = delivery_id;
    }

    public int getOrigin() {
        return origin;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    /**
     * origin is an int here, whereas GoodsInfo keeps its origin as a String; the two are separate
     * fields and are not converted.
     */
    private int origin;

    public int getPhone_state() {
        return phone_state;
    }

    public void setPhone_state(int phone_state) {
        this.phone_state = phone_state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
    /**
     * real_price is declared after its accessors near the top; like send_price, it is a double
     * that reads 0.0 until set and is not computed from other amounts.
     */
    private double real_price;

    public int getInvoice_type() {
        return invoice_type;
    }

    public void setInvoice_type(int invoice_type) {
        this.invoice_type = invoice_type;
    }

    public String getInvoice_company() {
        return invoice_company;
    }

    public void setInvoice_company(String invoice_company) {
        this.invoice_company = invoice_company;
    }

    public String getInvoice_number() {
        return invoice_number;
    }

    public void setInvoice_number(String invoice_number) {
        this.invoice_number = invoice_number;
    }

    public int getComplaint_state() {
        return complaint_state;
    }

    public void setComplaint_state(int complaint_state) {
        this.complaint_state = complaint_state;
    }

    private int complaint_state;

    private String complaint_content;

    public String getComplaint_content() {
        return complaint_content;
    }

    public void setComplaint_content(String complaint_content) {
        this.complaint_content = complaint_content;
    }

    public List<String> getComplaint_piclist() {
        return complaint_piclist;
    }

    public void setComplaint_piclist(List<String> complaint_piclist) {
        this.complaint_piclist = complaint_piclist;
    }

    /**
     * Stored by reference and null until set; getComplaint_piclist returns the same list, so edits
     * to it change this order's data.
     */
    private List<String> complaint_piclist;




    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getWant_time() {
        return want_time;
    }

    public void setWant_time(String want_time) {
        this.want_time = want_time;
    }




    /**
     * goodsList holds GoodsItemInfo entries by reference; it is null until set, and getGoodsList
     * returns the same list object that setGoodsList took.
     */
    private List<GoodsItemInfo> goodsList;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public long getOrderid() {
        return orderid;
    }

    public void setOrderid(long orderid) {
        this.orderid = orderid;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    public long getUserid() {
        return userid;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public String getAddtime_str() {
        return addtime_str;
    }

    public void setAddtime_str(String addtime_str) {
        this.addtime_str = addtime_str;
    }

    public String getAddress_str() {
        return address_str;
    }

    public void setAddress_str(String address_str) {
        this.address_str = address_str;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getGoods_count() {
        return goods_count;
    }

    public void setGoods_count(int goods_count) {
        this.goods_count = goods_count;
    }

    public int getEat_state() {
        return eat_state;
    }

    public void setEat_state(int eat_state) {
        this.eat_state = eat_state;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getRider_type() {
        return rider_type;
    }

    public void setRider_type(int rider_type) {
        this.rider_type = rider_type;
    }

    public String getRider_name() {
        return rider_name;
    }

    public void setRider_name(String rider_name) {
        this.rider_name = rider_name;
    }

    public String getRider_phone() {
        return rider_phone;
    }

    public void setRider_phone(String rider_phone) {
        this.rider_phone = rider_phone;
    }

    public List<GoodsItemInfo> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsItemInfo> goodsList) {
        this.goodsList = goodsList;
    }

    public int getHavemore() {
        return havemore;
    }

    public void setHavemore(int havemore) {
        this.havemore = havemore;
    }

    public double getCouponprice() {
        return couponprice;
    }

    public void setCouponprice(double couponprice) {
        this.couponprice = couponprice;
    }

    public double getPayprice() {
        return payprice;
    }

    public void setPayprice(double payprice) {
        this.payprice = payprice;
    }


}
