// Stand-in for the Tencent location SDK's com.tencent.map.geolocation.TencentLocation (the SDK positions with a
// native library that does not run here): a fix as TencentLocationManager hands it to the listener.
package com.tencent.map.geolocation;

import java.util.List;

public interface TencentLocation {
    int ERROR_OK = 0;

    /** The place at the fix (the name of the nearest place). */
    String getName();

    String getCity();

    String getProvince();

    /** Places around the fix, nearest first; empty unless the request level asked for them (4). */
    List<TencentPoi> getPoiList();

    float getAccuracy();

    float getBearing();
}
