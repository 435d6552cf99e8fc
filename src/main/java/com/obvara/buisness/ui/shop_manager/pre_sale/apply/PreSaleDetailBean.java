/*
 * One pre-sale item read back for editing. goodsInfo holds the same fields that PreSaleApplyParam
 * sends, but typed as read: price and the freight amounts are primitive doubles here, while the
 * request takes price as a String and freight as nullable Doubles. Filling the form from this bean
 * therefore needs a conversion, and a missing freight cannot show up as null.
 */
package com.obvara.buisness.ui.shop_manager.pre_sale.apply;

import com.obvara.buisness.ui.shop_manager.combination.apply.OrdinaryGroupApplyBean;
import java.util.List;

/**
 * One pre-sale item for editing.
 */
public class PreSaleDetailBean {
    private GoodsInfoBean goodsInfo;

    public GoodsInfoBean getGoodsInfo() {
        return goodsInfo;
    }

    /**
     * Times are "yyyy-MM-dd HH:mm:ss".
     */
    public static class GoodsInfoBean {
        private String name;
        /**
         * A primitive double; turning it back into text with String.valueOf gives 12.5 for 12.5
         * and 10.0 for 10.
         */
        private double price;
        private String subdes;
        private String subdesSub;
        private String weight;
        private String origin;
        private String startTime;
        private String endTime;
        private String sendStartTime;
        private String sendEndTime;
        private String extension_tag;
        /**
         * The id and the URL come as a pair: the request class takes only picid, while picurl is
         * the URL a picture view can load.
         */
        private long picid;
        private String picurl;
        /**
         * Entries use GoodsBannerListBean, which adds nothing to the combo banner type it extends,
         * so banners from both screens share one shape.
         */
        private List<GoodsBannerListBean> goodsBannerList;
        private String content;
        private double freightJZL;
        private double freightNotJZL;
        /**
         * Paired with saleTotal, the number already sold; both are ints and read 0 when not
         * filled.
         */
        private int presaleCount;
        private int saleTotal;

        public String getName() {
            return name;
        }

        public double getPrice() {
            return price;
        }

        public String getSubdes() {
            return subdes;
        }

        public String getSubdesSub() {
            return subdesSub;
        }

        public String getWeight() {
            return weight;
        }

        public String getOrigin() {
            return origin;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getSendStartTime() {
            return sendStartTime;
        }

        public String getSendEndTime() {
            return sendEndTime;
        }

        public String getExtension_tag() {
            return extension_tag;
        }

        public long getPicid() {
            return picid;
        }

        public String getPicurl() {
            return picurl;
        }

        public List<GoodsBannerListBean> getGoodsBannerList() {
            return goodsBannerList;
        }

        public String getContent() {
            return content;
        }

        public double getFreightJZL() {
            return freightJZL;
        }

        public double getFreightNotJZL() {
            return freightNotJZL;
        }

        public int getPresaleCount() {
            return presaleCount;
        }

        public int getSaleTotal() {
            return saleTotal;
        }

        /**
         * A head picture, the same as a combo's.
         */
        public static class GoodsBannerListBean extends OrdinaryGroupApplyBean.GoodsInfoBean.GoodsBannerListBean {
        }
    }
}
