package com.obvara.buisness.bean.model;

import java.util.List;

/**
 * A first-level goods category with its second-level ones; check is the local selection.
 */
public class CategoryCatItem {
    private long dataid;
    private String name;
    /**
     * This flag is independent of the check flags in secondList, and nothing here keeps the two in
     * step.
     */
    private boolean check;
    /**
     * It has no default list, so it stays null unless filled; check it before iterating.
     */
    private List<CategoryItem> secondList;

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

    public List<CategoryItem> getSecondList() {
        return secondList;
    }
}
