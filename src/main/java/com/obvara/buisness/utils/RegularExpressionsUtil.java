package com.obvara.buisness.utils;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * 输入格式校验
 */
public class RegularExpressionsUtil {

    /**
     * 手机号: a mainland mobile number, 11 digits starting with 1.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    /**
     * 密码: 6-20位的数字、字母.
     */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,20}$");

    /**
     * 价格: a plain number with at most two decimals, e.g. "12", "12.5", "0.99".
     */
    private static final Pattern PRICE = Pattern.compile("^(0|[1-9]\\d*)(\\.\\d{1,2})?$");

    /**
     * null is rejected rather than throwing.
     */
    public static boolean isCorrectPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isCorrectPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    /**
     * A goods price: the number format above and more than 0.
     */
    public static boolean isCorrectPrice(String price) {
        // The pattern runs first, so BigDecimal never sees unparseable text; it rejects "01", ".5"
        // and "1.", and signum then rejects "0" and "0.00".
        return price != null && PRICE.matcher(price).matches() && new BigDecimal(price).signum() > 0;
    }
}
