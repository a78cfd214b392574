/*
 * Carries a chat message id, a file name and an int progress value in public mutable fields that
 * the constructor sets once.
 */
package com.renlerio.common.eventBus;

public class ChatFileDownloadSendEvent {
    public String msgId;
    public int progress;
    public String fileName;
    public ChatFileDownloadSendEvent(String msgId,String fileName, int progress) {
        this.msgId = msgId;
        this.fileName = fileName;
        this.progress = progress;
    }
}
