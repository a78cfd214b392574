/*
 * Carries a single team id string, set at construction and read back through a getter.
 */
package com.renlerio.common.eventBus;

public class MessageTeamQuitEvent {

    public String teamId;

    public MessageTeamQuitEvent(String teamId) {
        this.teamId = teamId;
    }

    public String getTeamId() {
        return teamId;
    }
}
