package com.obvara.buisness.bean.enmu;

// 商家类型 type: 0-商家 1-直供商 2-其他行业
public enum ShopTypeEnum {
    /**
     * The int code is the type value sent at registration and login.
     */
    SHOP(0, "商家"),
    WHOLESALER(1, "直供商"),
    ELSE(2, "其他行业")
    ;


    /**
     * The codes happen to follow declaration order (0, 1, 2), but they are stored explicitly, so
     * inserting a constant does not shift the values sent.
     */
    private final int code;
    private final String message;

    ShopTypeEnum(int code, String message) {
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
