// Stand-in for an internal class of the Tencent location SDK (com.tencent.map.geolocation.a.b.e), with only what
// the app's bundled a/a/e.java uses: sending handler messages.
package com.tencent.map.geolocation.a.b;

import android.os.Handler;
import android.os.Message;

public final class e {
    private e() {
    }

    public static boolean a(Handler handler, Message message, long delayMillis) {
        return handler != null && message != null && handler.sendMessageDelayed(message, delayMillis);
    }

    public static boolean a(Handler handler, int what, long delayMillis) {
        return handler != null && handler.sendEmptyMessageDelayed(what, delayMillis);
    }
}
