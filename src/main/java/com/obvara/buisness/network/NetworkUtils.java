package com.obvara.buisness.network;

import com.obvara.buisness.utils.CommonUtil;

import java.util.Map;

/**
 * 网络请求工具
 */
public class NetworkUtils {

    /**
     * Same map as CommonUtil.getMapParams: one entry per set field of the param.
     */
    public static <T> Map<String, T> getMapParams(Object param) {
        // This only delegates, so a change to CommonUtil.getMapParams changes every caller of this
        // method too.
        return CommonUtil.getMapParams(param);
    }
}
