/*
 * Carries the token and page number of a picture-store request; page is a primitive, so it reads 0
 * until setPage is called.
 */
package com.obvara.buisness.ui.shop_manager.pick_img;

import com.obvara.buisness.base.BaseParam;

/**
 * One page of the picture store.
 */
public class PickImgParam extends BaseParam {
    private String token;
    private int page;

    public void setToken(String token) {
        this.token = token;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
