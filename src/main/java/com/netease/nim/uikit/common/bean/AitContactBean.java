package com.netease.nim.uikit.common.bean;

import com.netease.nimlib.sdk.team.model.TeamMember;

/**
 * One row of the @-contact list: type 1 is a letter header, type 2 a team member.
 */
public class AitContactBean {
    private int type;
    private int userType;
    private String firstChart;
    private TeamMember teamMember;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getFirstChart() {
        return firstChart;
    }

    public void setFirstChart(String firstChart) {
        this.firstChart = firstChart;
    }

    public TeamMember getTeamMember() {
        return teamMember;
    }

    public void setTeamMember(TeamMember teamMember) {
        this.teamMember = teamMember;
    }

    @Override
    public int hashCode() {
        int h = type * 31 + (firstChart == null ? 0 : firstChart.hashCode());
        return teamMember == null || teamMember.getAccount() == null ? h : h * 31 + teamMember.getAccount().hashCode();
    }
}
