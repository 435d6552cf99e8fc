/*
 * Generic HTTP callback giving a typed value or a throwable.
 */
package com.obvara.buisness.interf;

/**
 * http请求回调
 */
public interface RequestInterFace<T> {
    void onSuccess(T value);
    void onError(Throwable e);
}
