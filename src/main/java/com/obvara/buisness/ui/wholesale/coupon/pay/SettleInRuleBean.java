/*
 * Holds the list of paid plans, each with an id, a name and a money amount.
 */
package com.obvara.buisness.ui.wholesale.coupon.pay;

import java.util.List;

/**
 * The paid plans to choose from.
 */
public class SettleInRuleBean {
    /**
     * Returned as stored, so it can be null.
     */
    private List<RListBean> rList;

    public List<RListBean> getRList() {
        return rList;
    }

    public static class RListBean {
        private long dataid;
        private String name;
        private double money;

        public long getDataid() {
            return dataid;
        }

        public String getName() {
            return name;
        }

        public double getMoney() {
            return money;
        }
    }
}
