// Stand-in for the Tencent search SDK's com.tencent.lbssearch.object.result.SearchResultObject: the places a
// place search found, nearest first.
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.List;

public class SearchResultObject extends BaseObject {

    public static class SearchResultData {
        public String title;
        public String address;
        public LatLng latLng;
        public AdInfo ad_info;
    }

    /** The administrative area a place lies in. */
    public static class AdInfo {
        public String province;
        public String city;
        public String district;
    }

    public int count;
    public List<SearchResultData> data;
}
