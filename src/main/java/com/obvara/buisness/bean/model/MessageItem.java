/*
 * Carries one shop message: id, title, content, time text and read state. Every field is read-only
 * except readState, which setReadState can change locally.
 */
package com.obvara.buisness.bean.model;

/**
 * One message of the shop; readState 1 means read.
 */
public class MessageItem {
    private long messageid;
    private String title;
    private String content;
    /**
     * time is kept as text and is not parsed here.
     */
    private String time;
    private int readState;

    public long getMessageid() {
        return messageid;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public int getReadState() {
        return readState;
    }

    public void setReadState(int readState) {
        this.readState = readState;
    }
}
