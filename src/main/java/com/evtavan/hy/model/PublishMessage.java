package com.evtavan.hy.model;

/**
 * MQTT action message published by the student client: action, client id and optional data.
 */
public class PublishMessage {
    private String action;
    private String clientId;
    private long time;
    private DataBean data;

    public PublishMessage(String action, String clientId) {
        this(action, clientId, null);
    }

    public PublishMessage(String action, String clientId, DataBean data) {
        this.action = action;
        this.clientId = clientId;
        this.data = data;
        this.time = System.currentTimeMillis();
    }

    public String getAction() {
        return action;
    }

    public String getClientId() {
        return clientId;
    }

    public long getTime() {
        return time;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String content;

        public DataBean(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }
    }
}
