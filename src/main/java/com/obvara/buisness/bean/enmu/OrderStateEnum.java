package com.obvara.buisness.bean.enmu;

// 订单状态 state: 1-待处理(可退款、立即配送) 2-配送中(已送达)
public enum OrderStateEnum {
    /**
     * The int code is compared with the order's state as the server sends it.
     */
    PENDING_ORDER(1, "待处理"),
    ING_ORDER(2, "配送中")
    ;


    /**
     * PENDING_ORDER is 1, not its ordinal 0, so compare the server's state only with getCode().
     */
    private final int code;
    private final String message;

    OrderStateEnum(int code, String message) {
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
