// Stand-in for NetEase NIM UIKit (not served by any registry): teams known in this process.
package com.netease.nim.uikit.impl.cache;

import com.netease.nimlib.sdk.team.model.Team;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TeamDataCache {
    private static final TeamDataCache INSTANCE = new TeamDataCache();
    private final Map<String, Team> teams = new ConcurrentHashMap<>();

    public static TeamDataCache getInstance() {
        return INSTANCE;
    }

    public Team getTeamById(String id) {
        return id == null ? null : teams.get(id);
    }

    public void addOrUpdateTeam(Team team) {
        if (team != null) teams.put(team.getId(), team);
    }

    public void clear() {
        teams.clear();
    }
}
