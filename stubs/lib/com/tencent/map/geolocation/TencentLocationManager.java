// Stand-in for the Tencent location SDK's com.tencent.map.geolocation.TencentLocationManager (the SDK positions
// with a native library and the device's radios, which do not run here). The device stands still at the
// position of the system property map.location ("lat,lng"; default 30.2792,120.1302, the place 鲜果小铺 of
// the backend stand-in's place data). On each requestLocationUpdates the manager names that position by the
// map web service's reverse geocoder (host: system property map.api.url, default https://apis.map.qq.com/) on
// a worker thread and hands one fix to the listener on the given looper, unless removeUpdates came first; when
// the position cannot be named the listener gets error 1 and the reason.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class TencentLocationManager {
    static final String DEFAULT_POSITION = "30.2792,120.1302";
    private static TencentLocationManager instance;

    private final Set<TencentLocationListener> listeners = new HashSet<>();

    private TencentLocationManager() {
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        return instance;
    }

    public int requestLocationUpdates(final TencentLocationRequest request, final TencentLocationListener listener, Looper looper) {
        synchronized (listeners) {
            listeners.add(listener);
        }
        final Handler handler = new Handler(looper);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Fix fix = null;
                String reason = "OK";
                try {
                    fix = locate(request.getRequestLevel() >= 4);
                } catch (Exception e) {
                    reason = String.valueOf(e.getMessage());
                }
                final Fix result = fix;
                final String why = reason;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (listeners) {
                            if (!listeners.contains(listener)) {
                                return;
                            }
                        }
                        // This runs once per request in this stub, unlike the SDK, which keeps
                        // calling the listener at the request's interval until removeUpdates.
                        listener.onLocationChanged(result, result == null ? 1 : TencentLocation.ERROR_OK, why);
                    }
                });
            }
        }, "TencentLocation").start();
        // This is always 0 here, unlike the SDK, which returns a nonzero code when it cannot
        // register the request, such as when the key or setup is missing.
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /** Names the device position: {result: {address, formatted_addresses.recommend, ad_info, pois}}. */
    private static Fix locate(boolean withPois) throws IOException {
        String[] pos = System.getProperty("map.location", DEFAULT_POSITION).split(",");
        double lat = Double.parseDouble(pos[0].trim()), lng = Double.parseDouble(pos[1].trim());
        String host = System.getProperty("map.api.url", "https://apis.map.qq.com/");
        JsonObject answer = JsonParser.parseString(get(host + "ws/geocoder/v1/?location=" + lat + "," + lng
                + "&get_poi=" + (withPois ? 1 : 0))).getAsJsonObject();
        if (answer.get("status").getAsInt() != 0) {
            throw new IOException(str(answer, "message"));
        }
        JsonObject result = answer.getAsJsonObject("result");
        JsonObject adInfo = result.getAsJsonObject("ad_info");
        Fix fix = new Fix();
        fix.name = str(result.getAsJsonObject("formatted_addresses"), "recommend");
        fix.city = str(adInfo, "city");
        fix.province = str(adInfo, "province");
        if (withPois && result.has("pois")) {
            for (JsonElement e : result.getAsJsonArray("pois")) {
                JsonObject p = e.getAsJsonObject();
                JsonObject loc = p.getAsJsonObject("location");
                fix.pois.add(new Poi(str(p, "title"), str(p, "address"), loc.get("lat").getAsDouble(), loc.get("lng").getAsDouble()));
            }
        }
        return fix;
    }

    private static String get(String url) throws IOException {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (r.code() != 200) {
                throw new IOException("HTTP " + r.code());
            }
            return r.body().string();
        }
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static final class Fix implements TencentLocation {
        String name, city, province;
        final List<TencentPoi> pois = new ArrayList<>();

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getCity() {
            return city;
        }

        @Override
        public String getProvince() {
            return province;
        }

        @Override
        public List<TencentPoi> getPoiList() {
            return pois;
        }

        @Override
        public float getAccuracy() {
            // This is always 25 metres in this stub, unlike the SDK, which reports each fix's own
            // estimated accuracy.
            return 25f;
        }

        @Override
        public float getBearing() {
            // This is always 0 here, unlike the SDK, which reports the direction of travel when it
            // has one.
            return 0f;
        }
    }

    private static final class Poi implements TencentPoi {
        private final String name, address;
        private final double latitude, longitude;

        Poi(String name, String address, double latitude, double longitude) {
            this.name = name;
            this.address = address;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getAddress() {
            return address;
        }

        @Override
        public double getLatitude() {
            return latitude;
        }

        @Override
        public double getLongitude() {
            return longitude;
        }
    }
}
