package com.evtavan.hy.model;

public enum ThirdOneCountEnum {
    T20001("T20001"), T20002("T20002"), T20003("T20003"), T20004("T20004"), T20005("T20005"), T20006("T20006"),
    T20007("T20007"), T20008("T20008"), T20009("T20009"), T20010("T20010"), T20011("T20011"), T20012("T20012"),
    T20013("T20013"), T20014("T20014"), T20015("T20015"), T20016("T20016"), T20017("T20017"), T20021("T20021"),
    T20022("T20022"), T20023("T20023"), T20025("T20025"), T20026("T20026");

    private final String value;

    ThirdOneCountEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
