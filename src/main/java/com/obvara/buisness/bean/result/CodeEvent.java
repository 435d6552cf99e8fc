package com.obvara.buisness.bean.result;

/**
 * WeChat answer posted on the EventBus: msg "1" carries a sign-in code, "2" a finished share.
 */
public class CodeEvent {
    /**
     * msg is compared as text, so "1" and "2" are Strings, not ints.
     */
    private String msg;
    /**
     * code is meaningful only when msg is "1".
     */
    private String code;

    public CodeEvent(String msg, String code) {
        this.msg = msg;
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }
}
