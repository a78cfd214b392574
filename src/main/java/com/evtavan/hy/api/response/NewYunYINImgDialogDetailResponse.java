/*
 * Models a response whose data is one DataBean with a modal image string, an int id and a modal
 * url string, all stored as given.
 */
package com.evtavan.hy.api.response;

public class NewYunYINImgDialogDetailResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String modalImage;
        /**
         * An int, so an unassigned id reads as 0 while the two strings read as null.
         */
        private int id;
        private String modalUrl;

        public String getModalImage() {
            return modalImage;
        }

        public void setModalImage(String modalImage) {
            this.modalImage = modalImage;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getModalUrl() {
            return modalUrl;
        }

        public void setModalUrl(String modalUrl) {
            this.modalUrl = modalUrl;
        }
    }
}
