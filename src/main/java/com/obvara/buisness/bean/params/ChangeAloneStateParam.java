/*
 * Carries the token, shop id, item id and operation type for a request that switches one item's
 * listing state.
 */
package com.obvara.buisness.bean.params;

import com.obvara.buisness.base.BaseParam;

public class ChangeAloneStateParam extends BaseParam {
    //【用户令牌】token: string,
    //【店铺ID】shopid: string,
    //【外卖商品ID】dataid: string,
    //操作类型【0上架】【1下架】do_type: string
    private String token;
    private String shopid;
    private String dataid;
    /**
     * Any string is accepted. Nothing here limits it to the two listed codes, so callers must pass
     * a valid one.
     */
    private String do_type;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getDataid() {
        return dataid;
    }

    public void setDataid(String dataid) {
        this.dataid = dataid;
    }

    public String getDo_type() {
        return do_type;
    }

    public void setDo_type(String do_type) {
        this.do_type = do_type;
    }
}
