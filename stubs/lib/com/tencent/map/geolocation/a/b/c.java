// Stand-in for an internal class of the Tencent location SDK (com.tencent.map.geolocation.a.b.c), with only what
// the app's bundled a/a/e.java uses. The stand-in encrypts nothing: the report's bytes are kept as they are.
package com.tencent.map.geolocation.a.b;

public final class c {
    private c() {
    }

    public static byte[] a(byte[] data, String key) {
        return data == null ? null : data.clone();
    }
}
