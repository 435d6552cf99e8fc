/*
 * Holds one goods record under goodsInfo, with its name, category, price, freight, weight, image
 * and combination fields and a nested list of banner images. Most String getters return an empty
 * string for null, and the banner list getter returns an empty list, so callers can read text and
 * iterate without null checks. GoodsBannerListBean's getters are not guarded this way. Numeric
 * fields read 0 when never set.
 */
package com.obvara.buisness.ui.shop_manager.combination.apply;

import java.util.ArrayList;
import java.util.List;

public class OrdinaryGroupApplyBean {

    /**
     * Null until setGoodsInfo is called; getGoodsInfo supplies no default.
     */
    private GoodsInfoBean goodsInfo;

    public GoodsInfoBean getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(GoodsInfoBean goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public static class GoodsInfoBean {

        private String name;
        private String describe;
        private long dataid;
        private int cat;
        private String catName;
        private double price;
        private int goodsType;
        /**
         * freightJZL and freightNotJZL are two separate freight amounts kept as primitive doubles,
         * so both read 0.0 when unset.
         */
        private double freightJZL;
        private double freightNotJZL;
        /**
         * weight and combCount are kept as text rather than numbers, so a missing value reads back
         * as "" instead of 0.
         */
        private String weight;
        private String selectGoodsName;
        private String picurl;
        private int picid;
        private String subIds;
        private String combCount;
        private List<GoodsBannerListBean> goodsBannerList;
        /**
         * Both counts are whole groups and default to 0. The list adapter shows them together as
         * requested and sold.
         */
        private int combTotal;//申请数量
        private int saleTotal;//已售数量

        public int getCombTotal() {
            return combTotal;
        }

        public void setCombTotal(int combTotal) {
            this.combTotal = combTotal;
        }

        public int getSaleTotal() {
            return saleTotal;
        }

        public void setSaleTotal(int saleTotal) {
            this.saleTotal = saleTotal;
        }

        public String getSubIds() {
            return subIds == null ? "" : subIds;
        }

        public void setSubIds(String subIds) {
            this.subIds = subIds;
        }

        public double getFreightNotJZL() {
            return freightNotJZL;
        }

        public void setFreightNotJZL(double freightNotJZL) {
            this.freightNotJZL = freightNotJZL;
        }

        public String getWeight() {
            return weight == null ? "" : weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public double getFreightJZL() {
            return freightJZL;
        }

        public void setFreightJZL(double freightJZL) {
            this.freightJZL = freightJZL;
        }

        public int getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(int goodsType) {
            this.goodsType = goodsType;
        }


        public String getPicurl() {
            return picurl == null ? "" : picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public String getSelectGoodsName() {
            return selectGoodsName == null ? "" : selectGoodsName;
        }

        public void setSelectGoodsName(String selectGoodsName) {
            this.selectGoodsName = selectGoodsName;
        }

        public String getCombCount() {
            return combCount == null ? "" : combCount;
        }

        public void setCombCount(String combCount) {
            this.combCount = combCount;
        }


        public long getDataid() {
            return dataid;
        }

        public void setDataid(long dataid) {
            this.dataid = dataid;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getCat() {
            return cat;
        }

        public void setCat(int cat) {
            this.cat = cat;
        }

        public String getCatName() {
            return catName == null ? "" : catName;
        }

        public void setCatName(String catName) {
            this.catName = catName;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescribe() {
            return describe == null ? "" : describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }


        public int getPicid() {
            return picid;
        }

        public void setPicid(int picid) {
            this.picid = picid;
        }

        /**
         * When the list is null, a new empty ArrayList is returned on each call and is not stored,
         * so anything added to it is lost. After setGoodsBannerList, the stored list itself is
         * returned and changes to it persist.
         */
        public List<GoodsBannerListBean> getGoodsBannerList() {
            if (goodsBannerList == null) {
                return new ArrayList<>();
            }
            return goodsBannerList;
        }

        public void setGoodsBannerList(List<GoodsBannerListBean> goodsBannerList) {
            this.goodsBannerList = goodsBannerList;
        }

        /**
         * One banner image, holding its picture URL, picid and dataid, each returned exactly as
         * stored.
         */
        public static class GoodsBannerListBean {

            private String picurl;
            private long dataid;
            private int picid;

            /**
             * Unlike the outer class's String getters, this one returns null when picurl was never
             * set.
             */
            public String getPicurl() {
                return picurl;
            }

            public void setPicurl(String picurl) {
                this.picurl = picurl;
            }

            public long getDataid() {
                return dataid;
            }

            public void setDataid(long dataid) {
                this.dataid = dataid;
            }

            public int getPicid() {
                return picid;
            }

            public void setPicid(int picid) {
                this.picid = picid;
            }
        }
    }
}
