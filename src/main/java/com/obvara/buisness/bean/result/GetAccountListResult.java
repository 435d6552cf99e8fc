/*
 * Wraps the list of Account entries, each giving a user id and a phone, and exposes it through a
 * getter only.
 */
package com.obvara.buisness.bean.result;

import com.obvara.buisness.bean.model.Account;
import java.util.List;

/**
 * The shop's sub-accounts.
 */
public class GetAccountListResult {
    private List<Account> accountList;

    public List<Account> getAccountList() {
        return accountList;
    }
}
