/*
 * Holds a shop user's profile as a mutable bean: token, shop id, contact and name fields, avatar,
 * review and listing states, the wxopenid and wxuninid strings, account type, shoptime and
 * settlement account. Status and type fields use Integer, so an absent value stays null instead of
 * becoming 0. shopid is a primitive int that reads 0 until set. Only getShoptime replaces null
 * with an empty string.
 */
package com.obvara.buisness.bean.model;

public class UserDetail {
    private String token;
    private int shopid;
    private String phone;//【手机号码】phone: string,
    private String realname;//【姓名】realname: string,
    private String shopname;//【用户昵称】shopname: string,
    private String avatarurl;//【用户头像】avatarurl: string
    /**
     * Boxed so that null can mean the value was never supplied. Unboxing a null here into an int
     * throws NullPointerException.
     */
    private Integer managestate;// 认证状态：-1未填写完成,0等待审核, 1正常, 2审核驳回
    private Integer state;// 1 正常 2驳回 3下架
    /**
     * Follows the same boxed rule as managestate, and the class attaches no meaning to its values.
     */
    private Integer isstar;
    private String wxopenid;
    private String wxuninid;
    private Integer type; //【0普通1企业】type: number
    private String shoptime;
    /**
     * Has no null-to-empty fallback, unlike shoptime, so callers must handle null.
     */
    private String settlement_account;


    public String getSettlement_account() {
        return settlement_account;
    }

    public void setSettlement_account(String settlement_account) {
        this.settlement_account = settlement_account;
    }

    public String getShoptime() {
        // Turns null into "" so callers can show or compare the value directly. The stored field
        // stays null.
        return shoptime == null ? "" : shoptime;
    }

    public void setShoptime(String shoptime) {
        this.shoptime = shoptime;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getShopid() {
        return shopid;
    }

    public void setShopid(int shopid) {
        this.shopid = shopid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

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

    public Integer getManagestate() {
        return managestate;
    }

    public void setManagestate(Integer managestate) {
        this.managestate = managestate;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getIsstar() {
        return isstar;
    }

    public void setIsstar(Integer isstar) {
        this.isstar = isstar;
    }

    public String getWxopenid() {
        return wxopenid;
    }

    public void setWxopenid(String wxopenid) {
        this.wxopenid = wxopenid;
    }

    public String getWxuninid() {
        return wxuninid;
    }

    public void setWxuninid(String wxuninid) {
        this.wxuninid = wxuninid;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
