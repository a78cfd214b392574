// Stand-in for the app's course server: class groups (ids, settings, members, leaving; kept as IM teams) and teacher evaluations.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.List;

import static standin.server.AccountRoutes.refuse;
import static standin.server.AccountRoutes.required;
import static standin.server.AccountRoutes.rows;
import static standin.server.AccountRoutes.str;

final class MessageRoutes {

    private MessageRoutes() {
    }

    static void register(AppServer s) {
        s.seed("message.json");
        for (JsonObject g : rows(s, "groups")) served(s, g);

        s.onPath("/self/api/mvp/im/groupChat/queryGroupIds", r -> {
            String me = str(s.user(r), "account");
            JsonArray ids = new JsonArray();
            for (JsonObject g : rows(s, "groups")) if (member(g, me) != null) ids.add(Long.parseLong(str(served(s, g), "groupId")));
            return ids;
        });
        AppServer.Handler inviteLink = r -> {
            String id = r.param("groupTId", "");
            return id.isEmpty() ? "" : str(ownGroup(s, r, id), "courseLink");
        };
        s.on("queryInviteCourseLink", inviteLink);
        s.onPath("/self/api/app/mvp/queryInviteCourseLink", inviteLink);
        s.on("queryGroupConfig", r -> {
            JsonObject g = ownGroup(s, r, required(r, "groupId"));
            JsonObject data = new JsonObject();
            data.addProperty("groupId", str(g, "groupId"));
            data.addProperty("courseLink", str(g, "courseLink"));
            return data;
        });
        s.on("queryGroupInfo", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement m : ownGroup(s, r, required(r, "groupId")).getAsJsonArray("members")) list.add(m.deepCopy());
            return list;
        });
        s.on("exsitTeam", r -> {
            JsonObject g = ownGroup(s, r, required(r, "groupId"));
            g.getAsJsonArray("members").remove(member(g, str(s.user(r), "account")));
            NimCore.serverRemoveMember(str(g, "groupId"), str(s.user(r), "account"));
            return true;
        });
        s.on("sendp2pEvaluateResult", r -> {
            JsonObject user = s.user(r);
            String grade = required(r, "grade");
            if (!grade.matches("[1-5]")) throw refuse("评分须为1到5");
            int times = 1;
            for (JsonObject e : AccountRoutes.rowsWhere(s, "teamEvaluations", "uid", str(user, "uid"))) {
                if (!str(e, "groupId").isEmpty()) continue;
                if (str(e, "addressId").equals(r.param("addressId", ""))) throw new AppServer.Refusal("A1003", "已评价");
                times++;
            }
            s.table("teamEvaluations").add(evaluation(user, r.param("addressId", ""), "", grade));
            JsonObject data = new JsonObject();
            data.addProperty("times", String.valueOf(times));
            return data;
        });
        s.on("sendTeamEvaluateResult", r -> {
            JsonObject user = s.user(r);
            String groupId = required(r, "groupId");
            ownGroup(s, r, groupId);
            String score = required(r, "studentEvaluationScore");
            if (!score.matches("[1-5]")) throw refuse("评分须为1到5");
            if (teamEvaluation(s, user, groupId) != null) throw new AppServer.Refusal("A1003", "已评价");
            s.table("teamEvaluations").add(evaluation(user, "", groupId, score));
            JsonObject data = new JsonObject();
            data.addProperty("isFirst", true);
            return data;
        });
        s.on("getTeamEvaluateResult", r -> {
            JsonObject user = s.user(r);
            String groupId = required(r, "groupId");
            ownGroup(s, r, groupId);
            JsonObject e = teamEvaluation(s, user, groupId);
            JsonObject data = new JsonObject();
            data.addProperty("gradeRes", e == null ? 0 : Integer.parseInt(str(e, "grade")));
            return data;
        });
    }

    /** The account's class groups, served with its IM sign-in. */
    static void signedIn(AppServer s, String accId) {
        for (JsonObject g : rows(s, "groups")) if (member(g, accId) != null) served(s, g);
    }

    /** The group, set up as a team of the IM the first time the server serves it (imTeams keeps the ids of those set up). */
    private static JsonObject served(AppServer s, JsonObject g) {
        JsonPrimitive id = new JsonPrimitive(str(g, "groupId"));
        if (!s.table("imTeams").contains(id)) {
            imTeam(g);
            s.table("imTeams").add(id);
        }
        return g;
    }

    /** Sets the group up as a team of the IM, with its members and their names, through the IM's server side. */
    private static void imTeam(JsonObject g) {
        Team team = new Team(str(g, "groupId"));
        team.setName(str(g, "name"));
        team.setAnnouncement(str(g, "announcement"));
        List<TeamMember> members = new ArrayList<>();
        for (JsonElement e : g.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            String role = str(m, "imGroupRole");
            TeamMemberType type = "1".equals(role) ? TeamMemberType.Owner : "2".equals(role) ? TeamMemberType.Manager : TeamMemberType.Normal;
            if (type == TeamMemberType.Owner) team.setCreator(str(m, "accId"));
            members.add(new TeamMember(team.getId(), str(m, "accId"), type));
            NimCore.putUser(str(m, "accId"), str(m, "nick"), "");
        }
        NimCore.serverTeam(team, members);
    }

    private static JsonObject member(JsonObject group, String accId) {
        for (JsonElement m : group.getAsJsonArray("members")) if (accId.equals(str(m.getAsJsonObject(), "accId"))) return m.getAsJsonObject();
        return null;
    }

    /** A group the user is a member of; others are refused. */
    private static JsonObject ownGroup(AppServer s, AppServer.Request r, String groupId) {
        JsonObject g = s.find("groups", "groupId", groupId);
        if (g == null || member(g, str(s.user(r), "account")) == null) throw refuse("您不在该群中");
        return served(s, g);
    }

    private static JsonObject teamEvaluation(AppServer s, JsonObject user, String groupId) {
        for (JsonObject e : AccountRoutes.rowsWhere(s, "teamEvaluations", "uid", str(user, "uid"))) if (groupId.equals(str(e, "groupId"))) return e;
        return null;
    }

    private static JsonObject evaluation(JsonObject user, String addressId, String groupId, String grade) {
        JsonObject e = new JsonObject();
        e.addProperty("uid", str(user, "uid"));
        e.addProperty("addressId", addressId);
        e.addProperty("groupId", groupId);
        e.addProperty("grade", grade);
        return e;
    }
}
