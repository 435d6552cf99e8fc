// Stand-in for the Tencent map SDK's com.tencent.tencentmap.mapsdk.maps.TencentMap (the SDK draws with a
// native engine that does not run here). It draws nothing but keeps the map's state: the camera position, the
// device position its location source last reported, and the listeners; a tap on the MapView reaches the
// OnMapClickListener with the point under the finger.
package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;

public class TencentMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    private final UiSettings uiSettings = new UiSettings();
    /** Before any move the map shows Beijing, as a fresh map does. */
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(39.9042, 116.4074), 10);
    private boolean myLocationEnabled;
    private MyLocationStyle myLocationStyle;
    private LocationSource locationSource;
    private boolean sourceActive;
    private Location myLocation;
    private OnMapClickListener onMapClickListener;

    private final LocationSource.OnLocationChangedListener myLocationListener = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
            myLocation = location == null ? null : new Location(location);
        }
    };

    TencentMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Enabling activates the location source (once); disabling deactivates it. */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (enabled) {
            activateSource();
        } else {
            deactivateSource();
        }
    }

    /**
     * Stored only; the SDK draws the position marker in this style.
     */
    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.onMapClickListener = listener;
    }

    /** A new source replaces the active one and is activated at once while my-location is enabled. */
    public void setLocationSource(LocationSource source) {
        deactivateSource();
        locationSource = source;
        if (myLocationEnabled) {
            activateSource();
        }
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.position;
    }

    /** The point the map is centred on and its zoom. */
    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** The device position the location source last reported, or null. */
    public Location getMyLocation() {
        return myLocation == null ? null : new Location(myLocation);
    }

    /**
     * A tap dx, dy pixels from the map's centre: the point there (web-mercator scale of the camera's zoom,
     * at 1 pixel = 1 screen point) goes to the click listener.
     */
    void click(float dx, float dy) {
        LatLng c = cameraPosition.target;
        double metresPerPixel = 156543.03392 * Math.cos(Math.toRadians(c.latitude)) / Math.pow(2, cameraPosition.zoom);
        double lat = c.latitude - dy * metresPerPixel / 111320.0;
        double lng = c.longitude + dx * metresPerPixel / (111320.0 * Math.cos(Math.toRadians(c.latitude)));
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(new LatLng(lat, lng));
        }
    }

    void destroy() {
        deactivateSource();
    }

    private void activateSource() {
        if (locationSource != null && !sourceActive) {
            sourceActive = true;
            locationSource.activate(myLocationListener);
        }
    }

    private void deactivateSource() {
        if (locationSource != null && sourceActive) {
            sourceActive = false;
            locationSource.deactivate();
        }
    }
}
