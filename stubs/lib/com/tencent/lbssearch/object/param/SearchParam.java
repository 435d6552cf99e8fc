// Stand-in for the Tencent search SDK's com.tencent.lbssearch.object.param.SearchParam: a keyword place search
// within a circle (Nearby), as the map web service's place search takes it.
package com.tencent.lbssearch.object.param;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SearchParam {

    /** A circle of radius metres around a point; autoExtend widens it when nothing is inside. */
    public static class Nearby {
        private final LatLng center;
        private final int radius;
        private boolean autoExtend = true;

        public Nearby(LatLng center, int radius) {
            this.center = center;
            this.radius = radius;
        }

        public Nearby autoExtend(boolean autoExtend) {
            this.autoExtend = autoExtend;
            return this;
        }

        String boundary() {
            return "nearby(" + center.latitude + "," + center.longitude + "," + radius + "," + (autoExtend ? 1 : 0) + ")";
        }
    }

    private final String keyword;
    private final Nearby boundary;
    private int pageSize = 10;

    public SearchParam(String keyword, Nearby boundary) {
        this.keyword = keyword;
        this.boundary = boundary;
    }

    public SearchParam pageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    /** The web service path and query of this search, relative to the map host. */
    public String toQuery() {
        // This stub always asks for the first page. The SDK's SearchParam can also ask for another
        // page.
        return "ws/place/v1/search?keyword=" + encode(keyword == null ? "" : keyword)
                + "&boundary=" + encode(boundary.boundary()) + "&page_size=" + pageSize + "&page_index=1";
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
