/*
 * The answer nests everything under info: shop name, creation time text, address, logo URL and id,
 * a short description, and a list of pictures, each with an id and a URL.
 */
package com.obvara.buisness.bean.result;

import java.util.List;

/**
 * The shop's base information.
 */
public class GetBaseInfoResultBean {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String shopname;
        /**
         * create_time_str arrives already formatted as text, so no date parsing happens here.
         */
        private String create_time_str;
        private String address;
        private String logo_url;
        /**
         * The logo comes both as this numeric id and as the logo_url String.
         */
        private long logoid;
        private String subdes;
        private List<PicListBean> picList;

        public String getShopname() {
            return shopname;
        }

        public String getCreate_time_str() {
            return create_time_str;
        }

        public String getAddress() {
            return address;
        }

        public String getLogo_url() {
            return logo_url;
        }

        public long getLogoid() {
            return logoid;
        }

        public String getSubdes() {
            return subdes;
        }

        public List<PicListBean> getPicList() {
            return picList;
        }

        /**
         * Each picture likewise pairs a long picid with its pic_url String.
         */
        public static class PicListBean {
            private long picid;
            private String pic_url;

            public long getPicid() {
                return picid;
            }

            public String getPic_url() {
                return pic_url;
            }
        }
    }
}
