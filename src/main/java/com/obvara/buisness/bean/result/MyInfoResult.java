/*
 * Wraps the shop summary detail under the myInfo field, read through one getter.
 */
package com.obvara.buisness.bean.result;

import com.obvara.buisness.bean.model.MyInfoDetail;

/**
 * The signed-in shop's summary.
 */
public class MyInfoResult {
    private MyInfoDetail myInfo;

    public MyInfoDetail getMyInfo() {
        return myInfo;
    }
}
