// Stand-in for the Baidu map SDK's com.baidu.mapapi.CoordType (the SDK is not served by a registry).
package com.baidu.mapapi;

public enum CoordType {
    BD09LL,
    GCJ02
}
