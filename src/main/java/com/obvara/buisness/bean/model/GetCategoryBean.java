package com.obvara.buisness.bean.model;

import java.util.List;

/**
 * The goods categories of the shop: first-level ones, each with its second-level secondList.
 */
public class GetCategoryBean {
    private List<CatListBean> catList;

    public List<CatListBean> getCatList() {
        return catList;
    }

    public static class CatListBean {
        /**
         * This dataid is a String, unlike the long in CategoryItem and CategoryCatItem, so compare
         * ids in one form.
         */
        private String dataid;
        private String name;
        /**
         * The type lets entries nest deeper than two levels, and nothing here limits the depth.
         */
        private List<CatListBean> secondList;

        public List<CatListBean> getSecondList() {
            return secondList;
        }

        public String getDataid() {
            return dataid;
        }

        public String getName() {
            return name;
        }
    }
}
