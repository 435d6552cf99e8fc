/*
 * Stores and reads the account's profile and flags as key-value pairs through
 * SharedPreferencesUtil, always with the application instance as context. Instances hold no state,
 * so any number of UserInfo objects share the same stored values. save writes a full profile in
 * one pass, the single setters update one key each, and clear empties the preferences file.
 */
package com.obvara.buisness.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.bean.model.UserDetail;
import com.obvara.buisness.utils.SharedPreferencesUtil;

public class UserInfo {

    /**
     * The only static accessor; it reads the key user_type, which none of the save or set methods
     * here write.
     */
    public static int getUserType() {
        return SharedPreferencesUtil.getIntData(FruitShopApplication.getInstance(), "user_type");
    }

    public void clear() {
        // Empties the whole Fruit_Shop preferences file, not just the keys listed here; apply
        // returns at once and writes to disk in the background.
        SharedPreferences preferences = FruitShopApplication.getInstance()
                .getSharedPreferences("Fruit_Shop", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Writes fourteen keys. COOPERATIONON, INSURANCEON, SHOPBGURL, INSURANCETIME and LOGINTYPE are
     * left untouched, so they keep any earlier value across a save.
     */
    public void save(UserDetail shopDetail) {
        SharedPreferencesUtil.saveData(FruitShopApplication.getInstance(), "TOKEN", shopDetail.getToken());
        // Concatenation stores the id as text, so shop id 42 becomes "42"; that is why getShopid
        // and setShopId work with String.
        SharedPreferencesUtil.saveData(FruitShopApplication.getInstance(), "SHOPID", "" + shopDetail.getShopid());
        SharedPreferencesUtil.saveData(FruitShopApplication.getInstance(), "PHONE", shopDetail.getPhone());
        SharedPreferencesUtil.saveData(FruitShopApplication.getInstance(), "REALNAME", shopDetail.getRealname());
        SharedPreferencesUtil.saveData(FruitShopApplication.getInstance(), "SHOPNAME", shopDetail.getShopname());
        SharedPreferencesUtil.saveData(FruitShopApplication.getInstance(), "SHOPTIME", shopDetail.getShoptime());
        // Some keys are lowercase, such as avatarurl, wxopenid and settlement_account. Keys are
        // case-sensitive, so every reader must use the same spelling.
        SharedPreferencesUtil.saveData(FruitShopApplication.getInstance(), "avatarurl", shopDetail.getAvatarurl());
        // The null check must come first. The conditional has type int, so a null Integer would be
        // unboxed and throw NullPointerException. Null is stored as 0, so a missing value reads
        // back the same as 0.
        SharedPreferencesUtil.saveData(FruitShopApplication.getInstance(), "MANAGESTATE", shopDetail.getManagestate() != null ? shopDetail.getManagestate() : 0);
        SharedPreferencesUtil.saveData(FruitShopApplication.getInstance(), "STATE", shopDetail.getState() != null ? shopDetail.getState() : 0);

        SharedPreferencesUtil.saveData(FruitShopApplication.getInstance(), "ISSTAR", shopDetail.getIsstar() != null ? shopDetail.getIsstar() : 0);

        SharedPreferencesUtil.saveData(FruitShopApplication.getInstance(), "TYPE", shopDetail.getType() != null ? shopDetail.getType() : 0);

        SharedPreferencesUtil.saveData(FruitShopApplication.getInstance(), "wxopenid", shopDetail.getWxopenid());
        SharedPreferencesUtil.saveData(FruitShopApplication.getInstance(), "wxuninid", shopDetail.getWxuninid());

        // A null settlement account is saved as an empty string instead.
        SharedPreferencesUtil.saveData(FruitShopApplication.getInstance(), "settlement_account", shopDetail.getSettlement_account() != null ? shopDetail.getSettlement_account() : "");
    }

    /**
     * 获取令牌
     */
    public String getToken() {
        // Returns whatever save or setToken last stored under TOKEN; the result for a key never
        // written depends on SharedPreferencesUtil.
        return SharedPreferencesUtil.getStringData(FruitShopApplication.getInstance(), "TOKEN");
    }

    public String getShopid() {
        return SharedPreferencesUtil.getStringData(FruitShopApplication.getInstance(), "SHOPID");
    }

    public String getPhone() {
        return SharedPreferencesUtil.getStringData(FruitShopApplication.getInstance(), "PHONE");
    }

    public String getRealname() {
        return SharedPreferencesUtil.getStringData(FruitShopApplication.getInstance(), "REALNAME");
    }

    public String getShopname() {
        return SharedPreferencesUtil.getStringData(FruitShopApplication.getInstance(), "SHOPNAME");
    }

    public String getAvatarurl() {
        return SharedPreferencesUtil.getStringData(FruitShopApplication.getInstance(), "avatarurl");
    }

    /**
     * Reads the int key that save writes; because save maps null to 0, a result of 0 may mean no
     * state was given.
     */
    public Integer getManagestatE() {
        return SharedPreferencesUtil.getIntData(FruitShopApplication.getInstance(), "MANAGESTATE");
    }

    public Integer getState() {
        return SharedPreferencesUtil.getIntData(FruitShopApplication.getInstance(), "STATE");
    }

    public String getWxopenid() {
        return SharedPreferencesUtil.getStringData(FruitShopApplication.getInstance(), "wxopenid");
    }

    public String getWxuninid() {
        return SharedPreferencesUtil.getStringData(FruitShopApplication.getInstance(), "wxuninid");
    }

    /**
     * Returns int, while getManagestatE and getState return Integer, though all three read through
     * getIntData.
     */
    public int getIsstar() {
        return SharedPreferencesUtil.getIntData(FruitShopApplication.getInstance(), "ISSTAR");
    }

    public String getType() {
        return SharedPreferencesUtil.getStringData(FruitShopApplication.getInstance(), "TYPE");
    }

    public String getSettlement_account() {
        return SharedPreferencesUtil.getStringData(FruitShopApplication.getInstance(), "settlement_account");
    }

    public void setSettlement_account(String settlement_account) {
        SharedPreferencesUtil.saveData(FruitShopApplication.getInstance(), "settlement_account", settlement_account);
    }

    public void setToken(String token) {
        SharedPreferencesUtil.saveData(FruitShopApplication.getInstance(), "TOKEN", token);
    }

    public void setShopId(String shopId) {
        SharedPreferencesUtil.saveData(FruitShopApplication.getInstance(), "SHOPID", shopId);
    }

    public void setPhone(String phone) {
        SharedPreferencesUtil.saveData(FruitShopApplication.getInstance(), "PHONE", phone);
    }

    /**
     * The cooperation and insurance flags are stored as booleans under their own keys and change
     * only through these setters.
     */
    public void setCooperationOn(boolean isSet) {
        SharedPreferencesUtil.saveData(FruitShopApplication.getInstance(), "COOPERATIONON", isSet);
    }

    public boolean isCooperationOn() {
        return SharedPreferencesUtil
                .getBoolean(FruitShopApplication.getInstance(), "COOPERATIONON");

    }

    public void setInsuranceOn(boolean isSet) {
        SharedPreferencesUtil.saveData(FruitShopApplication.getInstance(), "INSURANCEON", isSet);
    }

    public boolean isInsuranceOn() {
        return SharedPreferencesUtil
                .getBoolean(FruitShopApplication.getInstance(), "INSURANCEON");
    }

    public void setShopBgUrl(String bgurl) {
        SharedPreferencesUtil.saveData(FruitShopApplication.getInstance(), "SHOPBGURL", bgurl);
    }

    public String getShopBgUrl() {
        return SharedPreferencesUtil.getStringData(FruitShopApplication.getInstance(), "SHOPBGURL");
    }

    /**
     * Insurance time is kept as a free-form String; no format is checked here.
     */
    public void setInsuranceTime(String time) {
        SharedPreferencesUtil.saveData(FruitShopApplication.getInstance(), "INSURANCETIME", time);

    }

    public String getInsuranceTime() {
        return SharedPreferencesUtil.getStringData(FruitShopApplication.getInstance(), "INSURANCETIME");
    }


    public void setRealname(String realname) {
        SharedPreferencesUtil.saveData(FruitShopApplication.getInstance(), "REALNAME", realname);

    }

    public void setShopname(String shopName) {
        SharedPreferencesUtil.saveData(FruitShopApplication.getInstance(), "SHOPNAME", shopName);

    }

    public void setShopTime(String time) {
        SharedPreferencesUtil.saveData(FruitShopApplication.getInstance(), "SHOPTIME", time);

    }

    public String getShopTime() {
        return SharedPreferencesUtil.getStringData(FruitShopApplication.getInstance(), "SHOPTIME");
    }


    public void setAvatarurl(String avatarurl) {
        SharedPreferencesUtil.saveData(FruitShopApplication.getInstance(), "avatarurl", avatarurl);

    }

    /**
     * Same null-to-0 rule as save, so values written here and by save read back alike.
     */
    public void setManagestate(Integer managestate) {
        SharedPreferencesUtil.saveData(FruitShopApplication.getInstance(), "MANAGESTATE", managestate != null ? managestate : 0);
    }

    public void setState(Integer state) {
        SharedPreferencesUtil.saveData(FruitShopApplication.getInstance(), "STATE", state != null ? state : 0);
    }

    public void setType(Integer type) {
        SharedPreferencesUtil.saveData(FruitShopApplication.getInstance(), "TYPE", type != null ? type : 0);
    }

    public void setIsstar(Integer isStar) {
        SharedPreferencesUtil.saveData(FruitShopApplication.getInstance(), "ISSTAR", isStar != null ? isStar : 0);
    }

    public void setWxopenid(String wxopenid) {
        SharedPreferencesUtil.saveData(FruitShopApplication.getInstance(), "wxopenid", wxopenid);
    }

    public void setWxuninid(String wxuninid) {
        SharedPreferencesUtil.saveData(FruitShopApplication.getInstance(), "wxuninid", wxuninid);
    }

    /**
     * 登录类型
     */
    public void setLoginType(String type) {
        // Login type is a separate String key that save never writes, so it must be set on its
        // own.
        SharedPreferencesUtil.saveData(FruitShopApplication.getInstance(), "LOGINTYPE", type);

    }

    public String getLoginType() {
        return SharedPreferencesUtil.getStringData(FruitShopApplication.getInstance(), "LOGINTYPE");
    }
}
