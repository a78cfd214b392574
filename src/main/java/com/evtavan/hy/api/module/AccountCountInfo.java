package com.evtavan.hy.api.module;

import java.util.List;

public class AccountCountInfo extends BaseModel {
    private int count;
    private List<AccountItem> accounts;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<AccountItem> getAccounts() {
        return accounts;
    }

    public void setAccounts(List<AccountItem> accounts) {
        this.accounts = accounts;
    }

}
