// Stand-in for an internal class of the Tencent location SDK (com.tencent.map.geolocation.a.b.h), with only what
// the app's bundled a/a/e.java uses: byte, file and preference helpers. The stand-in compresses nothing (b(byte[])
// keeps the bytes) and writes component records as plain "name,version,hash" lines.
package com.tencent.map.geolocation.a.b;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public final class h {
    private static final String PREFS = "TencentLocationStandIn";

    private h() {
    }

    /** The bytes as they are (the stand-in compresses nothing). */
    public static byte[] b(byte[] data) {
        return data == null ? null : data.clone();
    }

    /** A length as two bytes, high byte first. */
    public static byte[] a(int length) {
        return new byte[]{(byte) (length >> 8), (byte) length};
    }

    public static String b(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    public static boolean a(Context context, String key, String value) {
        return prefs(context).edit().putString(key, value).commit();
    }

    /** Component records from their text, one "name,version,hash" per line. */
    public static List<com.tencent.map.geolocation.a.a.a> b(String text) {
        List<com.tencent.map.geolocation.a.a.a> list = new ArrayList<>();
        if (text == null) {
            return list;
        }
        for (String line : text.split("\n")) {
            String[] f = line.split(",");
            if (f.length == 3) {
                com.tencent.map.geolocation.a.a.a r = new com.tencent.map.geolocation.a.a.a();
                r.c = f[0];
                try {
                    r.d = Integer.parseInt(f[1]);
                } catch (NumberFormatException e) {
                    continue;
                }
                r.e = f[2];
                list.add(r);
            }
        }
        return list;
    }

    public static String a(List<com.tencent.map.geolocation.a.a.a> records) {
        StringBuilder sb = new StringBuilder();
        for (com.tencent.map.geolocation.a.a.a r : records) {
            sb.append(r.c).append(',').append(r.d).append(',').append(r.e).append('\n');
        }
        return sb.toString();
    }

    /** MD5 of the file in lower-case hex, or "" when it cannot be read. */
    public static String b(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1; ) {
                md.update(buf, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte x : md.digest()) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** Copies the file at source into folder/name; false when it cannot. */
    public static boolean a(String source, String folder, String name, byte[] buffer) {
        File target = new File(folder, name);
        target.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
