package com.obvara.buisness.bean.result;

/**
 * One money record in full: amount, type and time as in the list, plus the order number and the remark.
 */
public class FlowingResult {
    /**
     * This amount is a double, so it is inexact for values like 0.1; round it before showing.
     */
    private double money;
    private String type_str;
    private String time_str;
    private String ordernum;
    private String remark;

    public double getMoney() {
        return money;
    }

    public String getType_str() {
        return type_str;
    }

    public String getTime_str() {
        return time_str;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public String getRemark() {
        return remark;
    }
}
