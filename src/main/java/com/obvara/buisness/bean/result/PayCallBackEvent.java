package com.obvara.buisness.bean.result;

/**
 * Payment outcome posted on the EventBus.
 */
public class PayCallBackEvent {
    /**
     * Public and mutable: whoever posts the event fills both; if unset, success is false and
     * message is null.
     */
    public boolean success;
    public String message;
}
