/*
 * Data holder for one money record: a long id, an amount, and a type and time both kept as
 * ready-made display strings. Accessors pass values through unchanged.
 */
package com.obvara.buisness.bean.model;

public class FlowingInfo {


    /**
     * dataid : 0
     * money : 0
     * type_str : string
     * time_str : string
     */

    private long dataid;
    /**
     * The amount is a binary double, so sums over many records can pick up rounding error.
     */
    private double money;
    private String type_str;
    private String time_str;

    public long getDataid() {
        return dataid;
    }

    public void setDataid(long dataid) {
        this.dataid = dataid;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getType_str() {
        return type_str;
    }

    public void setType_str(String type_str) {
        this.type_str = type_str;
    }

    public String getTime_str() {
        return time_str;
    }

    public void setTime_str(String time_str) {
        this.time_str = time_str;
    }
}
