package com.obvara.buisness.base;

import java.util.Map;

/*******************************************************************************
 * 功能描述	： 请求参数基类 <br>
 *******************************************************************************/

public class BaseParam {

    /**
     * The request map the param was turned into when setSign was called. It stays on the object
     * only: transient, so getMapParams (and Gson) leave it out of the request; the server checks
     * no signature.
     */
    private transient Map<String, String> sign;

    /**
     * Keeps the map as passed. Nothing in this class reads it.
     */
    public void setSign(Map<String, String> sign) {
        this.sign = sign;
    }
}
