// Stand-in for NetEase NIM UIKit (not served by any registry): teams known in this process.
package com.netease.nim.uikit.impl.cache;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TeamDataCache {
    private static final TeamDataCache INSTANCE = new TeamDataCache();
    private final Map<String, Team> teams = new ConcurrentHashMap<>();

    public static TeamDataCache getInstance() {
        return INSTANCE;
    }

    /** A cached team, else the one the IM SDK holds (as the kit's cache is built from it). */
    public Team getTeamById(String id) {
        if (id == null) return null;
        Team team = teams.get(id);
        if (team == null) {
            team = NIMClient.getService(TeamService.class).queryTeamBlock(id);
            addOrUpdateTeam(team);
        }
        return team;
    }

    public void addOrUpdateTeam(Team team) {
        if (team != null) teams.put(team.getId(), team);
    }

    public void clear() {
        teams.clear();
    }
}
