/*
 * Holds a single private boxed Long commentid, with no accessors.
 */
package com.obvara.buisness.bean.model;

public class CommentBean {
    private Long commentid;
}
