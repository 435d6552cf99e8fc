/*
 * Builds multipart requests from local file paths, sends them through the DataService that
 * ServiceClient creates, and turns each answer into one of two callbacks. Both upload methods
 * first check that every path names an existing regular file, and they report a missing one
 * through fail without touching the network. A reply with no result body is treated as a failure
 * carrying the server's message. onDismiss is left empty in both handlers, so no loading state is
 * shown or hidden from here.
 */
package com.obvara.buisness.utils;

import android.content.Context;
import android.text.TextUtils;

import com.obvara.buisness.FruitShopApplication;
import com.obvara.buisness.bean.result.UploadFileResult;
import com.obvara.buisness.bean.result.UploadFilesResult;
import com.obvara.buisness.network.DataService;
import com.obvara.buisness.network.ResponeHandle;
import com.obvara.buisness.network.ServiceClient;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 上传图片: one file through api/upload/uploadFile, several through api/upload/uploadManyFile.
 * The answer comes back to the callback on the main thread; a transport failure only closes the
 * request, as everywhere in ServiceClient.
 */
public class UploadFileUtils {

    /**
     * Passed to fail when a path is null, does not exist or names a directory.
     */
    private static final String NO_FILE = "图片不存在";

    /**
     * fail receives NO_FILE, the error text from ServiceClient, or the server's message when a
     * reply came back without a result.
     */
    public interface BackUploadFileResult {
        /**
         * @param msg the server's message
         */
        void backUploadFileResult(String msg, UploadFileResult result);

        void fail(String msg);
    }

    public interface BackUploadFilesResult {
        /**
         * @param msg the server's message
         */
        void backUploadFilesResult(String msg, UploadFilesResult result);

        void fail(String msg);
    }

    /**
     * Uploads the file at path (the user's token goes along in the query) and hands back its id
     * and url.
     */
    public static void uploadfile(Context context, String path, final BackUploadFileResult back) {
        // A null path and a path that is not a regular file, such as a missing file or a
        // directory, are both rejected before any request is built.
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            back.fail(NO_FILE);
            return;
        }
        // The token is added only when a user is stored and has a non-empty token; otherwise the
        // upload goes out with an empty query map.
        Map<String, String> query = new HashMap<>();
        String token = FruitShopApplication.getUserInfo() != null ? FruitShopApplication.getUserInfo().getToken() : null;
        if (!TextUtils.isEmpty(token)) {
            query.put("token", token);
        }
        DataService service = ServiceClient.getService(DataService.class, context);
        ServiceClient.setResponeHandle(service.uploadfile(query, part(file)), new ResponeHandle<UploadFileResult>() {
            @Override
            public void onError(String err) {
                back.fail(err);
            }

            @Override
            public void onSuccess(String msg, UploadFileResult result) {
                // A successful reply without a body is reported through fail with the server's
                // message, so backUploadFileResult always gets a non-null result.
                if (result == null) {
                    back.fail(msg);
                } else {
                    back.backUploadFileResult(msg, result);
                }
            }

            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * Uploads the files at paths in one request and hands back their ids and urls, in order.
     */
    public static void uploadfiles(Context context, List<String> paths, final BackUploadFilesResult back) {
        // One bad path aborts the whole batch: fail is called and nothing is sent, even if earlier
        // paths were fine; for example, [a.jpg, missing.jpg] sends no part.
        List<MultipartBody.Part> parts = new ArrayList<>();
        if (paths != null) {
            for (String path : paths) {
                File file = path == null ? null : new File(path);
                if (file == null || !file.isFile()) {
                    back.fail(NO_FILE);
                    return;
                }
                parts.add(part(file));
            }
        }
        // Catches a null or empty list, which would otherwise send a request with no parts.
        if (parts.isEmpty()) {
            back.fail(NO_FILE);
            return;
        }
        DataService service = ServiceClient.getService(DataService.class, context);
        ServiceClient.setResponeHandle(service.uploadManyFile(parts), new ResponeHandle<UploadFilesResult>() {
            @Override
            public void onError(String err) {
                back.fail(err);
            }

            @Override
            public void onSuccess(String msg, UploadFilesResult result) {
                if (result == null) {
                    back.fail(msg);
                } else {
                    back.backUploadFilesResult(msg, result);
                }
            }

            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * Each part is named "file" and carries the file's own name; the type is guessed from the
     * extension, so photo.jpg gives image/jpeg and an unknown extension falls back to
     * application/octet-stream.
     */
    private static MultipartBody.Part part(File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
        return MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(mediaType, file));
    }
}
