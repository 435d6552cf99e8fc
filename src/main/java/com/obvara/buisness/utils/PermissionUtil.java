/*
 * Runs callBack.success() once every requested runtime permission is held. Permissions already
 * granted call back at once; otherwise AndPermission asks the user and calls back on a grant.
 */
package com.obvara.buisness.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.obvara.buisness.interf.PermissionCallBack;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

/**
 * 运行时权限
 */
public class PermissionUtil {

    /**
     * Asks for permissions (for example Permission.Group.LOCATION) where they are not granted yet,
     * and calls callBack.success() once all are granted; a refusal calls nothing.
     */
    public static void checkPermission(Context context, final PermissionCallBack callBack, String... permissions) {
        // granted stays true only if every permission passes. An empty list leaves it true, so
        // success runs straight away.
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callBack.success();
            return;
        }
        // All of the given permissions are requested again, not only the missing ones.
        AndPermission.with(context)
                .runtime()
                .permission(permissions)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> granted) {
                        // The granted list is not inspected; the callback alone signals success.
                        callBack.success();
                    }
                })
                .start();
    }
}
