package com.obvara.buisness.bean.model;

/**
 * A sub-account of the shop.
 */
public class Account {
    /**
     * This is a long, while DelAccountParam.setUserid takes a String, so passing it there needs a
     * conversion such as String.valueOf.
     */
    private long userid;
    private String phone;

    public long getUserid() {
        return userid;
    }

    public String getPhone() {
        return phone;
    }
}
