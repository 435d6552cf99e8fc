/*
 * Data holder for a shop record: opening day, shop name, coordinates, address, certificate number,
 * state, a refund reason and five picture slots (zz_pic, license, health and both ID card sides).
 * Each slot is kept as an int id plus a URL string. Getters and setters store and return values
 * unchanged, with no checks and no conversion between the id and URL of a slot.
 */
package com.obvara.buisness.bean.model;

public class AuthInfo {


    public int getZz_pic() {
        return zz_pic;
    }

    public void setZz_pic(int zz_pic) {
        this.zz_pic = zz_pic;
    }

    public String getZz_pic_url() {
        return zz_pic_url;
    }

    public void setZz_pic_url(String zz_pic_url) {
        this.zz_pic_url = zz_pic_url;
    }

    /**
     * openday : string
     * shopname : string
     * longitude : 0
     * latitude : 0
     * address : string
     * license_pic : 0
     * health_pic : 0
     * idcard_pic_front : 0
     * idcard_pic_back : 0
     * license_pic_url : string
     * health_pic_url : string
     * idcard_pic_front_url : string
     * idcard_pic_back_url : string
     * certificateNo : string
     */

    String openday;

    /**
     * As an int, zz_pic reads 0 when never set, while zz_pic_url reads null; the class does not
     * keep the two in step.
     */
    int zz_pic;



    String zz_pic_url;
    String shopname;
    /**
     * Coordinates are boxed Double, so they are null until set; unboxing getLongitude() or
     * getLatitude() into a double while null throws NullPointerException.
     */
    Double longitude;
    Double latitude;

    public String getRefund_reason() {
        return refund_reason;
    }

    public void setRefund_reason(String refund_reason) {
        this.refund_reason = refund_reason;
    }

    /**
     * refund_reason and state are not among the keys documented above; refund_reason is null until
     * set.
     */
    String refund_reason;


    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * A plain int, so an unset state reads 0 and cannot be told apart from an explicit 0.
     */
    int state;



    /**
     * These fields have no access modifier, so other classes in this package can read and write
     * them directly, bypassing the setters.
     */
    String address;
    /**
     * Each int picture id pairs with the _url String of the same stem; for example, license_pic
     * goes with license_pic_url.
     */
    int license_pic;
    int health_pic;
    int idcard_pic_front;
    int idcard_pic_back;
    String license_pic_url;
    String health_pic_url;
    String idcard_pic_front_url;
    String idcard_pic_back_url;
    String certificateNo;

    public String getOpenday() {
        return openday;
    }

    public void setOpenday(String openday) {
        this.openday = openday;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getLicense_pic() {
        return license_pic;
    }

    public void setLicense_pic(int license_pic) {
        this.license_pic = license_pic;
    }

    public int getHealth_pic() {
        return health_pic;
    }

    public void setHealth_pic(int health_pic) {
        this.health_pic = health_pic;
    }

    public int getIdcard_pic_front() {
        return idcard_pic_front;
    }

    public void setIdcard_pic_front(int idcard_pic_front) {
        this.idcard_pic_front = idcard_pic_front;
    }

    public int getIdcard_pic_back() {
        return idcard_pic_back;
    }

    public void setIdcard_pic_back(int idcard_pic_back) {
        this.idcard_pic_back = idcard_pic_back;
    }

    public String getLicense_pic_url() {
        return license_pic_url;
    }

    public void setLicense_pic_url(String license_pic_url) {
        this.license_pic_url = license_pic_url;
    }

    public String getHealth_pic_url() {
        return health_pic_url;
    }

    public void setHealth_pic_url(String health_pic_url) {
        this.health_pic_url = health_pic_url;
    }

    public String getIdcard_pic_front_url() {
        return idcard_pic_front_url;
    }

    public void setIdcard_pic_front_url(String idcard_pic_front_url) {
        this.idcard_pic_front_url = idcard_pic_front_url;
    }

    public String getIdcard_pic_back_url() {
        return idcard_pic_back_url;
    }

    public void setIdcard_pic_back_url(String idcard_pic_back_url) {
        this.idcard_pic_back_url = idcard_pic_back_url;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }
}
