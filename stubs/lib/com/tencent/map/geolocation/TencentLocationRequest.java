// Stand-in for the Tencent location SDK's com.tencent.map.geolocation.TencentLocationRequest: what a fix must
// carry; level 4 asks for the places around it as well.
package com.tencent.map.geolocation;

/**
 * Keeps only the level, unlike the SDK's request.
 */
public final class TencentLocationRequest {
    private int requestLevel;

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setRequestLevel(int level) {
        this.requestLevel = level;
        return this;
    }

    int getRequestLevel() {
        return requestLevel;
    }
}
