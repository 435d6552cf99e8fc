package com.obvara.buisness.bean.params;

import com.obvara.buisness.base.BaseParam;

/**
 * Changes one item of the profile (type "1": the avatar, content = file id).
 */
public class UpdateInfoParam extends BaseParam {
    private String token;
    /**
     * Only "1" is described; other type values are not defined in this class.
     */
    private String type;
    private String content;

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
