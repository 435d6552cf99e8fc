/*
 * Holds the parsed collection-statistics response: a statistics object with total, added and
 * cancelled counts and a list of record entries. CollectionManagerActivity fills it through Gson
 * from the server reply. The field names must therefore match the JSON keys exactly rather than
 * follow Java naming.
 */
package com.obvara.buisness.ui.collection;

import java.util.List;

public class CollectionManagerBean {

    private StatisticsBean statistics;

    public StatisticsBean getStatistics() {
        return statistics;
    }

    public void setStatistics(StatisticsBean statistics) {
        this.statistics = statistics;
    }

    public static class StatisticsBean {

        private int addCount;
        private int count;
        /**
         * Gson matches this field by its exact name, so renaming it without a serialized name
         * would leave the cancelled count at the default 0.
         */
        private int cannelCount;
        /**
         * Null when the reply lacks the key; addAll in the activity then throws, and its catch
         * handles the exception.
         */
        private List<RecordListBean> recordList;

        public int getAddCount() {
            return addCount;
        }

        public void setAddCount(int addCount) {
            this.addCount = addCount;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getCannelCount() {
            return cannelCount;
        }

        public void setCannelCount(int cannelCount) {
            this.cannelCount = cannelCount;
        }

        public List<RecordListBean> getRecordList() {
            return recordList;
        }

        public void setRecordList(List<RecordListBean> recordList) {
            this.recordList = recordList;
        }

        /**
         * One list row; the adapter reads only operation_type, operation_code and operation_count,
         * while shop_id and dataid are carried along.
         */
        public static class RecordListBean {

            /**
             * The adapter treats 0 as an addition and every other value as a cancellation.
             */
            private int operation_type;
            private String operation_code;
            private int operation_count;
            private int shop_id;
            private int dataid;

            public int getShop_id() {
                return shop_id;
            }

            public void setShop_id(int shop_id) {
                this.shop_id = shop_id;
            }

            public int getDataid() {
                return dataid;
            }

            public void setDataid(int dataid) {
                this.dataid = dataid;
            }

            public int getOperation_type() {
                return operation_type;
            }

            public void setOperation_type(int operation_type) {
                this.operation_type = operation_type;
            }

            public String getOperation_code() {
                return operation_code;
            }

            public void setOperation_code(String operation_code) {
                this.operation_code = operation_code;
            }

            public int getOperation_count() {
                return operation_count;
            }

            public void setOperation_count(int operation_count) {
                this.operation_count = operation_count;
            }
        }
    }
}
