package com.obvara.buisness.bean.result;

/**
 * Payload of the version check; nothing of it is read.
 */
public class CheckVersionResult {
}
