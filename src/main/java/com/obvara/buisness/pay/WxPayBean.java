/*
 * Models the payment order read from the backend. It nests the pay parameters two levels deep, so
 * callers go through getData().getPay_model() before any field, and neither level is checked for
 * null here. All fields are read through getters only.
 */
package com.obvara.buisness.pay;

/**
 * Payment order: pay_type 1 is Alipay (pay_model.body), otherwise WeChat.
 */
public class WxPayBean {
    private int pay_type;
    private DataBean data;

    public int getPay_type() {
        return pay_type;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private PayModelBean pay_model;

        public PayModelBean getPay_model() {
            return pay_model;
        }

        /**
         * The fields below hold the WeChat request values, sign included, as strings exactly as
         * received; this class neither builds nor checks them.
         */
        public static class PayModelBean {
            private String body;
            private String appid;
            private String partnerid;
            private String prepayid;
            private String noncestr;
            private String timestamp;
            private String sign;

            public String getBody() {
                return body;
            }

            public String getAppid() {
                return appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
