package com.obvara.buisness.bean.result;

import com.obvara.buisness.bean.model.NewsItem;

/**
 * One news entry with its HTML content.
 */
public class NewsDetailResult {
    /**
     * Null if the reply omits info, so callers check before reading the news item.
     */
    private NewsItem info;

    public NewsItem getInfo() {
        return info;
    }
}
