/*
 * Holds the categories of the left-hand column. Each entry pairs an id and a name with a check
 * flag that marks the category as chosen, and setCheck is the one setter, so only that flag
 * changes after parsing.
 */
package com.obvara.buisness.ui.shop_manager.on_sale;

import java.util.List;

/**
 * The goods categories of the wholesale on-sale screen.
 */
public class OSLeftBean {
    private List<CatListBean> catList;

    public List<CatListBean> getCatList() {
        return catList;
    }

    public static class CatListBean {
        private long dataid;
        private String name;
        private boolean check;

        public long getDataid() {
            return dataid;
        }

        public String getName() {
            return name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
