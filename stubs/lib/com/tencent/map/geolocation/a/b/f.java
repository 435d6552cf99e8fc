// Stand-in for an internal class of the Tencent location SDK (com.tencent.map.geolocation.a.b.f), with only what
// the app's bundled a/a/e.java uses. The stand-in uploads nothing: every upload answers as failed (null), so a
// report stays in the local folder.
package com.tencent.map.geolocation.a.b;

public final class f {
    private f() {
    }

    /** The server's answer to a POST of data to url, or null when the upload failed. */
    public static byte[] a(String url, byte[] data) {
        return null;
    }
}
