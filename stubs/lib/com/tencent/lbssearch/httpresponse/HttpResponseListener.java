// Stand-in for the Tencent search SDK's com.tencent.lbssearch.httpresponse.HttpResponseListener: TencentSearch
// calls it on the main thread with the answer or the failure.
package com.tencent.lbssearch.httpresponse;

public interface HttpResponseListener<T extends BaseObject> {
    void onSuccess(int statusCode, T object);

    void onFailure(int statusCode, String responseString, Throwable throwable);
}
