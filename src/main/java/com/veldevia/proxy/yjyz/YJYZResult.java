package com.veldevia.proxy.yjyz;

/** A one-key-login token: tag (the token), seqId (operator token) and operator. */
public class YJYZResult {
    private final String tag;
    private final String seqId;
    private final String operator;

    public YJYZResult(String tag, String seqId, String operator) {
        this.tag = tag;
        this.seqId = seqId;
        this.operator = operator;
    }

    public String getTag() {
        return tag;
    }

    public String getSeqId() {
        return seqId;
    }

    public String getOperator() {
        return operator;
    }
}
