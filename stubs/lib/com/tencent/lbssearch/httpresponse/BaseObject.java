// Stand-in for the Tencent search SDK's com.tencent.lbssearch.httpresponse.BaseObject: the common part of an
// answer of the map web service (status 0 is success, message says why not).
package com.tencent.lbssearch.httpresponse;

public class BaseObject {
    public int status;
    public String message;
}
