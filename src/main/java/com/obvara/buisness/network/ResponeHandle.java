package com.obvara.buisness.network;

/**
 * 服务器返回消息处理
 *
 */

public interface ResponeHandle<T> {

    /**
     * Receives only a message string; callers also get onDismiss before this.
     */
    void onError(String err);

    /**
     * 请求成功
     *
     * @param datas 返回值
     */
    void onSuccess(String msg, T datas);

    /**
     * 取消等待框
     */
    void onDismiss();
}
