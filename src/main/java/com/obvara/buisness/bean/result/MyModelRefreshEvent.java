package com.obvara.buisness.bean.result;

/**
 * Posted on the EventBus when the "my" page must reload.
 */
public class MyModelRefreshEvent {
}
