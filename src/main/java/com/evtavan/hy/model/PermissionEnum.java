package com.evtavan.hy.model;

public enum PermissionEnum {
    P007("P007");

    private final String value;

    PermissionEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
