/*
 * Receives ServiceClient results: onDismiss first, then code 200 gives onSuccess(msg, multidata),
 * 201 onSuccess(bean), failures onError.
 */
package com.obvara.buisness.network;

import com.obvara.buisness.base.BaseResult;

public interface ResponseCodeHandle<T> {

    void onError(String err);

    /**
     * 请求成功
     *
     * @param bean 返回值
     */
    void onSuccess(BaseResult<T> bean);

    void onSuccess(String msg, T multidata);

    /**
     * 取消等待框
     */
    void onDismiss();

}
