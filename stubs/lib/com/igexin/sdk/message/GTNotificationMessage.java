// Stand-in for Getui push's com.igexin.sdk.message.GTNotificationMessage (the SDK is not served by a
// registry): a notification the push channel showed.
package com.igexin.sdk.message;

public class GTNotificationMessage extends GTPushMessage {

    private final String title;
    private final String content;

    public GTNotificationMessage(String taskId, String messageId, String clientId, String title, String content) {
        super(taskId, messageId, clientId);
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
