package com.obvara.buisness.bean.params;

import com.obvara.buisness.base.BaseParam;

/**
 * Puts a platform item on sale (do_type "1") or takes it off (do_type "2").
 */
public class AddOrDelGoodsParam extends BaseParam {
    private String token;
    private String dataid;
    /**
     * do_type is a String, so pass "1" or "2"; DoTypeEnum codes belong to complaintHandle, not to
     * this field.
     */
    private String do_type;

    public void setToken(String token) {
        this.token = token;
    }

    public void setDataid(String dataid) {
        this.dataid = dataid;
    }

    public void setDo_type(String do_type) {
        this.do_type = do_type;
    }
}
