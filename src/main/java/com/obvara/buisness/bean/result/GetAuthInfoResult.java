/*
 * Wraps a single AuthInfo object and exposes it only through getAuthInfo.
 */
package com.obvara.buisness.bean.result;

import com.obvara.buisness.bean.model.AuthInfo;

/**
 * The shop's certification data.
 */
public class GetAuthInfoResult {
    private AuthInfo authInfo;

    public AuthInfo getAuthInfo() {
        return authInfo;
    }
}
