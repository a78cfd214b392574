// Stand-in for the app's course server: the live room (pre-checks, provider, auth, stream and RTC signs, room in/out, hands, quizzes, goods and coupons, attendance and reports, notices, entries, pop-ups and ratings), and the live provider's own server.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;

import static standin.server.CourseRoutes.bought;
import static standin.server.CourseRoutes.copy;
import static standin.server.CourseRoutes.course;
import static standin.server.CourseRoutes.first;
import static standin.server.CourseRoutes.nextChapter;
import static standin.server.CourseRoutes.now;
import static standin.server.CourseRoutes.num;
import static standin.server.CourseRoutes.rows;
import static standin.server.CourseRoutes.str;
import static standin.server.CourseRoutes.uid;

final class LiveRoutes {

    private LiveRoutes() {
    }

    /** The live room stored for a course (a course without one, or not live, is refused). */
    static JsonObject room(AppServer s, String courseId) {
        JsonObject c = course(s, courseId);
        JsonObject room = s.find("liveRooms", "courseId", str(c, "courseId"));
        if (room == null || !CourseRoutes.isLive(c)) throw new AppServer.Refusal("1", "该课程没有直播间");
        return room;
    }

    static JsonObject roomById(AppServer s, String roomId) {
        JsonObject room = s.find("liveRooms", "roomId", roomId == null ? "" : roomId);
        if (room == null) throw new AppServer.Refusal("1", "直播间不存在");
        return room;
    }

    /** A room the user may enter: enrolled or bought, else refused as liveAuth refuses. */
    static JsonObject entered(AppServer s, AppServer.Request r) {
        JsonObject user = s.user(r), room = room(s, r.param("courseId"));
        if (!bought(s, uid(user), str(room, "courseId"))) throw new AppServer.Refusal("2", "您还未报名该课程，无法进入直播间");
        return room;
    }

    static String chapterId(AppServer s, String courseId) {
        JsonObject ch = nextChapter(s, courseId);
        return ch == null ? "" : str(ch, "id");
    }

    static JsonObject result(boolean value) {
        JsonObject o = new JsonObject();
        o.addProperty("result", value);
        return o;
    }

