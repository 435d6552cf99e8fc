package com.obvara.buisness.bean.result;

/**
 * WeChat access-token answer; only the two account ids are read.
 */
public class GetAccessTokenResult {
    /**
     * Other keys of the answer have no field here and are not kept.
     */
    private String openid;
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }
}
