/*
 * Carries a chat message id together with the name and URL of a file to download; the constructor
 * takes the name before the URL, unlike the field order.
 */
package com.renlerio.common.eventBus;

public class ChatFileDownloadReceiveEvent {
    public String msgId;
    public String downloadUrl;
    public String fileName;

    public ChatFileDownloadReceiveEvent(String msgId, String fileName, String downloadUrl) {
        this.msgId = msgId;
        this.fileName = fileName;
        this.downloadUrl = downloadUrl;
    }
}
