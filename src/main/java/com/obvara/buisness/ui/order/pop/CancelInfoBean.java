/*
 * Holds one cancel reason's text and whether that reason is selected.
 */
package com.obvara.buisness.ui.order.pop;

/**
 * A cancel reason; check is the local selection.
 */
public class CancelInfoBean {
    private String name;
    private boolean check;

    public CancelInfoBean(String name, boolean check) {
        this.name = name;
        this.check = check;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * The only mutator; name is fixed at construction, so a list can toggle one item in place.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }
}
