/*
 * Single-method callback that a permission request invokes on success.
 */
package com.obvara.buisness.interf;

/**
 * 权限请求回调
 */
public interface PermissionCallBack {
    void success();
}
