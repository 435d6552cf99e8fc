package com.obvara.buisness.bean.result;

/**
 * Payload of a verification-code request; nothing of it is read.
 */
public class GetVCodeResult {
}
