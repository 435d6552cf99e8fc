/*
 * Carries the token, shop id and page number for a paged list request.
 */
package com.obvara.buisness.bean.params;

import com.obvara.buisness.base.BaseParam;

public class CommentListParam extends BaseParam {
    //token为用户授权标识，shopid为店铺ID，page为第几页
   private String token;
   private String shopid;
   /**
    * Boxed Integer, so a page that was never set stays null instead of 0.
    */
   private Integer page;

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

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }
}
