/*
 * A category list read from a response, where each entry also carries a selection flag the screen
 * can change.
 */
package com.obvara.buisness.ui.shop_manager.choosegoods;

import java.util.List;

/**
 * The goods categories to choose from.
 */
public class CGLeftBean {
    private List<CatListBean> catList;

    public List<CatListBean> getCatList() {
        return catList;
    }

    public static class CatListBean {
        private long dataid;
        private String name;
        /**
         * Starts false and has the only setter in this class, so the selection lives on the entry
         * itself.
         */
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
