// Stand-in for Getui push's com.igexin.sdk.message.GTTransmitMessage (the SDK is not served by a
// registry): a pass-through message whose payload the app defines.
package com.igexin.sdk.message;

public class GTTransmitMessage extends GTPushMessage {

    private final byte[] payload;

    public GTTransmitMessage(String taskId, String messageId, String clientId, byte[] payload) {
        super(taskId, messageId, clientId);
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
