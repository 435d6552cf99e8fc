// Stand-in for an internal class of the Tencent location SDK (com.tencent.map.geolocation.a.a.h), with only what
// the app's bundled a/a/e.java uses: the SDK's version name.
package com.tencent.map.geolocation.a.a;

public final class h {
    public static String a = "stand-in";

    private h() {
    }
}
