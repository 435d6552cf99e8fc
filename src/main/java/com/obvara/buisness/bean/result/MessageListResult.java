/*
 * Pairs a page of message items with the int havemore paging flag; both have getters only and no
 * setters.
 */
package com.obvara.buisness.bean.result;

import com.obvara.buisness.bean.model.MessageItem;
import java.util.List;

/**
 * One page of messages.
 */
public class MessageListResult {
    private List<MessageItem> messageList;
    private int havemore;

    public List<MessageItem> getMessageList() {
        return messageList;
    }

    public int getHavemore() {
        return havemore;
    }
}
