/*
 * Holds one page of CommenItemInfo entries and an int havemore flag; the class has getters only
 * and no setters.
 */
package com.obvara.buisness.bean.result;

import com.obvara.buisness.bean.model.CommenItemInfo;
import java.util.List;

/**
 * One page of the shop's comments.
 */
public class CommentListResult {
    private List<CommenItemInfo> commenItemInfos;
    private int havemore;

    public List<CommenItemInfo> getCommenItemInfos() {
        return commenItemInfos;
    }

    public int getHavemore() {
        return havemore;
    }
}
