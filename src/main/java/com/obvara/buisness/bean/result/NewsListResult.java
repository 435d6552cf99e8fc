/*
 * Pairs a page of news items with the int havemore paging flag, each read through a getter with no
 * setter.
 */
package com.obvara.buisness.bean.result;

import com.obvara.buisness.bean.model.NewsItem;
import java.util.List;

/**
 * One page of news.
 */
public class NewsListResult {
    private List<NewsItem> newsList;
    private int havemore;

    public List<NewsItem> getNewsList() {
        return newsList;
    }

    public int getHavemore() {
        return havemore;
    }
}
