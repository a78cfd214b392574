/*
 * Holds a token and a single simplified user, exposed only through plain getters and setters.
 */
package com.evtavan.hy.api.module;

import com.renlerio.common.domain.UserSimple;

public class AccountUserNew extends BaseModel{
    private String token;
    /**
     * Null until setUser is called.
     */
    private UserSimple user;

    public String getToken() {
        return token;
    }

    public UserSimple getUser() {
        return user;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser(UserSimple userSimpless) {
        this.user = userSimpless;
    }
}
