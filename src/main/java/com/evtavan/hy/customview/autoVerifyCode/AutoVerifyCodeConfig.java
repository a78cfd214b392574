package com.evtavan.hy.customview.autoVerifyCode;

/**
 * Rules for reading a verification code out of an incoming SMS.
 */
public class AutoVerifyCodeConfig {
    private final int codeLength;
    private final int smsCodeType;
    private final String smsBodyStartWith;
    private final String smsBodyContains;
    private final String smsSenderStart;

    private AutoVerifyCodeConfig(Builder b) {
        codeLength = b.codeLength;
        smsCodeType = b.smsCodeType;
        smsBodyStartWith = b.smsBodyStartWith;
        smsBodyContains = b.smsBodyContains;
        smsSenderStart = b.smsSenderStart;
    }

    public int getCodeLength() {
        return codeLength;
    }

    public int getSmsCodeType() {
        return smsCodeType;
    }

    public String getSmsBodyStartWith() {
        return smsBodyStartWith;
    }

    public String getSmsBodyContains() {
        return smsBodyContains;
    }

    public String getSmsSenderStart() {
        return smsSenderStart;
    }

    /** The code in the SMS body, or null when the body does not match the rules. */
    public String extractCode(String body) {
        if (body == null) return null;
        if (smsBodyStartWith != null && !body.startsWith(smsBodyStartWith)) return null;
        if (smsBodyContains != null && !body.contains(smsBodyContains)) return null;
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?<![0-9])[0-9]{" + codeLength + "}(?![0-9])").matcher(body);
        return m.find() ? m.group() : null;
    }

    public static class Builder {
        private int codeLength = 4;
        private int smsCodeType;
        private String smsBodyStartWith;
        private String smsBodyContains;
        private String smsSenderStart;

        public Builder codeLength(int codeLength) {
            this.codeLength = codeLength;
            return this;
        }

        public Builder smsCodeType(int smsCodeType) {
            this.smsCodeType = smsCodeType;
            return this;
        }

        public Builder smsBodyStartWith(String s) {
            this.smsBodyStartWith = s;
            return this;
        }

        public Builder smsBodyContains(String s) {
            this.smsBodyContains = s;
            return this;
        }

        public Builder smsSenderStart(String s) {
            this.smsSenderStart = s;
            return this;
        }

        public AutoVerifyCodeConfig build() {
            return new AutoVerifyCodeConfig(this);
        }
    }
}
