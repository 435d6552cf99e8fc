// Stand-in for the Tencent map SDK's com.tencent.tencentmap.mapsdk.maps.LocationSource: the app's source of
// the device position; the map activates it while my-location is enabled.
package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;

public interface LocationSource {

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
