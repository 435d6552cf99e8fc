package com.obvara.buisness.network;

import com.google.gson.Gson;
import com.obvara.buisness.base.BaseResult;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class DataServiceCallBack<T extends BaseResult> implements Callback<T> {
    // 发起HTTP请求的入口
    public abstract Call<T> onCall(DataService service, RequestBody body);
    // 正常返回
    protected abstract void onDataResult(T dataResult);
    // 任何情况下的请求结束，可用作一些中间处理..
    protected void onComplete() { }
    // 任何异常的回调
    protected void onError(String msg, String code) { }

    /**
     * Runs on every response, including HTTP error codes. onComplete is called first so cleanup
     * such as hiding a progress view happens before any parsing. response.body() is null for
     * non-2xx replies, in which case onError is called with the HTTP message and code. The body is
     * parsed again from its JSON form with a new Gson; the
     * result res is never passed to onDataResult or onError.
     */
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        onComplete();
        if (response.body() == null) {
            onError(response.message(), String.valueOf(response.code()));
            return;
        }
        BaseResult res = new Gson().fromJson(new Gson().toJson(response.body()), BaseResult.class);
    }

    /**
     * Called on network failure or when the response cannot be converted; onComplete runs, then
     * onError is called with the throwable's message.
     */
    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onComplete();
        onError(t.getMessage(), null);
    }
}
