/*
 * Data holder for a shop profile: name, avatar, QR picture and background URLs, phone, state, a
 * star flag, two balances, two on/off switches and three time strings. Three getters (for
 * insuranceTime, shareCoupomTime and shoptime) turn a null field into an empty string. Every other
 * getter returns the stored value as is, so the other String fields can come back null.
 */
package com.obvara.buisness.bean.model;

public class MyInfoDetail {


    public String getQrPic() {
        return qrPic;
    }

    public void setQrPic(String qrPic) {
        this.qrPic = qrPic;
    }

    /**
     * shopname : string
     * avatarurl : string
     * shoptime : string
     * state : 0
     * phone : string
     * balance : 0
     * balance_wait : 0
     */

    private String qrPic;

    public String getShopBgurl() {
        return shopBgurl;
    }

    public void setShopBgurl(String shopBgurl) {
        this.shopBgurl = shopBgurl;
    }

    private String shopBgurl;

    public void setIsstar(int isstar) {
        this.isstar = isstar;
    }

    public int getIsstar() {
        return isstar;
    }

    /**
     * isstar is an int flag, not a boolean, so any value may be stored; when unset it reads 0.
     */
    private int isstar;

    /**
     * The field may still hold null because only the getter maps it, so setInsuranceTime(null)
     * followed by getInsuranceTime() yields "".
     */
    public String getInsuranceTime() {
        return insuranceTime == null ? "" : insuranceTime;
    }

    public void setInsuranceTime(String insuranceTime) {
        this.insuranceTime = insuranceTime;
    }

    private String insuranceTime;

    public String getShareCoupomTime() {
        return shareCoupomTime == null ? "" : shareCoupomTime;
    }

    public void setShareCoupomTime(String shareCoupomTime) {
        this.shareCoupomTime = shareCoupomTime;
    }

    private String shareCoupomTime;



    /**
     * Both switches default to false when the data never sets them.
     */
    private boolean insuranceOn;

    public boolean isInsuranceOn() {
        return insuranceOn;
    }

    public void setInsuranceOn(boolean insuranceOn) {
        this.insuranceOn = insuranceOn;
    }

    public boolean isCooperationOn() {
        return cooperationOn;
    }

    public void setCooperationOn(boolean cooperationOn) {
        this.cooperationOn = cooperationOn;
    }

    private boolean cooperationOn;


    /**
     * Same null-to-empty mapping as getInsuranceTime; getShopname and getPhone below do not do
     * this and can return null.
     */
    public String getShoptime() {
        return shoptime == null ? "" : shoptime;
    }

    public void setShoptime(String shoptime) {
        this.shoptime = shoptime;
    }

    private String shoptime;





    private String shopname;
    private String avatarurl;
    private int state;

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getAvatarurl() {
        return avatarurl;
    }

    public void setAvatarurl(String avatarurl) {
        this.avatarurl = avatarurl;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    private String phone;
    /**
     * balance and balance_wait are doubles, so decimal amounts such as 0.1 are held only
     * approximately.
     */
    private double balance;
    private double balance_wait;



    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getBalance_wait() {
        return balance_wait;
    }

    public void setBalance_wait(double balance_wait) {
        this.balance_wait = balance_wait;
    }
}
