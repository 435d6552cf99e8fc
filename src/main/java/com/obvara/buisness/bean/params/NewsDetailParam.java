/*
 * Carries the id of one message for a detail request. The id reads 0 until set.
 */
package com.obvara.buisness.bean.params;

import com.obvara.buisness.base.BaseParam;

public class NewsDetailParam extends BaseParam {

    private long dataid; //【消息id】dataid: long,

    public long getDataid() {
        return dataid;
    }

    public void setDataid(long dataid) {
        this.dataid = dataid;
    }
}
