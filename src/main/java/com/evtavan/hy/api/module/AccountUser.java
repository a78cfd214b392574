/*
 * Holds a token and a list of users, exposed only through plain getters and setters.
 */
package com.evtavan.hy.api.module;

import com.renlerio.common.domain.User;

import java.util.List;

public class AccountUser extends BaseModel{
    private String token;
    /**
     * No check is made; it stays null until setUsers is called.
     */
    private List<User> users;

    public String getToken() {
        return token;
    }

    public List<User> getUsers() {
        return users;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }
}
