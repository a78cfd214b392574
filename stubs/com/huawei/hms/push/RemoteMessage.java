// Stand-in for the Huawei HMS push SDK (not served by any registry): a received data message.
package com.huawei.hms.push;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final String messageId;
    private final String data;
    private final Map<String, String> dataMap;

    public RemoteMessage(String messageId, String data, Map<String, String> dataMap) {
        this.messageId = messageId;
        this.data = data;
        this.dataMap = dataMap == null ? new HashMap<String, String>() : dataMap;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getData() {
        return data;
    }

    public Map<String, String> getDataOfMap() {
        return dataMap;
    }
}
