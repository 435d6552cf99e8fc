/*
 * Six constants, each pairing an int code with a Chinese label that getCode and getMessage return.
 */
package com.obvara.buisness.bean.enmu;

// 1-注册 2-密码找回 3-绑定手机号 4-修改手机号码(新手机号) 5-修改手机号码(旧手机号) 6-添加子账号
public enum CodeStateEnum {
    CODE_REGISTERED(1, "注册"),
    STATE_RECOVER_PASSWORD(2, "密码找回"),
    STATE_BIND_PHONE_NUMBER(3, "绑定手机号"),
    STATE_MODIFY_PHONE_NUMBER_NEW(4, "修改手机号码(新手机号)"),
    STATE_MODIFY_PHONE_NUMBER_OLD(5, "修改手机号码(旧手机号)"),
    STATE_ADD_SUB_ACCOUNT(6, "添加子账号")
    ;


    /**
     * Codes run 1 to 6 in declaration order, so each equals the ordinal plus one; for example,
     * ordinal 2 gives code 3.
     */
    private final int code;
    private final String message;

    CodeStateEnum(int code, String message) {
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
