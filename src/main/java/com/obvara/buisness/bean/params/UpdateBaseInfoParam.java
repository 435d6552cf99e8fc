/*
 * Carries the token, logo id, description and environment picture ids for a shop basic-info
 * update.
 */
package com.obvara.buisness.bean.params;

import com.obvara.buisness.base.BaseParam;

public class UpdateBaseInfoParam extends BaseParam {
    //【用户令牌】token: string,
    //【用户头像图标资源ID】logoid: string,
    //【店铺说明】subdes: string,
    //【商家环境图，多个使用逗号隔开，例如：4,5,6】picids: string
    private String token;
    private String logoid;
    private String subdes;
    /**
     * Holds the ids as one comma-separated String. It is stored whole and never split or checked
     * here.
     */
    private String picids;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLogoid() {
        return logoid;
    }

    public void setLogoid(String logoid) {
        this.logoid = logoid;
    }

    public String getSubdes() {
        return subdes;
    }

    public void setSubdes(String subdes) {
        this.subdes = subdes;
    }

    public String getPicids() {
        return picids;
    }

    public void setPicids(String picids) {
        this.picids = picids;
    }
}
