package com.evtavan.hy.model;

public enum CountEnum {
    C1002("C1002"), C1003("C1003"), C1005("C1005"), C1006("C1006"), C1009("C1009"), C1010("C1010"),
    C1011("C1011"), C1012("C1012"), C1016("C1016"), C1017("C1017"), C1018("C1018"), C1019("C1019"),
    C1020("C1020"), C1021("C1021");

    private final String value;

    CountEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
