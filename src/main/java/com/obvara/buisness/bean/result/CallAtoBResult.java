package com.obvara.buisness.bean.result;

/**
 * The number to dial for a privacy call.
 */
public class CallAtoBResult {
    /**
     * This field is null when the payload lacks it, and then there is no number to dial.
     */
    private String phone;

    public String getPhone() {
        return phone;
    }
}
