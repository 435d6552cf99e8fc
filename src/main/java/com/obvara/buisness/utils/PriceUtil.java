package com.obvara.buisness.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 价格格式
 */
public class PriceUtil {

    /**
     * The price with two decimals, halves rounded up, e.g. 5 gives "5.00" and 2.125 gives "2.13".
     */
    public static String formatPrice2Point(double price) {
        // valueOf goes through the double's shortest text, so 1.005 gives "1.01"; NaN or infinity
        // throws NumberFormatException.
        return BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
