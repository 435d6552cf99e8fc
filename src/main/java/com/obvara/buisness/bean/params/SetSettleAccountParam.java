package com.obvara.buisness.bean.params;

import com.obvara.buisness.base.BaseParam;

/**
 * Sets the account the shop's money is settled to.
 */
public class SetSettleAccountParam extends BaseParam {
    private String token;
    /**
     * The value is sent as given, and the setter does not check its format.
     */
    private String settlement_account;

    public void setToken(String token) {
        this.token = token;
    }

    public void setSettlement_account(String settlement_account) {
        this.settlement_account = settlement_account;
    }
}
