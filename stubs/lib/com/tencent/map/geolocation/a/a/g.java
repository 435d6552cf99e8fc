// Stand-in for an internal class of the Tencent location SDK (com.tencent.map.geolocation.a.a.g), with only what
// the app's bundled a/a/e.java uses.
package com.tencent.map.geolocation.a.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

final class g {
    private g() {
    }

    /** The "name,version,hash" records of the components the SDK loaded: none, the stand-in loads no components. */
    static List<String> a(Context context) {
        return new ArrayList<>();
    }
}
