package com.obvara.buisness.base;

/*******************************************************************************
 * 功能描述	： 服务器返回数据基类 {code, msg, data, multidata} <br>
 *******************************************************************************/

public class BaseResult<T> {

    /**
     * 200 success, 201 no shop of the chosen type (login family), 202 logged in elsewhere, 107
     * logged out; any other code is an error whose text is msg.
     */
    private int code;
    private String msg;
    private T data;
    /**
     * Typed like data. Gson leaves whichever of the two is absent from the response null.
     */
    private T multidata;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public T getMultidata() {
        return multidata;
    }
}
