/*
 * Holds a phone string and an account string, set in that order by the constructor and readable
 * through public fields or getters.
 */
package com.renlerio.common.eventBus;

public class MessageSaveUserInfoEvent {
    public String phone;
    public String account;

    public MessageSaveUserInfoEvent(String phone, String account) {
        this.phone = phone;
        this.account = account;
    }

    public String getAccount() {
        return account;
    }

    public String getPhone() {
        return phone;
    }
}
