package com.obvara.buisness.bean.result;

import com.obvara.buisness.bean.model.OrderItemInfo;
import java.util.List;

/**
 * One page of orders (the name is historical).
 */
public class GetGoodsListResult {
    private List<OrderItemInfo> orderList;
    /**
     * havemore is an int flag, not a count of remaining orders.
     */
    private int havemore;

    public List<OrderItemInfo> getOrderList() {
        return orderList;
    }

    public int getHavemore() {
        return havemore;
    }
}
