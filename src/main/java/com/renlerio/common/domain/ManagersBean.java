/*
 * Pairs an account id with a role string. InterRoom keeps a list of these as its managers.
 */
package com.renlerio.common.domain;

import java.io.Serializable;

public class ManagersBean implements Serializable {
    
    /**
     * accid : ty001
     * role : 助教
     */
    private String accid;
    private String role;
    
    public String getAccid() {
        return accid;
    }
    
    public String getRole() {
        return role;
    }
    
    public void setAccid(String accid) {
        this.accid = accid;
    }
    
    public void setRole(String role) {
        this.role = role;
    }
}
