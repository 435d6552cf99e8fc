package com.obvara.buisness.bean.model;

/**
 * A second-level goods category; check is the local selection.
 */
public class CategoryItem {
    /**
     * This dataid is a long, while GetCategoryBean.CatListBean carries its dataid as a String.
     */
    private long dataid;
    private String name;
    /**
     * This is a per-item selection flag like CategoryCatItem.check, and it starts false.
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
