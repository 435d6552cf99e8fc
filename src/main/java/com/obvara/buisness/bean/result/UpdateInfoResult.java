package com.obvara.buisness.bean.result;

/**
 * Payload of a profile change; nothing of it is read.
 */
public class UpdateInfoResult {
}
