/*
 * Models a response whose data nests three levels: ActionDataBean carries a chain id, a node id
 * and an ActionBean, which carries an int type and a ContentBean with content type, render type,
 * delay, url, query string and click and close handler strings. Readers walk data, then action,
 * then content, and each level can be null if it was never assigned.
 */
package com.evtavan.hy.api.response;

public class NewModelActionDataResponse extends BaseResponse {

    private ActionDataBean data;

    public ActionDataBean getData() {
        return data;
    }

    public void setData(ActionDataBean data) {
        this.data = data;
    }

    /**
     * Pairs chainId and nodeId as strings; nothing here ties the node to the chain.
     */
    public static class ActionDataBean {
        private String chainId;
        private String nodeId;
        private ActionBean action;

        public String getChainId() {
            return chainId;
        }

        public void setChainId(String chainId) {
            this.chainId = chainId;
        }

        public String getNodeId() {
            return nodeId;
        }

        public void setNodeId(String nodeId) {
            this.nodeId = nodeId;
        }

        public ActionBean getAction() {
            return action;
        }

        public void setAction(ActionBean action) {
            this.action = action;
        }
    }

    public static class ActionBean {
        /**
         * A bare int with no named constants here; its meaning is fixed by the code that reads it.
         */
        private int type;
        private ContentBean content;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public ContentBean getContent() {
            return content;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }
    }

    public static class ContentBean {

        private int contentType;
        /**
         * Starts at 1, unlike the other int fields, which start at 0, so a ContentBean whose
         * setRenderType is never called reports 1.
         */
        private int renderType = 1;
        /**
         * Plain int with no unit or range check; a negative value is stored as given.
         */
        private int delay;
        private String url;
        private String queryStr;
        /**
         * onClick and onClose are stored as strings, not callbacks, so whatever acts on them must
         * interpret the text.
         */
        private String onClick;
        private String onClose;

        public int getContentType() {
            return contentType;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        public int getRenderType() {
            return renderType;
        }

        public void setRenderType(int renderType) {
            this.renderType = renderType;
        }

        public int getDelay() {
            return delay;
        }

        public void setDelay(int delay) {
            this.delay = delay;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getQueryStr() {
            return queryStr;
        }

        public void setQueryStr(String queryStr) {
            this.queryStr = queryStr;
        }

        public String getOnClick() {
            return onClick;
        }

        public void setOnClick(String onClick) {
            this.onClick = onClick;
        }

        public String getOnClose() {
            return onClose;
        }

        public void setOnClose(String onClose) {
            this.onClose = onClose;
        }
    }
}
