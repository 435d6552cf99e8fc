/*
 * Holds one order's data as a mutable bean: customer contact and address, order number, status
 * codes, three prices, complaint state, rider details, origin, promotion amounts, distance and the
 * list of goods. No method computes or validates anything, so every field keeps whatever its
 * setter received, and primitive fields read 0 until set. Two getters, for the third-party order
 * number and the origin name, turn null into an empty string. Every other String getter can return
 * null.
 */
package com.obvara.buisness.bean.model;

import java.util.List;

/**
 * 订单信息
 */
public class OrderItemInfo {
    private long orderid;
    private long userid;
    private String name;
    private String phone;
    private String sex;
    private String addtime_str;
    private String address_str;
    private String ordernum;
    private int goods_count;
    /**
     * Nothing here checks the value against the listed codes, and an order whose setter never ran
     * reads 0.
     */
    private int eat_state;// //0未出餐 1待取餐，骑士未接单 2骑士已接单 3骑士已取餐
    /**
     * Separate from eat_state and complaint_state. The class links none of these codes to the
     * others, so each must be set on its own.
     */
    private int state;
    private double price;
    /**
     * price, real_price and send_price are independent stored values, and none is derived from the
     * others here. A caller that changes one must set the rest itself.
     */
    private double real_price;
    private double send_price;
    private String want_time;
    private int complaint_state; //0无投诉 1收到投诉 3驳回投诉 4退款中 5退款成功 6退款失败（ complaint_state）
    /**
     * Text form of complaint_state, stored separately. Setting the number does not update this
     * string, so both must be filled together to stay in step.
     */
    private String complaint_state_str;
    private int rider_type;
    private int phone_state;
    private String rider_name;
    private String rider_phone;
    /**
     * Defaults to 0 when never set, which reads the same as the first code listed.
     */
    private int origin;//【订单来源 0官方订单 1站外订单】origin: number
    private String originName;//【订单来源描述】originName: string
    private String delivery_id;//【第三方订单号】delivery_id: string
    /**
     * Both promotion amounts are plain stored values. Nothing in this class ties them to price or
     * real_price.
     */
    private double promotionShareAmount;
    private double promotionBuyAmount;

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

    public String getWant_time() {
        return want_time;
    }

    public void setWant_time(String want_time) {
        this.want_time = want_time;
    }

    public String getComplaint_state_str() {
        return complaint_state_str;
    }

    public void setComplaint_state_str(String complaint_state_str) {
        this.complaint_state_str = complaint_state_str;
    }

    public int getComplaint_state() {
        return complaint_state;
    }

    public void setComplaint_state(int complaint_state) {
        this.complaint_state = complaint_state;
    }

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

    public void setDelivery_id(String delivery_id) {
        this.delivery_id = delivery_id;
    }

    /**
     * Returns "" instead of null so callers can concatenate or compare without a null check. The
     * field itself still holds null if the setter received null.
     */
    public String getDelivery_id() {
        return delivery_id == null ? "" : delivery_id;
    }

    public int getOrigin() {
        return origin;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public String getOriginName() {
        // Uses the same null-to-empty rule as getDelivery_id. For example, an order with no origin
        // set reads "" here while getOrigin reads 0.
        return originName == null ? "" : originName;
    }

    public void setOriginName(String originName) {
        this.originName = originName;
    }

    /**
     * Behaves like any other field even though it is declared after the methods. It is null until
     * setGoodsList runs, and nothing keeps it in step with goods_count.
     */
    private List<GoodsItemInfo> goodsList;
    private double acceptDistance;//距离
    /**
     * Kept exactly as set. The class gives this int no meaning of its own.
     */
    private int havemore;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getPhone_state() {
        return phone_state;
    }

    public void setPhone_state(int phone_state) {
        this.phone_state = phone_state;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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
        // Returns the same list object that was passed to the setter, not a copy, so changes made
        // through it show up in this order.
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

    public double getAcceptDistance() {
        return acceptDistance;
    }

    public void setAcceptDistance(double acceptDistance) {
        this.acceptDistance = acceptDistance;
    }
}