    static JsonObject record(AppServer s, String table, JsonObject user, AppServer.Request r, String... keys) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", uid(user));
        for (String k : keys) row.addProperty(k, r.param(k, ""));
        row.addProperty("time", now());
        s.table(table).add(row);
        return row;
    }

    static JsonObject question(AppServer s, String questionId) {
        JsonObject q = s.find("liveQuestions", "questionId", questionId == null ? "" : questionId);
        if (q == null) throw new AppServer.Refusal("1", "题目不存在");
        return q;
    }

    static JsonObject answer(AppServer s, String userId, String questionId) {
        return first(s, "liveAnswers", a -> userId.equals(str(a, "userId")) && questionId.equals(str(a, "questionId")));
    }

    /** A question as the quiz beans read it, with its attachments when it has any: the dialog grades from its standard answer; the user's answer once given. */
    static JsonObject questionItem(AppServer s, JsonObject q, String userId) {
        JsonObject o = copy(q, "questionId", "type", "content", "analysis", "optionList", "standardAnswer", "contentEnclosure");
        JsonObject a = answer(s, userId, str(q, "questionId"));
        if (a != null) o.addProperty("studentAnswer", str(a, "studentAnswer"));
        return o;
    }

    /** The heartbeat's answer: the seconds until the app reports again. */
    static JsonObject delay() {
        JsonObject o = new JsonObject();
        o.addProperty("delay", 180);
        return o;
    }

    static void register(AppServer s) {
        s.seed("live.json");
        // pre-checks
        s.on("ifMainCourse", r -> result("true".equals(str(room(s, r.param("courseId")), "mainCourse"))));
        s.on("isAllowRtc", r -> result("true".equals(str(room(s, r.param("courseId")), "allowRtc"))));
        s.on("liveAuth", r -> {
            JsonObject room = entered(s, r);
            JsonObject o = new JsonObject();
            o.addProperty("liveRoomId", str(room, "roomId"));
            o.addProperty("permission", "P001");
            o.addProperty("provider", (int) num(room, "provider"));
            return o;
        });
        s.on("getStreamPushStatus", r -> {
            JsonObject room = entered(s, r);
            JsonObject o = new JsonObject();
            o.addProperty("pushStatus", "true".equals(str(room, "pushing")));
            o.addProperty("pushTeacher", str(room, "pushTeacher"));
            o.addProperty("chapterId", chapterId(s, str(room, "courseId")));
            return o;
        });
        s.on("getChapterID", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("chapterId", chapterId(s, str(room(s, r.param("courseId")), "courseId")));
            return o;
        });
        s.on("getLivingProvide", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("provider", (int) num(entered(s, r), "provider"));
            return o;
        });
        s.on("chatroomGetProperties", r -> {
            JsonObject room = entered(s, r);
            JsonObject o = copy(room, "liveType", "name", "notice", "streamWidth", "streamHeight", "functionStatus", "managers");
            o.addProperty("roomid", str(room, "roomId"));
            o.addProperty("supportPhone", "");
            return o;
        });
        s.on("getIsVip", r -> {
            String userId = uid(s.user(r));
            return result(first(s, "orders", o -> userId.equals(str(o, "userId")) && "1111".equals(str(o, "status"))) != null);
        });
        s.on("courseGet", r -> {
            JsonObject c = course(s, r.param("courseId"));
            JsonObject o = copy(c, "courseId", "title", "cover", "courseType", "payType");
            JsonObject room = s.find("liveRooms", "courseId", str(c, "courseId"));
            o.addProperty("analysis", room == null ? "" : str(room, "analysis"));
            return o;
        });
        s.on("myCustomerService", r -> {
            JsonObject o = new JsonObject();
            o.add("list", room(s, r.param("courseId")).get("customerService"));
            return o;
        });
        s.on("getPushTeacherImInfo", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("teacherId", str(entered(s, r), "pushTeacher"));
            return o;
        });
        s.on("chatroomYaoKeTeachersId", r -> str(room(s, r.param("courseId")), "inviteTeacher"));
        s.on("getMsgFilterConfig", r -> s.store.get("chatConfig"));
        // stream and signs
        s.on("getLivingUrl", r -> {
            JsonObject room = entered(s, r);
            if (!"true".equals(str(room, "pushing"))) throw new AppServer.Refusal("21", "老师还未开始上课");
            JsonObject o = copy(room, "streamWidth", "streamHeight");
            o.addProperty("width", (int) num(room, "streamWidth"));
            o.addProperty("height", (int) num(room, "streamHeight"));
            o.addProperty("originalRtmp", "rtmp://127.0.0.1/live/" + str(room, "roomId") + (r.param("streamType", "0").equals("0") ? "" : "_" + r.param("streamType")));
            return o;
        });
        s.on("getRtcPlaySign", r -> {
            JsonObject user = s.user(r), room = entered(s, r);
            JsonObject o = new JsonObject();
            o.addProperty("loginSign", Base64.getEncoder().encodeToString((uid(user) + ":" + str(room, "roomId") + ":trtc").getBytes("UTF-8")));
            o.addProperty("appid", "1400000001");
            o.addProperty("key", str(room, "roomId"));
            return o;
        });
        s.on("getAliRtcPlaySign", r -> {
            JsonObject user = s.user(r), room = entered(s, r);
            JsonObject o = new JsonObject();
            o.addProperty("appid", "ali-app");
            o.addProperty("userid", uid(user));
            o.addProperty("channelId", str(room, "roomId"));
            o.addProperty("nonce", "n" + uid(user));
            o.addProperty("timestamp", System.currentTimeMillis() / 1000 + 3600);
            o.addProperty("token", Base64.getEncoder().encodeToString((uid(user) + ":" + str(room, "roomId") + ":ali").getBytes("UTF-8")));
            o.add("gslb", new JsonArray());
            return o;
        });
        // in the room
        s.on("inToLiveRoom", r -> {
            JsonObject user = s.user(r);
            roomById(s, r.param("roomid"));
            JsonObject row = record(s, "roomVisits", user, r, "roomid", "isRtc");
            row.addProperty("action", "in");
            return new JsonObject();
        });
        s.on("outOfLiveRoom", r -> {
            JsonObject user = s.user(r);
            roomById(s, r.param("roomid"));
            JsonObject row = record(s, "roomVisits", user, r, "roomid", "isRtc");
            row.addProperty("action", "out");
            return new JsonObject();
        });
        s.on("raiseHand", r -> {
            JsonObject user = s.user(r), room = entered(s, r);
            if (first(s, "raisedHands", h -> uid(user).equals(str(h, "userId")) && str(room, "courseId").equals(str(h, "courseId")) && "waiting".equals(str(h, "state"))) != null)
                throw new AppServer.Refusal("1", "您已举手，请等待老师应答");
            record(s, "raisedHands", user, r, "courseId", "classId").addProperty("state", "waiting");
            return new JsonObject();
        });
        stage(s, "inChannel", "onStage");
        stage(s, "outChannel", "offStage");
        stage(s, "acceptInvite", "onStage");
        stage(s, "rejectInvite", "rejected");
        s.on("sendFlower", r -> {
            record(s, "liveReports", s.user(r), r, "roomId", "courseId").addProperty("kind", "flower");
            return new JsonObject();
        });
        // quizzes
        s.on("checkChaperHasTiMus", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("hasQuestion", !rows(s, "liveQuestions", "chapterId", r.param("chapterId", "")).isEmpty());
            return o;
        });
        s.on("getLivingIngTiMu", r -> {
            String userId = uid(s.user(r));
            JsonObject q = first(s, "liveQuestions", x -> r.param("chapterId", "").equals(str(x, "chapterId"))
                    && "true".equals(str(x, "open")) && answer(s, userId, str(x, "questionId")) == null);
            if (q == null) throw new AppServer.Refusal("1", "当前没有进行中的题目");
            return questionItem(s, q, userId);
        });
        s.on("liveCountDown", r -> {
            JsonObject q = question(s, r.param("questionId"));
            JsonObject o = new JsonObject();
            o.addProperty("countDown", "true".equals(str(q, "open")) ? String.valueOf((int) num(q, "seconds")) : "-2");
            return o;
        });
        s.on("livingStudentAnswer", r -> {
            String userId = uid(s.user(r));
            JsonObject q = question(s, r.param("questionId"));
            if (!"true".equals(str(q, "open"))) throw new AppServer.Refusal("1", "该题已结束作答");
            if (answer(s, userId, str(q, "questionId")) != null) throw new AppServer.Refusal("1", "您已作答过该题");
            JsonObject row = record(s, "liveAnswers", s.user(r), r, "chapterId", "questionId", "studentAnswer");
            boolean right = str(q, "standardAnswer").equals(r.param("studentAnswer", ""));
            row.addProperty("correct", right);
            row.addProperty("score", right ? 100 : 0);
            JsonObject o = new JsonObject();
            o.addProperty("correct", right);
            return o;
        });
        s.on("getLivingHistoryTiMus", r -> {
            String userId = uid(s.user(r));
            JsonArray list = new JsonArray();
            for (JsonElement e : rows(s, "liveQuestions", "chapterId", r.param("chapterId", "")))
                list.add(questionItem(s, e.getAsJsonObject(), userId));
            JsonObject o = new JsonObject();
            o.add("list", list);
            return o;
        });
        // goods and coupons
        s.on("courseGoodsList", r -> {
            JsonObject user = s.user(r), room = roomById(s, r.param("roomId"));
            JsonArray list = new JsonArray();
            for (JsonElement e : rows(s, "liveGoods", "courseId", str(room, "courseId"))) {
                JsonObject g = e.getAsJsonObject(), target = course(s, str(g, "targetCourseId"));
                JsonObject o = new JsonObject();
                o.addProperty("couponId", str(g, "couponId"));
                o.addProperty("couponTitle", str(g, "title"));
                o.addProperty("courseId", str(target, "courseId"));
                o.addProperty("courseTitle", str(target, "title"));
                o.addProperty("cover", str(target, "cover"));
                o.addProperty("coursePrice", str(target, "price"));
                o.addProperty("bestPrice", CourseRoutes.money(Math.max(0, num(target, "price") - num(g, "amount"))));
                o.addProperty("buyStatus", bought(s, uid(user), str(target, "courseId")) ? "2" : "0");
                o.addProperty("receiveStatus", first(s, "userCoupons", c -> uid(user).equals(str(c, "userId")) && str(g, "couponId").equals(str(c, "couponId"))) != null ? "2" : "0");
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("list", list);
            o.addProperty("num", list.size());
            return o;
        });
        s.on("courseReceiveCoupon", r -> {
            JsonObject user = s.user(r);
            JsonObject g = s.find("liveGoods", "couponId", r.param("couponId", ""));
            if (g == null) throw new AppServer.Refusal("1", "优惠券不存在");
            if (first(s, "userCoupons", c -> uid(user).equals(str(c, "userId")) && str(g, "couponId").equals(str(c, "couponId"))) != null)
                throw new AppServer.Refusal("1", "您已领取过该优惠券");
            record(s, "userCoupons", user, r, "couponId", "roomId").addProperty("amount", str(g, "amount"));
            return new JsonObject();
        });
        // attendance
        AppServer.Handler mqtt = r -> {
            JsonObject user = s.user(r), room = room(s, r.param("courseId"));
            JsonObject o = copy(s.store.getAsJsonObject("mqttBroker"), "address", "port", "topic", "username", "password", "expireTime");
            o.addProperty("clientId", "stu_" + uid(user) + "_" + str(room, "roomId"));
            return o;
        };
        s.on("attendanceMqtt", mqtt);
        s.on("attendanceMqttForVip", mqtt);
        s.on("reportKaoQin", r -> {
            JsonObject user = s.user(r);
            room(s, r.param("courseId"));
            record(s, "attendance", user, r, "courseId", "classId", "courseName");
            return delay();
        });
        s.on("attendRedress", r -> {
            JsonObject user = s.user(r);
            room(s, r.param("courseId"));
            record(s, "attendance", user, r, "courseId", "classId").addProperty("kind", "redress");
            return delay();
        });
        // reports
        for (String name : new String[]{"httpLiveRoomReport", "httpBatchLocalLiveRoomReport", "exceptionReport"})
            s.on(name, r -> {
                JsonObject row = new JsonObject();
                row.addProperty("kind", name);
                row.addProperty("body", r.body.isEmpty() ? r.params.toString() : r.body);
                s.table("liveReports").add(row);
                return new JsonObject();
            });
        s.on("wsSign", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("sign", Base64.getEncoder().encodeToString((r.param("courseId", "") + ":" + r.param("classId", "")).getBytes("UTF-8")));
            return o;
        });
        // the room's notices, entries, pop-ups and evaluations
        s.on("mvpCheck", r -> {
            JsonObject room = s.find("liveRooms", "courseId", str(course(s, r.param("courseId")), "courseId"));
            return result(room != null && "true".equals(str(room, "mvp")));
        });
        s.on("queryAllScrollConfig", r -> {
            long now = System.currentTimeMillis();
            JsonObject o = new JsonObject();
            o.add("list", CourseRoutes.where(s, "liveMarquees", m -> num(m, "startTime") <= now && (num(m, "endTime") == 0 || now <= num(m, "endTime"))));
            return o;
        });
        s.on("getFloatAdvertiseInfo", r -> {
            long now = System.currentTimeMillis();
            JsonObject e = first(s, "liveEntries", x -> r.param("activityType", "").equals(str(x, "activityType")) && r.param("courseType", "").equals(str(x, "courseType"))
                    && (str(x, "cateId").isEmpty() || r.param("cateId", "").equals(str(x, "cateId")))
                    && num(x, "startTime") <= now && (num(x, "endTime") == 0 || now <= num(x, "endTime")));
            if (e == null) return null;
            JsonObject o = copy(e, "id", "activityIcon", "type", "url");
            o.addProperty("status", now < num(e, "startTime") ? 1 : num(e, "endTime") > 0 && now > num(e, "endTime") ? 3 : 2);
            return o;
        });
        s.on("getDialogAction", r -> {
            record(s, "liveChainActions", s.user(r), r, "sceneCode", "eventId", "triggerType", "courseId", "chainId", "nodeId");
            String event = r.param("eventId", ""), chainId = r.param("chainId", ""), courseId = r.param("courseId", "");
            JsonObject node = first(s, "liveChains", c -> event.equals(str(c, "eventId"))
                    && (chainId.isEmpty() ? !courseId.isEmpty() && courseId.equals(str(c, "courseId")) : chainId.equals(str(c, "chainId"))));
            if (node == null) return null;
            JsonObject chain = copy(node, "chainId", "nodeId"), action = copy(node, "type");
            action.add("content", copy(node, "contentType", "onClick", "onContinue", "onExit"));
            chain.add("action", action);
            JsonObject o = new JsonObject();
            o.add("chainAction", chain);
            return o;
        });
        s.on("getDetainCoursePopup", r -> {
            JsonObject node = first(s, "liveChains", c -> r.param("chainId", "").equals(str(c, "chainId")) && r.param("nodeId", "").equals(str(c, "nodeId")));
            if (node == null) throw new AppServer.Refusal("1", "弹窗不存在");
            JsonObject p = copy(node.getAsJsonObject("popup"), "title", "courseNumberType", "backgroundImage", "startColor", "endColor", "delay");
            p.addProperty("id", str(node, "chainId") + "-" + str(node, "nodeId"));
            JsonArray courses = new JsonArray();
            for (JsonElement id : node.getAsJsonObject("popup").getAsJsonArray("courseIds")) {
                JsonObject c = course(s, id.getAsString());
                JsonObject o = copy(c, "id=courseId", "title", "cover", "price", "originalPrice");
                o.addProperty("applyNumStr", String.valueOf(CourseRoutes.applyNum(s, str(c, "courseId"))));
                courses.add(o);
            }
            p.add("courses", courses);
            JsonObject o = new JsonObject();
            o.add("detailCoursePopup", p);
            return o;
        });
        s.on("getUserVideoEvalution", r -> {
            String userId = uid(s.user(r)), chapterId = r.param("courseChapterId", "");
            JsonObject rule = s.find("scoringRules", "chapterId", chapterId);
            if (rule == null) return null;
            JsonObject given = first(s, "chapterScores", x -> userId.equals(str(x, "userId")) && chapterId.equals(str(x, "courseChapterId")));
            JsonObject o = copy(rule, "id", "description", "guide", "isOpenGuide", "scoringRuleItem=items");
            o.addProperty("isScoring", given == null ? 1 : 0);
            o.addProperty("comment", str(given, "comment"));
            return o;
        });
        s.on("saveUserVideoEvalution", r -> {
            JsonObject user = s.user(r);
            JsonObject rule = s.find("scoringRules", "chapterId", r.param("courseChapterId", ""));
            if (rule == null || !str(rule, "id").equals(r.param("ruleId"))) throw new AppServer.Refusal("1", "本节课没有评价");
            if (first(s, "chapterScores", x -> uid(user).equals(str(x, "userId")) && str(rule, "chapterId").equals(str(x, "courseChapterId"))) != null)
                throw new AppServer.Refusal("1", "您已评价过本节课");
            record(s, "chapterScores", user, r, "courseChapterId", "ruleId", "ruleItemIds", "scores", "comment");
            return new JsonObject();
        });
        provider(s);
    }

    /**
     * The live provider's own server (its host is mapped to this one): a room's live status, its
     * pull addresses and the RTC sign for a user who may enter it.
     */
    private static void provider(AppServer s) {
        s.onPath("/live/liveroom/liveStatus", r -> {
            JsonObject room = roomById(s, r.param("roomId"));
            JsonObject o = new JsonObject();
            o.addProperty("pushStatus", "true".equals(str(room, "pushing")));
            o.addProperty("pushTeacher", str(room, "pushTeacher"));
            return o;
        });
        s.onPath("/live/liveroom/pullAddress", r -> {
            JsonObject room = roomById(s, r.param("roomId"));
            if (!"true".equals(str(room, "pushing"))) throw new AppServer.Refusal("21", "老师还未开始上课");
            String id = str(room, "roomId");
            JsonObject o = new JsonObject();
            o.addProperty("liveRoomId", id);
            o.addProperty("originalRtmp", "rtmp://127.0.0.1/live/" + id);
            o.addProperty("originalFlv", "http://127.0.0.1/live/" + id + ".flv");
            o.addProperty("originalM3u8", "http://127.0.0.1/live/" + id + ".m3u8");
            o.addProperty("width", (int) num(room, "streamWidth"));
            o.addProperty("height", (int) num(room, "streamHeight"));
            o.addProperty("provider", (int) num(room, "provider"));
            o.addProperty("pushUserId", str(room, "pushTeacher"));
            o.addProperty("steamId", id);
            o.addProperty("pushStatus", true);
            return o;
        });
        s.onPath("/live/liveroom/sign", r -> {
            JsonObject room = roomById(s, r.param("roomId")), user = s.find("users", "account", r.param("userId", ""));
            if (user == null || !bought(s, uid(user), str(room, "courseId"))) throw new AppServer.Refusal("2", "您还未报名该课程，无法进入直播间");
            String account = r.param("userId"), provider = r.param("provider", "");
            String token = Base64.getEncoder().encodeToString((account + ":" + str(room, "roomId") + ":" + provider).getBytes("UTF-8"));
            record(s, "rtcSigns", user, r, "roomId", "provider").addProperty("token", token);
            JsonObject o = new JsonObject();
            o.addProperty("appid", str(s.find("liveProviders", "provider", provider), "appid"));
            o.addProperty("userId", account);
            o.addProperty("channelId", str(room, "roomId"));
            o.addProperty("nonce", "n" + uid(user));
            o.addProperty("timeStamp", System.currentTimeMillis() / 1000 + 3600);
            o.addProperty("token", token);
            o.addProperty("privateMapKey", Base64.getEncoder().encodeToString((str(room, "roomId") + ":" + account).getBytes("UTF-8")));
            o.add("gslb", new JsonArray());
            return o;
        });
    }

    /** A student's stage state after a hand (on stage, off stage, invitation refused). */
    private static void stage(AppServer s, String name, String state) {
        s.on(name, r -> {
            JsonObject user = s.user(r);
            JsonObject hand = first(s, "raisedHands", h -> uid(user).equals(str(h, "userId")) && r.param("courseId", "").equals(str(h, "courseId")));
            if (hand == null) hand = record(s, "raisedHands", user, r, "courseId", "classId");
            hand.addProperty("state", state);
            return new JsonObject();
        });
    }
}
