package com.obvara.buisness.ui.shop_manager.sec_kill;

import com.obvara.buisness.ui.shop_manager.combination.apply.OrdinaryGroupApplyBean;

/**
 * One seckill single or combo for editing.
 */
public class SecKillDetailBean {
    private GoodsInfoBean goodsInfo;

    public GoodsInfoBean getGoodsInfo() {
        return goodsInfo;
    }

    /**
     * The fields of a combo plus the seckill ones; applyTime is "yyyy-MM-dd HH:mm:ss".
     */
    public static class GoodsInfoBean extends OrdinaryGroupApplyBean.GoodsInfoBean {
        /**
         * Two old prices are kept apart; as primitives, a missing one reads 0.
         */
        private double priceOld;
        private double goodsOldPrice;
        /**
         * A primitive count, so an absent value and a count of 0 look the same.
         */
        private int seckillCount;
        private String applyTime;

        public double getPriceOld() {
            return priceOld;
        }

        public double getGoodsOldPrice() {
            return goodsOldPrice;
        }

        public int getSeckillCount() {
            return seckillCount;
        }

        public String getApplyTime() {
            return applyTime;
        }
    }
}
