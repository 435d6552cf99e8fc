package com.obvara.buisness.bean.result;

/**
 * Payload of the privacy agreement; nothing of it is read.
 */
public class GetAgreementResult {
}
