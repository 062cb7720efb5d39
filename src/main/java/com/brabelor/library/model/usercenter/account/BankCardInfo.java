/*
 * Read-only bank card record: account, card type, bank name, a numeric ID and a LogUrl string,
 * exposed by getters; ID reads 0 when nothing has set it.
 */
package com.brabelor.library.model.usercenter.account;

public class BankCardInfo {
    private String Account;
    private String BankCardType;
    private String BankName;
    private long ID;
    private String LogUrl;

    public String getAccount() {
        return Account;
    }

    public String getBankCardType() {
        return BankCardType;
    }

    public String getBankName() {
        return BankName;
    }

    public long getID() {
        return ID;
    }

    public String getLogUrl() {
        return LogUrl;
    }
}
