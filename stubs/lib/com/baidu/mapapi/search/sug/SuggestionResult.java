// Stand-in for the Baidu map SDK's com.baidu.mapapi.search.sug.SuggestionResult (the SDK is not served
// by a registry): a place-name suggestion search's result; SuggestionInfo is one suggested place.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;

public class SuggestionResult {

    public static class SuggestionInfo {

        private String key;
        private String city;
        private String district;
        private LatLng pt;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public LatLng getPt() {
            return pt;
        }

        public void setPt(LatLng pt) {
            this.pt = pt;
        }
    }
}
