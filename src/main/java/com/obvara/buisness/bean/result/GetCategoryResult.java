package com.obvara.buisness.bean.result;

import com.obvara.buisness.bean.model.CategoryCatItem;
import java.util.List;

/**
 * All goods categories with their second-level ones.
 */
public class GetCategoryResult {
    /**
     * Unlike GetCategoryBean, the items here are CategoryCatItem, with long ids and local check
     * flags.
     */
    private List<CategoryCatItem> catList;

    public List<CategoryCatItem> getCatList() {
        return catList;
    }
}
