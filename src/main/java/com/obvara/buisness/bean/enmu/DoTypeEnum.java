package com.obvara.buisness.bean.enmu;

// 投诉处理操作类型 do_type: 2-商家同意 3-商家驳回
public enum DoTypeEnum {
    /**
     * The int code is the do_type value sent to complaintHandle.
     */
    STATE_Y(2, "商家同意"),
    STATE_N(3, "商家驳回")
    ;


    /**
     * The codes are set explicitly and are not taken from ordinal(), so reordering the constants
     * keeps 2 and 3 as the values sent.
     */
    private final int code;
    private final String message;

    DoTypeEnum(int code, String message) {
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
