package com.obvara.buisness.ui.collection;

import com.obvara.buisness.base.BaseParam;

/**
 * Favourites statistics; startTime and endTime (yyyy-MM-dd) are sent only when chosen.
 */
public class CollectionManagerParam extends BaseParam {
    private String token;
    /**
     * Left null unless the user chose a date; uses the same yyyy-MM-dd form as endTime.
     */
    private String startTime;
    private String endTime;

    public void setToken(String token) {
        this.token = token;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
