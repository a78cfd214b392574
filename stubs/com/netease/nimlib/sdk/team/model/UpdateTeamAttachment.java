// Stand-in for the NetEase IM SDK (not served by any registry): notification that team fields changed.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;

import java.util.HashMap;
import java.util.Map;

public class UpdateTeamAttachment extends NotificationAttachment {
    private final Map<TeamFieldEnum, Object> updatedFields = new HashMap<>();

    public Map<TeamFieldEnum, Object> getUpdatedFields() {
        return updatedFields;
    }

    public Object getField(TeamFieldEnum field) {
        return updatedFields.get(field);
    }

    public Map.Entry<TeamFieldEnum, Object> getField() {
        return updatedFields.isEmpty() ? null : updatedFields.entrySet().iterator().next();
    }
}
