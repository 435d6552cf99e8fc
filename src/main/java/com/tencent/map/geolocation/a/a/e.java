/*
 * Keeps one shared instance that collects text records and sends them in batches through the inner
 * Handler a. The public methods only queue messages on the handler stored in field b, so each one
 * does nothing until b is assigned. Records build up in the handler's buffer, which only
 * handleMessage and its private helpers touch. A flush encodes the buffer with a two-byte length
 * prefix and posts it through b.f.a; when that call returns null, the bytes go to g_3.a instead.
 * Files under g_3's directory whose names start with "d_" are posted again later and deleted once
 * a post returns non-null.
 */
package com.tencent.map.geolocation.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class e {
    private final String e_3 = "DexAsynchHandler";
    public Context d;
    boolean c_3;

    /**
     * This is the shared empty result that b returns for empty input or empty encoding, so every
     * such caller gets this same array.
     */
    private static final byte[] f_3 = new byte[0];
    /**
     * i stamps the header line with the full date and time, and h_3 stamps each record with the
     * time of day only.
     */
    private SimpleDateFormat i = new SimpleDateFormat("yyyyMMdd-HHmmss");
    private SimpleDateFormat h_3 = new SimpleDateFormat("HHmmss");

    public a b;
    private com.tencent.map.geolocation.a.b.a g_3;

    HandlerThread a_4;

    /**
     * Joins three values from g with commas, and the middle value is itself two values joined by
     * "_". Any exception returns an empty string instead of a partial one.
     */
    public final String c() {
        try {
            String deviceId = com.tencent.map.geolocation.a.b.g.a(this.d);
            String deviceModel = com.tencent.map.geolocation.a.b.g.c() + "_" + com.tencent.map.geolocation.a.b.g.b();
            StringBuilder sb = new StringBuilder();
            sb.append(deviceId);
            sb.append(",");
            sb.append(deviceModel);
            sb.append(",");
            sb.append(com.tencent.map.geolocation.a.b.g.d());
            return sb.toString();
        } catch (Exception ignored) {
            return "";
        }
    }

    /**
     * j is volatile so the double-checked locking in a(Context) publishes a fully built instance
     * to other threads.
     */
    private static volatile e j =null;
    private e(Context context) {
        // Only the application context is kept, so the singleton does not hold on to an Activity
        // that was passed in.
        this.d = context.getApplicationContext();
        this.g_3 = new com.tencent.map.geolocation.a.b.a(this.d);
    }

    /**
     * The first caller's context builds the instance; later calls ignore their argument and return
     * the same object.
     */
    public static e a(Context context) {
        if (j == null) {
            synchronized (e.class) {
                if (j == null) {
                    j = new e(context);
                }
            }
        }
        return j;
    }

    /**
     * This returns null until a(Context) has run at least once.
     */
    public static e a() {
        return j;
    }

    public final void a(String name, String value) {
        if (d == null) {
            return;
        }
        // A record is queued as "time,name,value"; for example, at 14:05:09 with name "x" and
        // value "1" the message carries "140509,x,1".
        a(10001, h_3.format(new Date()) + "," + name + "," + value);
    }


    public final void b() {
        if (this.d == null) {
            return;
        }

        // This queues a 10003 message so the handler thread does the flush rather than the caller.
        a(10003, null);
    }


    /**
     * When no handler is set, the message is dropped silently, and the delay passed to b.e.a is
     * zero.
     */
    final void a(int what, String obj) {
        a handler = this.b;
        if (handler == null) {
            return;
        }

        Message message = handler.obtainMessage();
        message.obj = obj;
        message.what = what;
        com.tencent.map.geolocation.a.b.e.a(handler, message, 0L);
    }

    /**
     * Returns true only when there is nothing to send, meaning the input or its encoding is empty.
     * Every other path returns false, including exceptions, which are swallowed.
     */
    public final boolean a(byte[] data) {
        try {
            if (data == null || data.length == 0) {
                return true;
            }
            byte[] encoded = b(data, "YOUR_ENCRYPTION_KEY");
            if (encoded == null || encoded.length == 0) {
                return true;
            }
            // A non-null result from the post ends the call; a null result passes the encoded
            // bytes to g_3.a.
            if (com.tencent.map.geolocation.a.b.f.a("https://analytics.map.qq.com/tr?mllc", encoded) != null) {
                return false;
            }
            this.g_3.a(encoded);
            return false;
        } catch (Throwable ignored) {
            return false;
        }
    }

    // Prepends a two-byte length header to the encoded payload.
    private static byte[] b(byte[] data, String key) {
        if (data == null || data.length == 0) {
            return f_3;
        }
        // The input goes through h.b and then c.a with the key; an empty result from either step
        // returns the shared empty array.
        byte[] encoded = com.tencent.map.geolocation.a.b.c.a(com.tencent.map.geolocation.a.b.h.b(data), key);
        if (encoded == null || encoded.length == 0) {
            return f_3;
        }
        // For a 300-byte encoding the result has 302 bytes: the first two bytes of h.a(300)
        // followed by the encoding at offset 2.
        byte[] result = new byte[(encoded.length + 2)];
        System.arraycopy(com.tencent.map.geolocation.a.b.h.a(encoded.length), 0, result, 0, 2);
        System.arraycopy(encoded, 0, result, 2, encoded.length);
        return result;
    }

    /**
     * The handler runs on the looper it is given, and every buffer read and write happens in
     * handleMessage on that thread.
     */
    public final class a  extends Handler {
        /**
         * This buffer holds one pending batch of "$"-terminated records. It stays empty until a
         * 10002 or 10003 message writes the header line.
         */
        private StringBuilder b = new StringBuilder(1024);





        /**
         * Clears the buffer and writes a single header entry. The header joins "LOC_CORE", a
         * timestamp from i, two values from g, a third value with its colons removed and
         * upper-cased, and "COMP", and it ends with "$".
         */
        private void a() {
            this.b.setLength(0);
            this.b.append("LOC_CORE,").append(e.this.i.format(new Date())).append(',').append(com.tencent.map.geolocation.a.b.g.a(e.this.d)).append(',').append(com.tencent.map.geolocation.a.b.g.b(e.this.d)).append(',').append(com.tencent.map.geolocation.a.b.g.a().replaceAll(":", "").toUpperCase()).append(',').append("COMP$");
        }

        public a(Looper looper) {
            super(looper);
        }

        // Uploads cached report files; a limit of -1 uploads all of them.
        private void a(int limit) {
            // The scan covers the directory held in g_3's field a and considers only files whose
            // names start with "d_".
            if (e.this.g_3 == null) {
                return;
            }
            File cacheDir = e.this.g_3.a;
            if (cacheDir != null && cacheDir.exists() && cacheDir.isDirectory()) {
                File[] listFiles = cacheDir.listFiles();
                if (listFiles != null && listFiles.length > 0) {
                    int count = 0;
                    for (int index = 0; index < listFiles.length; index++) {
                        File cached = listFiles[index];
                        if (cached.exists() && cached.getName().startsWith("d_") && cached.lastModified() - System.currentTimeMillis() <= 864000000L) {
                            count++;
                            // count rises before the check, so with a limit of 1 the first
                            // matching file is processed and the second one ends the scan.
                            if (limit != -1 && count > limit) {
                                return;
                            }
                            // A file with content is deleted only if the post returns non-null.
                            // Empty content, which a(File) also returns for a missing or
                            // unreadable file, deletes the file without posting it.
                            byte[] content = a(cached);
                            if (content != null && content.length > 0) {
                                if (com.tencent.map.geolocation.a.b.f.a("https://analytics.map.qq.com/tr?mllc", content) != null) {
                                    cached.delete();
                                }
                            } else if (content != null && content.length == 0) {
                                cached.delete();
                            }
                        }
                    }
                }
            }
        }

        /**
         * Reads the whole file in 4096-byte chunks. A missing or empty file, or any read error,
         * gives an empty array instead of null.
         */
        private byte[] a(File file) {
            if (!file.exists() || file.length() == 0) {
                return new byte[0];
            }
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            BufferedInputStream inputStream = null;
            byte[] chunk = new byte[4096];
            try {
                inputStream = new BufferedInputStream(new FileInputStream(file));
                while (true) {
                    int read = inputStream.read(chunk);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(chunk, 0, read);
                }
                byte[] content = outputStream.toByteArray();

                // Both streams are closed on the success path and on the error path before
                // returning.
                a(inputStream);
                a(outputStream);
                return content;
            } catch (Throwable ignored) {
                a(inputStream);
                a(outputStream);
                return new byte[0];
            }
        }

        /**
         * Closing is best effort: null is skipped and any throwable from close is ignored.
         */
        private void a(Closeable closeable) {
            try {
                if (closeable != null) {
                    closeable.close();
                }
            } catch (Throwable ignored) {
            }
        }



        @Override
        public final void handleMessage(Message message) {
            super.handleMessage(message);
            // Every case runs inside one catch of Throwable, so a failing message is dropped and
            // the handler keeps processing later ones.
            try {
                switch (message.what) {
                    case 10001:
                        String record = (String) message.obj;
                        this.b.append(record).append("$");
                        // Once the buffer passes 20480 characters, a 10003 flush is queued through
                        // the outer object and does not run inline, so this record stays in the
                        // current batch.
                        if (this.b.length() > 20480) {
                            e.this.b();
                            return;
                        }
                        return;
                    case 10002:
                        a();
                        return;
                    case 10003:
                        // The whole batch, header included, is encoded with the platform default
                        // charset. The buffer is then reset to a fresh header, whatever the upload
                        // returns.
                        e.this.a(b.toString().getBytes());
                        a();
                        return;
                    case 10004:
                        // This posts at most one cached file per run and then queues another 10004
                        // on the outer handler, so after the first 10004 the scan keeps repeating.
                        a(1);
                        com.tencent.map.geolocation.a.b.e.a(e.this.b, 10004, 180000L);
                        return;
                    case 10005:
                        // Copies changed component files into lastComp and swaps them in once every copy succeeded.
                        boolean allMatched = false;
                        Context appContext = e.this.d;
                        File lastCompFolder = new File(appContext.getFilesDir(), "TencentLocation/lastComp");
                        if (!lastCompFolder.exists()) {
                            lastCompFolder.mkdirs();
                        }
                        // The swap goes ahead only when both lists are non-empty and every entry
                        // in compInfos matches a record.
                        List<String> records = g.a(appContext);
                        String compInfoText = com.tencent.map.geolocation.a.b.h.b(appContext, "__SP_Tencent_Loc_COMP_INFO__", "");
                        List<com.tencent.map.geolocation.a.a.a> compInfos = com.tencent.map.geolocation.a.b.h.b(compInfoText);
                        boolean matched = true;
                        if (records == null || records.size() == 0 || compInfos.size() == 0) {
                            matched = false;
                        }
                        if (matched) {
                            Iterator<com.tencent.map.geolocation.a.a.a> compIterator = compInfos.iterator();
                            while (true) {
                                if (!compIterator.hasNext()) {
                                    allMatched = true;
                                    break;
                                }
                                com.tencent.map.geolocation.a.a.a next = compIterator.next();
                                Iterator<String> recordIterator = records.iterator();
                                while (true) {
                                    if (recordIterator.hasNext()) {
                                        String[] split = recordIterator.next().split(",");
                                        // A record matches only if it splits into exactly three
                                        // comma fields equal to c, d as text, and e; for example,
                                        // c="x.jar", d=3, e="abc" matches "x.jar,3,abc".
                                        if (split.length == 3 && next.c.equals(split[0]) && String.valueOf(next.d).equals(split[1]) && next.e.equals(split[2])) {
                                            matched = true;
                                            break;
                                        }
                                    } else {
                                        matched = false;
                                        break;
                                    }
                                }
                                if (!matched) {
                                    break;
                                }
                            }
                        } else {
                            allMatched = false;
                        }
                        if (allMatched) {
                            byte[] copyBuffer = new byte[2048];
                            String compDir = appContext.getFilesDir().getAbsolutePath() + File.separator + "TencentLocation/comp";
                            String lastCompDir = appContext.getFilesDir().getAbsolutePath() + File.separator + "TencentLocation/lastComp";
                            List<com.tencent.map.geolocation.a.a.a> copied = new ArrayList<>();
                            boolean copyFailed = false;
                            for (com.tencent.map.geolocation.a.a.a compInfo : compInfos) {
                                File lastFile = new File(lastCompDir, compInfo.c);
                                // A file is copied only if lastComp lacks it or h.b of the
                                // existing copy differs from e, and it is copied to a "tmp_" name
                                // so the current file stays in place until the swap.
                                if (!lastFile.exists() || !compInfo.e.equals(com.tencent.map.geolocation.a.b.h.b(lastFile))) {
                                    if (com.tencent.map.geolocation.a.b.h.a(compDir + File.separator + compInfo.c, lastCompDir, "tmp_" + compInfo.c, copyBuffer)) {
                                        copied.add(compInfo);
                                    } else {
                                        File tmpFile = new File(lastCompDir + File.separator + "tmp_" + compInfo.c);
                                        if (tmpFile.exists() && tmpFile.isFile()) {
                                            tmpFile.delete();
                                        }
                                        copyFailed = true;
                                    }
                                }
                            }
                            // If any copy fails, every temp file made in this pass is deleted and
                            // lastComp and the stored preferences are left unchanged.
                            if (copyFailed) {
                                Iterator<com.tencent.map.geolocation.a.a.a> copiedIterator = copied.iterator();
                                while (copiedIterator.hasNext()) {
                                    com.tencent.map.geolocation.a.a.a copiedInfo = copiedIterator.next();
                                    File tmpFile = new File(lastCompDir + File.separator + "tmp_" + copiedInfo.c);
                                    if (tmpFile.exists() && tmpFile.isFile()) {
                                        tmpFile.delete();
                                    }
                                }
                                return;
                            }
                            // Files are swapped in once every changed entry was copied; entries
                            // that were already current stay as they are.
                            if (!copied.isEmpty()) {
                                Iterator<com.tencent.map.geolocation.a.a.a> copiedIterator = copied.iterator();
                                while (copiedIterator.hasNext()) {
                                    com.tencent.map.geolocation.a.a.a copiedInfo = copiedIterator.next();
                                    File targetFile = new File(lastCompDir, copiedInfo.c);
                                    if (targetFile.exists() && targetFile.isFile()) {
                                        targetFile.delete();
                                    }
                                    // The old file is deleted first so the rename can place the
                                    // new copy under the final name.
                                    new File(lastCompDir, "tmp_" + copiedInfo.c).renameTo(targetFile);
                                }
                                // The component list and h.a are saved only when at least one file
                                // was replaced; a pass with no changes leaves both preferences as
                                // they were.
                                com.tencent.map.geolocation.a.b.h.a(appContext, "__SP_LAST_TencentLoc_COMP_INFO__", com.tencent.map.geolocation.a.b.h.a(compInfos));
                                com.tencent.map.geolocation.a.b.h.a(appContext, "__SP_LAST_TencentLoc_COMP_SDK_VER__", h.a);
                                return;
                            }
                            return;
                        }
                        return;
                    case 10006:
                        // Every cached file is posted, with no limit, but only when g.c returns
                        // g.a.c.
                        if (com.tencent.map.geolocation.a.b.g.c(e.this.d) == com.tencent.map.geolocation.a.b.g.a.c) {
                            a(-1);
                            return;
                        }
                        return;

                    case 10007:
                        // The batch is encoded and handed straight to g_3.a without a post. The
                        // buffer is then emptied completely, with no new header, unlike 10003.
                        if (b.length() > 0) {
                            byte[] reportData = e.b(this.b.toString().getBytes(), "YOUR_ENCRYPTION_KEY");
                            if (!(reportData == null || reportData.length == 0)) {
                                com.tencent.map.geolocation.a.b.a cache = e.this.g_3;
                                if (cache != null) {
                                    cache.a(reportData);
                                }
                            }
                            b.setLength(0);
                            return;
                        }
                        return;
                    default:
                        return;
                }
            } catch (Throwable ignored) {
            }
        }
    }
}
