package com.obvara.buisness.ui.extension.expenditure.detail_child

import com.obvara.buisness.network.ResponeHandle
import com.obvara.buisness.network.ServiceClient
import rx.Observable

/**
 * Lets a request be chained as `service.call(map).setResponeHandle(handle)`; hands on to
 * ServiceClient.setResponeHandle, which subscribes and reports to the handle.
 */
fun <T> Observable<*>.setResponeHandle(responeHandle: ResponeHandle<T>) {
    // The observable is untyped, so nothing ties T to the items the request emits.
    ServiceClient.setResponeHandle(this, responeHandle)
}
