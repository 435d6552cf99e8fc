/*
 * Holds one page of a seckill list response in plain fields read through getters, with no setters
 * or logic. The nested row type carries one entry's id, state code, display text, picture, apply
 * time and two counts. havemore is stored and returned as it arrives, with no meaning given to it
 * here.
 */
package com.obvara.buisness.ui.shop_manager.sec_kill;

import java.util.List;

/**
 * One page of the shop's seckill singles or combos.
 */
public class SecKillBean {
    /**
     * Nothing here initializes the list, so getSeckillList can return null and callers need to
     * check for it.
     */
    private List<SeckillListBean> seckillList;
    private int havemore;

    public List<SeckillListBean> getSeckillList() {
        return seckillList;
    }

    public int getHavemore() {
        return havemore;
    }

    /**
     * state 0 under review, 1 on shelf, 2 off shelf, 3 rejected, 4 expired.
     */
    public static class SeckillListBean {
        private long dataid;
        /**
         * An int code with the meanings listed on the class comment; nothing here checks its
         * range.
         */
        private int state;
        private String name;
        private String picurl;
        private String applyTime;
        private int seckillCount;
        private int saleTotal;

        public long getDataid() {
            return dataid;
        }

        public int getState() {
            return state;
        }

        public String getName() {
            return name;
        }

        public String getPicurl() {
            return picurl;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public int getSeckillCount() {
            return seckillCount;
        }

        public int getSaleTotal() {
            return saleTotal;
        }
    }
}
