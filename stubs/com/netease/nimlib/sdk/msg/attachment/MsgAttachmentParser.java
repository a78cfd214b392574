// Stand-in for the NetEase IM SDK (not served by any registry): turns an attachment JSON string back into an attachment.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachmentParser extends Serializable {
    MsgAttachment parse(String attach);
}
