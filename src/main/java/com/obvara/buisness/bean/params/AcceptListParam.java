package com.obvara.buisness.bean.params;

import com.obvara.buisness.base.BaseParam;

/**
 * Shop request for the order lists and the goods categories. page and type are boxed, so they are
 * sent only when set (type 1 asks for the seckill categories).
 */
public class AcceptListParam extends BaseParam {
    private String shopid;
    private String token;
    /**
     * ComplaintListParam and MessageListParam use a primitive page, which is always sent; a null
     * page here is left out.
     */
    private Integer page;
    /**
     * Setting type back to null drops it from the request again.
     */
    private Integer type;

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
