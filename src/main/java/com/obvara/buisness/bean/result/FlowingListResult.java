package com.obvara.buisness.bean.result;

import com.obvara.buisness.bean.model.FlowingInfo;

import java.util.List;

/**
 * One page of the shop's money records, with the balance and the amount still to be settled;
 * havemore 1 means a later page has records.
 */
public class FlowingListResult {
    /**
     * These amounts are doubles, so a value like 0.1 is not exact; round before showing or
     * comparing.
     */
    private double balance;
    private double balance_wait;
    /**
     * This list is null when the payload lacks it.
     */
    private List<FlowingInfo> flowingList;
    private int havemore;

    public double getBalance() {
        return balance;
    }

    public double getBalance_wait() {
        return balance_wait;
    }

    public List<FlowingInfo> getFlowingList() {
        return flowingList;
    }

    public int getHavemore() {
        return havemore;
    }
}
