// Stand-in for Tencent iLive live SDK (not served by any registry): role change result.
package com.tencent.livesdk;

public class ILVChangeRoleRes {
    private final String role;

    public ILVChangeRoleRes(String role) {
        this.role = role;
    }

    public String getRole() {
        return role;
    }
}
