/*
 * Carries the token, user type, push key and device type needed to register a device for push
 * messages.
 */
package com.obvara.buisness.bean.params;

import com.obvara.buisness.base.BaseParam;

public class RegisterPushParam extends BaseParam {

    //【用户令牌】token: string,
    //【用户类型】user_type: number,
    //【推送唯一标识】pushkey: string,
    //【设备类型 ios android】devicetype: string
    private String token;
    /**
     * Primitive int, so a type that was never set reads 0.
     */
    private int user_type;
    private String pushkey;
    /**
     * Free-form String. Nothing here limits it to ios or android.
     */
    private String devicetype;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public String getPushkey() {
        return pushkey;
    }

    public void setPushkey(String pushkey) {
        this.pushkey = pushkey;
    }

    public String getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }
}
