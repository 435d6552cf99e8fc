/*
 * Sends request data to the server as a JSON body through a Retrofit DataService, asynchronously.
 * init creates one shared instance holding the Context it is given, and Instance returns it or
 * throws if init has not run. Each handle call lets the callback pick the DataService method
 * through onCall, then enqueues that Call with the same callback receiving the response.
 */
package com.obvara.buisness.network;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obvara.buisness.base.BaseRequestData;
import com.obvara.buisness.base.BaseResult;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;

/**
 * 网络请求处理类
 * <p/>
 * 1、{@link #init(Context)}方法需首先调用，否则{@link #Instance()}会抛出异常
 * 2、{@link #Instance()}方法可用于必须使用内存单例的地方
 * 3、请求数据以JSON形式作为请求体发送
 */
public class DataServiceHandler {

    private static DataServiceHandler instance;

    private final Context context;


    private DataService service;

    private DataServiceHandler(Context context) {
        this.context = context;
    }

    /**
     * 初始化
     */
    public static void init(Context context) {
        if (instance == null) {
            // Later init calls are ignored, so the stored Context is always the one from the first
            // call.
            instance = new DataServiceHandler(context);
        }
    }

    /**
     * 必须使用内存单例的地方
     */
    public static DataServiceHandler Instance() {
        if (instance == null) {
            throw new RuntimeException("请先初始化DataServiceHandler！");
        }
        return instance;
    }

    public <T extends BaseResult> void handle(BaseRequestData baseRequestData, DataServiceCallBack<T> dataServiceCallBack) {
        // Recreated on every call and written to the shared field, replacing the previous call's
        // service.
        service = ServiceClient.getSingletonInstance(context).getRetrofit().create(DataService.class);
        // serializeNulls writes null fields as JSON null instead of dropping them; a null request
        // object becomes the literal body null, which is what the one-argument overload sends.
        Gson gson = new GsonBuilder().serializeNulls().create();
        RequestBody baseRequestDataBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(baseRequestData));
        Call<T> call = dataServiceCallBack.onCall(service, baseRequestDataBody);
        call.enqueue(dataServiceCallBack);
    }

    public <T extends BaseResult> void handle(DataServiceCallBack<T> dataServiceCallBack) {
        handle(null, dataServiceCallBack);
    }

    /**
     * 通过其他url请求服务器数据
     *
     * @param baseUrl
     * @param baseRequestData
     * @param dataServiceCallBack
     * @param <T>
     */
    public <T extends BaseResult> void handle(String baseUrl, String baseRequestData, DataServiceCallBack<T> dataServiceCallBack) {
        // A new Retrofit is built for baseUrl on each call, and the string is sent unchanged, so
        // it must already be JSON.
        service = ServiceClient.geteRetrofitByBaseUrl(baseUrl).create(DataService.class);
        RequestBody baseRequestDataBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), baseRequestData);
        Call<T> call = dataServiceCallBack.onCall(service, baseRequestDataBody);
        call.enqueue(dataServiceCallBack);
    }

}
