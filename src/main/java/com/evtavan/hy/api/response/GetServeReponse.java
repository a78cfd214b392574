/*
 * Wraps one DataBean under data, on top of what BaseResponse carries. The bean is a flat set of
 * loosely typed values with getter/setter pairs and no logic. Only endTime, luckDrawStartTime and
 * startTime are typed, as long. Every other field is Object, so callers must check the runtime
 * type before casting, and each may be null.
 */
package com.evtavan.hy.api.response;

public class GetServeReponse extends BaseResponse {

    /**
     * Null until setData is called. getData hands back this same reference, so changes made
     * through it show in this response.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without a GetServeReponse instance. Setters do no
     * validation and store whatever they are given, including null for the Object fields.
     */
    public static class DataBean {

        /**
         * Object-typed like most fields here. getActivityIcon returns the stored value unchanged,
         * with no conversion.
         */
        private Object activityIcon;
        /**
         * Primitive long, so an endTime that is never set reads as 0 rather than null. A caller
         * cannot tell a missing value from a real zero.
         */
        private long endTime;
        private Object haveCountdown;
        private Object headIcon;
        private Object isCheckIn;
        private Object isDouble;
        private Object isReceive;
        private Object level;
        /**
         * Like endTime, this defaults to 0 when unset. Nothing here checks its order against
         * startTime or endTime.
         */
        private long luckDrawStartTime;
        private Object nick;
        private Object receiveType;
        private Object redEnvelopeDoubleMoney;
        private Object redEnvelopeId;
        private Object redEnvelopeMoney;
        /**
         * Defaults to 0. Nothing here enforces startTime <= endTime, so any comparison of the two
         * is up to the caller.
         */
        private long startTime;
        private Object time;
        private Object type;
        private Object url;
        private Object week;

        public Object getActivityIcon() {
            return activityIcon;
        }

        public long getEndTime() {
            return endTime;
        }

        public Object getHaveCountdown() {
            return haveCountdown;
        }

        public Object getHeadIcon() {
            return headIcon;
        }

        public Object getIsCheckIn() {
            return isCheckIn;
        }

        public Object getIsDouble() {
            return isDouble;
        }

        public Object getIsReceive() {
            return isReceive;
        }

        public Object getLevel() {
            return level;
        }

        public long getLuckDrawStartTime() {
            return luckDrawStartTime;
        }

        public Object getNick() {
            return nick;
        }

        public Object getReceiveType() {
            return receiveType;
        }

        public Object getRedEnvelopeDoubleMoney() {
            return redEnvelopeDoubleMoney;
        }

        public Object getRedEnvelopeId() {
            return redEnvelopeId;
        }

        public Object getRedEnvelopeMoney() {
            return redEnvelopeMoney;
        }

        public long getStartTime() {
            return startTime;
        }

        public Object getTime() {
            return time;
        }

        public Object getType() {
            return type;
        }

        public Object getUrl() {
            return url;
        }

        public Object getWeek() {
            return week;
        }

        public void setActivityIcon(Object activityIcon) {
            this.activityIcon = activityIcon;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setHaveCountdown(Object haveCountdown) {
            this.haveCountdown = haveCountdown;
        }

        public void setHeadIcon(Object headIcon) {
            this.headIcon = headIcon;
        }

        public void setIsCheckIn(Object isCheckIn) {
            this.isCheckIn = isCheckIn;
        }

        public void setIsDouble(Object isDouble) {
            this.isDouble = isDouble;
        }

        public void setIsReceive(Object isReceive) {
            this.isReceive = isReceive;
        }

        public void setLevel(Object level) {
            this.level = level;
        }

        public void setLuckDrawStartTime(long luckDrawStartTime) {
            this.luckDrawStartTime = luckDrawStartTime;
        }

        public void setNick(Object nick) {
            this.nick = nick;
        }

        public void setReceiveType(Object receiveType) {
            this.receiveType = receiveType;
        }

        public void setRedEnvelopeDoubleMoney(Object redEnvelopeDoubleMoney) {
            this.redEnvelopeDoubleMoney = redEnvelopeDoubleMoney;
        }

        public void setRedEnvelopeId(Object redEnvelopeId) {
            this.redEnvelopeId = redEnvelopeId;
        }

        public void setRedEnvelopeMoney(Object redEnvelopeMoney) {
            this.redEnvelopeMoney = redEnvelopeMoney;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setTime(Object time) {
            this.time = time;
        }

        public void setType(Object type) {
            this.type = type;
        }

        public void setUrl(Object url) {
            this.url = url;
        }

        public void setWeek(Object week) {
            this.week = week;
        }
    }
}
