/*
 * Sends the shop's reply text for one comment. It names the comment, the shop and the token, and
 * all four values are Strings set through setters.
 */
package com.obvara.buisness.bean.params;

import com.obvara.buisness.base.BaseParam;

/**
 * The shop's reply to a comment.
 */
public class ReplyCommentParam extends BaseParam {
    private String commentid;
    private String content;
    private String shopid;
    private String token;

    public void setCommentid(String commentid) {
        this.commentid = commentid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
