package com.obvara.buisness.bean.enmu;

// 手机号绑定状态 phonestate: 0-未绑定手机号
public enum PhoneStateEnum {
    /**
     * Compared with the phonestate of the login answer; an account in this state is sent to bind
     * a phone first.
     */
    STATE_N(0, "未绑定手机号")
    ;


    /**
     * Only code 0 is defined, so any other phonestate value matches no constant here.
     */
    private final int code;
    private final String message;

    PhoneStateEnum(int code, String message) {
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
