// Stand-in for the Tencent search SDK's com.tencent.lbssearch.TencentSearch: asks the map web service's place
// search (host: system property map.api.url, default https://apis.map.qq.com/) over HTTP on a worker thread
// and answers the listener on the main thread: onSuccess with the places, onFailure with the service's status
// and message or with the network error.
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TencentSearch {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The context is ignored and the query carries no key in this stub, unlike the SDK, which
     * reads the app's map key through the context and sends it with each request.
     */
    public TencentSearch(Context context) {
    }

    public void search(final SearchParam param, final HttpResponseListener<? super SearchResultObject> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final SearchResultObject result = parse(get(param.toQuery()));
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (result.status == 0) {
                                listener.onSuccess(200, result);
                            } else {
                                listener.onFailure(result.status, result.message, null);
                            }
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailure(-1, String.valueOf(e.getMessage()), e);
                        }
                    });
                }
            }
        }, "TencentSearch").start();
    }

    private static String get(String pathAndQuery) throws IOException {
        String host = System.getProperty("map.api.url", "https://apis.map.qq.com/");
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(host + pathAndQuery).build()).execute()) {
            if (r.code() != 200) {
                throw new IOException("HTTP " + r.code());
            }
            return r.body().string();
        }
    }

    /** {status, message, count, data: [{title, address, location: {lat, lng}, ad_info: {province, city, district}}]}. */
    private static SearchResultObject parse(String body) {
        JsonObject o = JsonParser.parseString(body).getAsJsonObject();
        SearchResultObject r = new SearchResultObject();
        r.status = o.get("status").getAsInt();
        r.message = str(o, "message");
        if (r.status != 0) {
            return r;
        }
        r.count = o.has("count") ? o.get("count").getAsInt() : 0;
        r.data = new ArrayList<>();
        JsonArray data = o.has("data") ? o.getAsJsonArray("data") : new JsonArray();
        for (JsonElement e : data) {
            JsonObject p = e.getAsJsonObject();
            SearchResultObject.SearchResultData d = new SearchResultObject.SearchResultData();
            d.title = str(p, "title");
            d.address = str(p, "address");
            JsonObject loc = p.getAsJsonObject("location");
            d.latLng = new LatLng(loc.get("lat").getAsDouble(), loc.get("lng").getAsDouble());
            JsonObject ad = p.getAsJsonObject("ad_info");
            d.ad_info = new SearchResultObject.AdInfo();
            if (ad != null) {
                d.ad_info.province = str(ad, "province");
                d.ad_info.city = str(ad, "city");
                d.ad_info.district = str(ad, "district");
            }
            r.data.add(d);
        }
        return r;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }
}
