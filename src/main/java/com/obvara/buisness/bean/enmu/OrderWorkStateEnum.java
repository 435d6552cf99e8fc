/*
 * Pairs each tab of the shop's order list with an int code and a label; getCode gives the number
 * and getMessage the label text.
 */
package com.obvara.buisness.bean.enmu;

// 我的订单页签: 1-进行中 2-已完成
public enum OrderWorkStateEnum {
    ING(1, "进行中"),
    COMPLETE(2, "已完成")
    ;


    private final int code;
    private final String message;

    OrderWorkStateEnum(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
