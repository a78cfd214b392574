// Stand-in for the NetEase IM SDK (not served by any registry): a member of a team.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamMemberType;

import java.io.Serializable;
import java.util.Map;

public class TeamMember implements Serializable {
    private final String tid;
    private final String account;
    private TeamMemberType type = TeamMemberType.Normal;
    private String teamNick;
    private boolean mute;
    private boolean inTeam = true;
    private long joinTime = System.currentTimeMillis();
    private Map<String, Object> extension;

    public TeamMember(String tid, String account, TeamMemberType type) {
        this.tid = tid;
        this.account = account;
        this.type = type;
    }

    public String getTid() {
        return tid;
    }

    public String getAccount() {
        return account;
    }

    public TeamMemberType getType() {
        return type;
    }

    public String getTeamNick() {
        return teamNick;
    }

    public void setTeamNick(String teamNick) {
        this.teamNick = teamNick;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isInTeam() {
        return inTeam;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public Map<String, Object> getExtension() {
        return extension;
    }
}
