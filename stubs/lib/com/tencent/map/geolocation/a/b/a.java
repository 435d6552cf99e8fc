// Stand-in for an internal class of the Tencent location SDK (com.tencent.map.geolocation.a.b.a), with only what
// the app's bundled a/a/e.java uses: the folder of report files kept for a later upload.
package com.tencent.map.geolocation.a.b;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class a {
    /** The folder; its report files are named d_<time>. */
    public File a;

    public a(Context context) {
        this.a = new File(context.getFilesDir(), "TencentLocation/data");
    }

    /** Keeps one report as a new file in the folder. */
    public void a(byte[] data) {
        if (data == null || data.length == 0) {
            return;
        }
        a.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(a, "d_" + System.currentTimeMillis()))) {
            out.write(data);
        } catch (IOException ignored) {
        }
    }
}
