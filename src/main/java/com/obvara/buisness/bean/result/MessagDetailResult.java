/*
 * Wraps a single message item under the messageDetail field, read through one getter.
 */
package com.obvara.buisness.bean.result;

import com.obvara.buisness.bean.model.MessageItem;

/**
 * One message.
 */
public class MessagDetailResult {
    private MessageItem messageDetail;

    public MessageItem getMessageDetail() {
        return messageDetail;
    }
}
