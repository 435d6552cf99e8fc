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
     * non-2xx replies, so toString() would throw here in that case. The body is parsed again from
     * its toString() text with a new Gson, which only yields the fields if that text is JSON; the
     * result res is never passed to onDataResult or onError.
     */
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        onComplete();
        BaseResult res = new Gson().fromJson(response.body().toString(), BaseResult.class);
    }

    /**
     * Called on network failure or when the response cannot be converted; only onComplete runs, so
     * onError is never reached from here.
     */
    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onComplete();
    }
}
