package com.obvara.buisness.bean.model;

import java.util.List;

/**
 * The goods categories of the shop.
 */
public class GetCategoryBean {
    private List<CatListBean> catList;

    public List<CatListBean> getCatList() {
        return catList;
    }

    public static class CatListBean {
        private String dataid;
        private String name;

        public String getDataid() {
            return dataid;
        }

        public String getName() {
            return name;
        }
    }
}
