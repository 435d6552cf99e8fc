package com.obvara.buisness.bean.result;

import com.obvara.buisness.bean.model.OrderInfo;

/**
 * Payload of the order detail.
 */
public class AcceptOrderDetailResult {
    /**
     * This field is null when the payload lacks it, so check it before reading the order.
     */
    private OrderInfo orderInfo;

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }
}
