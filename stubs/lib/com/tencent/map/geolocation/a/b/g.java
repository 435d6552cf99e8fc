// Stand-in for an internal class of the Tencent location SDK (com.tencent.map.geolocation.a.b.g), with only what
// the app's bundled a/a/e.java uses: facts about the device. The stand-in reads no device identifiers.
package com.tencent.map.geolocation.a.b;

import android.content.Context;
import android.os.Build;

public final class g {

    /** Network states. */
    public static final class a {
        /** The network on which kept reports are uploaded. */
        public static final int c = 2;

        private a() {
        }
    }

    private g() {
    }

    /** Device identifier: none in the stand-in. */
    public static String a(Context context) {
        return "";
    }

    /** Subscriber identifier: none in the stand-in. */
    public static String b(Context context) {
        return "";
    }

    /** The current network state: 0, none the stand-in uploads on. */
    public static int c(Context context) {
        return 0;
    }

    /** Hardware address: none in the stand-in. */
    public static String a() {
        return "";
    }

    public static String b() {
        return Build.MODEL;
    }

    public static String c() {
        return Build.MANUFACTURER;
    }

    public static int d() {
        return Build.VERSION.SDK_INT;
    }
}
