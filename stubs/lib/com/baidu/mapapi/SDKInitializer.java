// Stand-in for the Baidu map SDK's com.baidu.mapapi.SDKInitializer (the SDK is not served by a
// registry): there is no map engine to start; the coordinate type is kept.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static CoordType coordType = CoordType.BD09LL;

    public static void initialize(Context context) {
    }

    public static void setHttpsEnable(boolean enable) {
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }

    public static CoordType getCoordType() {
        return coordType;
    }
}
