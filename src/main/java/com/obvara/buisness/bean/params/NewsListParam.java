/*
 * Carries only the page number; unlike the other list requests shown, it has no token.
 */
package com.obvara.buisness.bean.params;

import com.obvara.buisness.base.BaseParam;

/**
 * One page of news.
 */
public class NewsListParam extends BaseParam {
    private int page;

    public void setPage(int page) {
        this.page = page;
    }
}
