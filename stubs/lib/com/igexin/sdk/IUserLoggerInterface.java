// Stand-in for Getui push's com.igexin.sdk.IUserLoggerInterface (the SDK is not served by a registry).
package com.igexin.sdk;

public interface IUserLoggerInterface {
    void log(String message);
}
