/*
 * Data holder for one comment: ids of the comment, user and order, the order number, the
 * commenter's avatar URL and name, a display time, the comment text and a reply. Accessors pass
 * values through unchanged.
 */
package com.obvara.buisness.bean.model;

public class CommenItemInfo {


    /**
     * commentid : 0
     * ordernum : string
     * userid : 0
     * avatar_url : string
     * name : string
     * content : string
     * comment_replay : string
     */

    private long commentid;
    private String ordernum;
    /**
     * Long ids default to 0 and String fields to null until their setters run.
     */
    private long userid;
    private String avatar_url;
    private String name;
    /**
     * time_str is plain display text, not a parsed time, and is not among the documented keys
     * above.
     */
    private String time_str;
    private String content;
    private String comment_replay;

    public long getOrder_id() {
        return order_id;
    }

    public void setOrder_id(long order_id) {
        this.order_id = order_id;
    }

    /**
     * order_id is a long separate from the String ordernum; the class never links them, so either
     * can be set alone.
     */
    private long order_id;

    public long getCommentid() {
        return commentid;
    }

    public void setCommentid(long commentid) {
        this.commentid = commentid;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    public long getUserid() {
        return userid;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime_str() {
        return time_str;
    }

    public void setTime_str(String time_str) {
        this.time_str = time_str;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getComment_replay() {
        return comment_replay;
    }

    public void setComment_replay(String comment_replay) {
        this.comment_replay = comment_replay;
    }
}
