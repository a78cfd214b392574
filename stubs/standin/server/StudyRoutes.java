// Stand-in for the app's course server: my courses, live schedule, homework and exams, points (sign-in, tasks, records, exchange) and the new-user challenge.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static standin.server.CourseRoutes.brief;
import static standin.server.CourseRoutes.copy;
import static standin.server.CourseRoutes.course;
import static standin.server.CourseRoutes.first;
import static standin.server.CourseRoutes.money;
import static standin.server.CourseRoutes.newId;
import static standin.server.CourseRoutes.now;
import static standin.server.CourseRoutes.num;
import static standin.server.CourseRoutes.page;
import static standin.server.CourseRoutes.rows;
import static standin.server.CourseRoutes.str;
import static standin.server.CourseRoutes.uid;
import static standin.server.CourseRoutes.where;

final class StudyRoutes {

    /** The days before today that the live list itself shows (the app asks with offSet 3). */
    private static final int HISTORY_AFTER = 3;

    private StudyRoutes() {
    }

    // ---- points ----

    static int points(AppServer s, String userId) {
        int sum = 0;
        for (JsonElement e : rows(s, "pointRecords", "userId", userId)) sum += (int) num(e.getAsJsonObject(), "integral");
        return sum;
    }

    static void addPoints(AppServer s, String userId, int delta, String taskName, String type) {
        JsonObject row = new JsonObject();
        row.addProperty("id", newId(s));
        row.addProperty("userId", userId);
        row.addProperty("integral", delta);
        row.addProperty("taskName", taskName);
        row.addProperty("taskTypeDic", type);
        row.addProperty("createTime", now());
        s.table("pointRecords").add(row);
    }

    /** Points per currency unit. */
    static int rate(AppServer s) {
        JsonObject cfg = s.find("pointConfig", "key", "rate");
        return Math.max(1, (int) num(cfg, "value"));
    }

    static JsonObject exchangeFor(AppServer s, String taskId, String courseId) {
        return first(s, "exchangeCourses", x -> courseId.equals(str(x, "courseId")) && (taskId == null || taskId.isEmpty() || taskId.equals(str(x, "taskId"))));
    }

    /** What is left of an exchange's stock: its stock less the orders that paid for its course with points and were not cancelled. */
    static int stockLeft(AppServer s, JsonObject x) {
        return (int) num(x, "stock") - where(s, "orders", o -> str(x, "courseId").equals(str(o, "goodsId")) && num(o, "integral") > 0
                && !OrderRoutes.CANCELLED.equals(str(o, "status"))).size();
    }

    private static long dayStart(long t, int addDays) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, addDays);
        return c.getTimeInMillis();
    }

    private static JsonArray records(AppServer s, String userId, String type, long from) {
        return where(s, "pointRecords", p -> userId.equals(str(p, "userId")) && (type == null || type.equals(str(p, "taskTypeDic"))) && (long) num(p, "createTime") >= from);
    }

    private static boolean doneToday(AppServer s, String userId, String type) {
        return records(s, userId, type, dayStart(System.currentTimeMillis(), 0)).size() > 0;
    }

    /** Consecutive days signed in, up to and including today (or yesterday when not yet signed today). */
    private static int signDays(AppServer s, String userId) {
        long today = dayStart(System.currentTimeMillis(), 0);
        int days = 0;
        for (int d = doneToday(s, userId, "sign") ? 0 : -1; ; d--) {
            long from = dayStart(today, d), to = dayStart(today, d + 1);
            if (where(s, "pointRecords", p -> userId.equals(str(p, "userId")) && "sign".equals(str(p, "taskTypeDic"))
                    && (long) num(p, "createTime") >= from && (long) num(p, "createTime") < to).size() == 0) return days;
            days++;
        }
    }

    private static int signIntegral(AppServer s, int day) {
        JsonArray stages = s.table("signStages");
        int value = 0;
        for (JsonElement e : stages) if (num(e.getAsJsonObject(), "time") <= day) value = (int) num(e.getAsJsonObject(), "integral");
        return value;
    }

    private static JsonObject task(AppServer s, String type) {
        JsonObject t = s.find("tasks", "taskType", type);
        if (t == null) t = s.find("tasks", "code", type);
        if (t == null) throw new AppServer.Refusal("1", "任务不存在");
        return t;
    }

    // ---- my courses ----

    private static JsonArray myCourses(AppServer s, String userId, String teachingMethod) {
        JsonArray out = new JsonArray();
        for (String id : CourseRoutes.myCourseIds(s, userId)) {
            JsonObject c = s.find("courses", "courseId", id);
            if (c == null) continue;
            JsonObject b = brief(s, c);
            if (teachingMethod == null || teachingMethod.isEmpty() || "0".equals(teachingMethod) || teachingMethod.equals(str(b, "teachingMethod"))) out.add(b);
        }
        return out;
    }

    private static JsonObject courseItem(JsonObject b) {
        JsonObject o = copy(b, "courseId", "title", "price", "chapterNum", "cover", "icon=cover", "liveStatus", "nextStartTime", "teachingMethod", "applyNumNew", "payType", "teacherName", "classId=courseId");
        o.addProperty("id", (int) num(b, "courseId"));
        o.addProperty("applyNum", (int) num(b, "applyNum"));
        o.addProperty("courseType", (int) num(b, "courseType"));
        o.addProperty("endChapterNum", "0");
        return o;
    }

    /** Live chapters of the user's live courses between two times, as CourseItem rows. */
    private static JsonArray liveChapters(AppServer s, String userId, long from, long to) {
        JsonArray out = new JsonArray();
        for (JsonElement e : myCourses(s, userId, CourseRoutes.LIVE))
            for (JsonElement ch : CourseRoutes.chapters(s, str(e.getAsJsonObject(), "courseId"))) {
                long start = (long) num(ch.getAsJsonObject(), "startTime");
                if (start < from || start >= to) continue;
                JsonObject o = courseItem(e.getAsJsonObject());
                o.addProperty("chapterId", str(ch.getAsJsonObject(), "id"));
                o.addProperty("chapterName", str(ch.getAsJsonObject(), "title"));
                o.addProperty("period", str(e.getAsJsonObject(), "period"));
                o.addProperty("liveDate", dayStart(start, 0));
                o.addProperty("liveTime", start);
                o.addProperty("liveStatus", CourseRoutes.liveStatus(start, (long) num(ch.getAsJsonObject(), "endTime")));
                o.addProperty("hasVideo", ch.getAsJsonObject().has("videos") ? "1" : "0");
                out.add(o);
            }
        return out;
    }

    /** The share of the course's lesson time the user has watched (watch progress per video), as a fraction. */
    private static String schedule(AppServer s, String userId, JsonArray chapters) {
        double total = 0, watched = 0;
        for (JsonElement ch : chapters) {
            JsonElement vs = ch.getAsJsonObject().get("videos");
            if (vs != null) for (JsonElement v : vs.getAsJsonArray()) {
                double seconds = num(v.getAsJsonObject(), "seconds");
                total += seconds;
                watched += Math.min(seconds, num(PlayRoutes.progress(s, userId, str(v.getAsJsonObject(), "videoId")), "playbackProgress"));
            }
        }
        return total == 0 ? "0" : String.valueOf(watched / total);
    }

    // ---- exams ----

    private static JsonObject exam(AppServer s, String userId, String id) {
        JsonObject e = s.find("exams", "id", id == null ? "" : id);
        if (e == null || !CourseRoutes.myCourseIds(s, userId).contains(str(e, "courseId"))) throw new AppServer.Refusal("1", "作业不存在");
        return e;
    }

    private static JsonObject result(AppServer s, String userId, String examId) {
        return first(s, "examResults", x -> userId.equals(str(x, "userId")) && examId.equals(str(x, "examId")));
    }

    private static boolean hasEssay(JsonObject e) {
        for (JsonElement q : e.getAsJsonArray("questions")) if ("5".equals(str(q.getAsJsonObject(), "type"))) return true;
        return false;
    }

    private static String normalise(String answer) {
        String[] parts = answer == null ? new String[0] : answer.replace(" ", "").split(",");
        Arrays.sort(parts);
        return String.join(",", parts);
    }

    /** Scores one answer: 1 right, 2 wrong, "" when a teacher must mark it (essay). */
    private static String judge(JsonObject q, JsonElement answer) {
        String type = str(q, "type");
        if ("5".equals(type)) return "";
        if (answer == null || answer.isJsonNull()) return "2";
        if ("3".equals(type)) {
            if (!answer.isJsonArray()) return "2";
            JsonArray want = q.getAsJsonArray("answer");
            for (JsonElement w : want) {
                boolean ok = false;
                for (JsonElement a : answer.getAsJsonArray())
                    if (str(a.getAsJsonObject(), "slot").equals(str(w.getAsJsonObject(), "slot"))
                            && str(a.getAsJsonObject(), "answer").trim().equalsIgnoreCase(str(w.getAsJsonObject(), "answer").trim())) ok = true;
                if (!ok) return "2";
            }
            return "1";
        }
        return normalise(q.get("answer").getAsString()).equals(normalise(answer.getAsString())) ? "1" : "2";
    }

    private static JsonObject paper(AppServer s, JsonObject e, JsonObject res, boolean review) {
        JsonObject p = copy(e, "paperName", "examDuration", "classNane", "startTime", "endTime", "paperType");
        JsonObject answers = res != null && res.has("answers") ? res.getAsJsonObject("answers") : new JsonObject();
        JsonObject groups = new JsonObject();
        int index = 0;
        for (JsonElement qe : e.getAsJsonArray("questions")) {
            JsonObject q = qe.getAsJsonObject();
            JsonObject o = copy(q, "id", "questionScore=score", "questionTypeCode=type");
            o.addProperty("questionIndex", String.valueOf(++index));
            o.addProperty("isRequired", "1");
            JsonObject content = new JsonObject();
            content.addProperty("text", str(q, "content"));
            content.add("multimedia", new JsonArray());
            o.addProperty("questionContent", content.toString());
            o.addProperty("questionOption", q.has("options") ? q.get("options").toString() : "[]");
            JsonElement a = answers.get(str(q, "id"));
            o.addProperty("studentAnswer", a == null ? "" : a.isJsonPrimitive() ? a.getAsString() : a.toString());
            if (review) {
                o.addProperty("questionAnswer", q.get("answer").isJsonPrimitive() ? q.get("answer").getAsString() : q.get("answer").toString());
                o.addProperty("answerExplanation", str(q, "explanation"));
                String verdict = judge(q, a);
                o.addProperty("answerResult", verdict);
                o.addProperty("answerScore", "1".equals(verdict) ? str(q, "score") : "0");
            }
            String type = str(q, "type");
            if (!groups.has(type)) {
                JsonObject g = new JsonObject();
                g.add("questions", new JsonArray());
                groups.add(type, g);
            }
            groups.getAsJsonObject(type).getAsJsonArray("questions").add(o);
        }
        p.add("questionGroup", groups);
        p.addProperty("score", res == null ? "" : str(res, "score"));
        JsonObject data = new JsonObject();
        data.add("paper", p);
        return data;
    }

    // ---- new-user challenge ----

    /** The challenge of that course (or learnChangeId); with none named, the one the user joined, else the first. */
    private static JsonObject challenge(AppServer s, String courseId, String userId) {
        boolean none = courseId == null || courseId.isEmpty();
        JsonObject c = none ? first(s, "challenges", x -> joined(s, userId, x)) : s.find("challenges", "courseId", courseId);
        if (c == null) c = none ? first(s, "challenges", x -> true) : s.find("challenges", "learnChangeId", courseId);
        if (c == null) throw new AppServer.Refusal("1", "暂无进行中的挑战");
        return c;
    }

    private static List<String> doneVideos(AppServer s, String userId, JsonObject ch) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : where(s, "challengeProgress", p -> userId.equals(str(p, "userId")) && str(ch, "learnChangeId").equals(str(p, "learnChangeId"))))
            out.add(str(e.getAsJsonObject(), "videoId"));
        return out;
    }

    private static List<String> challengeVideos(AppServer s, JsonObject ch) {
        List<String> out = new ArrayList<>();
        for (JsonElement c : CourseRoutes.chapters(s, str(ch, "courseId"))) {
            JsonElement v = c.getAsJsonObject().get("videos");
            if (v != null) for (JsonElement x : v.getAsJsonArray()) out.add(str(x.getAsJsonObject(), "videoId"));
        }
        return out;
    }

    /** The user's joining of the challenge (userId, learnChangeId, createTime), or null. */
    private static JsonObject join(AppServer s, String userId, JsonObject ch) {
        return first(s, "challengeJoins", j -> userId.equals(str(j, "userId")) && str(ch, "learnChangeId").equals(str(j, "learnChangeId")));
    }

    private static boolean joined(AppServer s, String userId, JsonObject ch) {
        return join(s, userId, ch) != null;
    }

    /** When a lesson unlocks: one a day from the day the user joined (the first lesson on that day), as the progress days count them. */
    private static long unlockTime(AppServer s, String userId, JsonObject ch, int lesson) {
        JsonObject join = join(s, userId, ch);
        long joinedAt = join == null ? System.currentTimeMillis() : (long) num(join, "createTime");
        return dayStart(joinedAt, lesson);
    }

    /** Refuses a lesson of the challenge that the user may not watch yet: before joining, or before its day. */
    private static void checkUnlocked(AppServer s, String userId, JsonObject ch, String videoId) {
        if (!joined(s, userId, ch)) throw new AppServer.Refusal("1", "参加挑战后才能观看本节课");
        if (unlockTime(s, userId, ch, challengeVideos(s, ch).indexOf(videoId)) > System.currentTimeMillis())
            throw new AppServer.Refusal("1", "本节课尚未解锁");
    }

    static void register(AppServer s) {
        s.seed("study.json");

        // my courses and live schedule
        s.on("getAllUserCourseList", r -> {
            String userId = uid(s.user(r));
            JsonArray all = new JsonArray();
            String courseType = r.param("courseType", "0");
            for (JsonElement e : myCourses(s, userId, r.param("teacherMethod"))) {
                JsonObject b = e.getAsJsonObject();
                if (!"0".equals(courseType) && !courseType.equals(str(b, "courseType"))) continue;
                JsonObject o = copy(b, "courseId", "title", "cover", "chapterNum", "teachingMethod", "courseType", "liveStatus", "nextStartTime", "classId=courseId");
                o.addProperty("payType", (int) num(b, "payType"));
                JsonArray chs = CourseRoutes.chapters(s, str(b, "courseId"));
                int ended = where(s, "chapters", ch -> str(b, "courseId").equals(str(ch, "courseId"))
                        && num(ch, "endTime") > 0 && (long) num(ch, "endTime") < System.currentTimeMillis()).size();
                boolean live = CourseRoutes.LIVE.equals(str(b, "teachingMethod"));
                o.addProperty("endChapterNum", String.valueOf(live ? ended : 0));
                o.addProperty("schedule", schedule(s, userId, chs));
                o.addProperty("classStatus", live && chs.size() > 0 && ended == chs.size() ? "1" : "0");
                // access: 6510 open, 6512 past the user's access end for the course
                String access = PlayRoutes.expired(PlayRoutes.dueTime(s, userId, str(b, "courseId"))) ? "6512" : "6510";
                o.addProperty("classAccessStatus", access);
                o.addProperty("unShelve", "0");
                o.addProperty("status", access);
                // a sign-up (enrolment) can be cancelled; a bought course cannot
                o.addProperty("canCancel", CourseRoutes.enrolments(s, userId, str(b, "courseId")).size() > 0);
                all.add(o);
            }
            JsonObject data = new JsonObject();
            data.addProperty("totalCount", all.size());
            data.addProperty("pageIndex", r.intParam("pageIndex", 1));
            data.addProperty("pageSize", r.intParam("pageSize", 10));
            data.add("results", page(all, r, 1));
            return data;
        });
        s.on("queryUserCourse", r -> {
            JsonArray all = new JsonArray();
            for (JsonElement e : myCourses(s, uid(s.user(r)), r.param("teachingMethod"))) all.add(courseItem(e.getAsJsonObject()));
            JsonObject data = new JsonObject();
            data.addProperty("count", all.size());
            data.add("courses", page(all, r, 1));
            return data;
        });
        s.on("myVideoCourse", r -> {
            JsonArray all = new JsonArray();
            for (JsonElement e : myCourses(s, uid(s.user(r)), CourseRoutes.VOD)) all.add(courseItem(e.getAsJsonObject()));
            JsonObject data = new JsonObject();
            data.addProperty("total", all.size());
            data.add("data", page(all, r, 1));
            data.add("courses", page(all, r, 1));
            return data;
        });
        s.on("qryLiveCourseChapter", r -> {
            String userId = uid(s.user(r));
            long t = Long.parseLong(r.param("timestamp", now()));
            // from offSet days before the given day on; older lessons come from the history list
            long from = dayStart(t, -r.intParam("offSet", 0));
            JsonObject data = new JsonObject();
            data.addProperty("startDate", from);
            data.add("items", liveChapters(s, userId, from, Long.MAX_VALUE));
            return data;
        });
        s.on("courseCalendar", r -> {
            String userId = uid(s.user(r));
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(dayStart(System.currentTimeMillis(), 0));
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.add(Calendar.MONTH, r.intParam("offset", 0));
            long from = c.getTimeInMillis();
            c.add(Calendar.MONTH, 1);
            List<Integer> days = new ArrayList<>();
            for (JsonElement e : liveChapters(s, userId, from, c.getTimeInMillis())) {
                Calendar d = Calendar.getInstance();
                d.setTimeInMillis((long) num(e.getAsJsonObject(), "liveDate"));
                if (!days.contains(d.get(Calendar.DAY_OF_MONTH))) days.add(d.get(Calendar.DAY_OF_MONTH));
            }
            return days;
        });
        s.on("qryLiveSchedule", r -> {
            // the coming lessons for the calendar: the lesson's day (its start, in ms) and its start and end as ms after that day's start
            JsonArray out = new JsonArray();
            for (JsonElement e : liveChapters(s, uid(s.user(r)), dayStart(System.currentTimeMillis(), 0), Long.MAX_VALUE)) {
                JsonObject i = e.getAsJsonObject();
                JsonObject o = copy(i, "courseId", "title");
                long day = (long) num(i, "liveDate");
                JsonObject ch = s.find("chapters", "id", str(i, "chapterId"));
                o.addProperty("liveDate", String.valueOf(day));
                o.addProperty("liveTime", String.valueOf((long) num(i, "liveTime") - day));
                o.addProperty("liveEndTime", String.valueOf((long) num(ch, "endTime") - day));
                out.add(o);
            }
            return out;
        });
        s.on("qryLiveHisCourseChapter", r -> {
            JsonArray past = liveChapters(s, uid(s.user(r)), 0, dayStart(System.currentTimeMillis(), -HISTORY_AFTER));
            for (JsonElement e : past) e.getAsJsonObject().addProperty("isFromHistory", true);
            JsonObject data = new JsonObject();
            data.addProperty("startDate", dayStart(System.currentTimeMillis(), 0));
            data.add("items", page(past, r, 1));
            return data;
        });
        // the contract prompt: shown (1) while the user holds a paid order with no signed contract, bought after the prompt was last closed
        s.on("urgeSignContractStatus", r -> {
            JsonObject user = s.user(r);
            String userId = uid(user);
            long closed = (long) num(user, "contractPromptClosed");
            JsonObject data = new JsonObject();
            data.addProperty("status", first(s, "orders", o -> userId.equals(str(o, "userId")) && OrderRoutes.PAID.equals(str(o, "status"))
                    && str(o, "contractSigned").isEmpty() && (long) num(o, "createTime") > closed) != null ? "1" : "0");
            return data;
        });
        s.on("closePrompt", r -> {
            s.user(r).addProperty("contractPromptClosed", now());
            return new JsonObject();
        });

        // homework and exams
        s.on("getExamList", r -> {
            String userId = uid(s.user(r));
            List<String> states = Arrays.asList(r.param("submitStatus", "0,1,2,3").split(","));
            List<String> mine = CourseRoutes.myCourseIds(s, userId);
            JsonArray all = new JsonArray();
            for (JsonElement ee : s.table("exams")) {
                JsonObject e = ee.getAsJsonObject();
                if (!mine.contains(str(e, "courseId"))) continue;
                JsonObject res = result(s, userId, str(e, "id"));
                String state = res != null && res.has("score") ? "1" : "0";
                if (!states.contains(state)) continue;
                JsonObject o = copy(e, "id", "paperName", "startTime", "endTime", "paperTypeCode=paperType");
                o.addProperty("courseName", str(s.find("courses", "courseId", str(e, "courseId")), "title"));
                // a handed-in paper with an essay waits for the teacher's marking
                o.addProperty("checkStatus", "1".equals(state) && (res.has("marked") || !hasEssay(e)) ? "1" : "0");
                o.addProperty("isNew", res == null ? "0" : "1");
                o.addProperty("nickname", str(e, "teacher"));
                all.add(o);
            }
            JsonObject data = new JsonObject();
            data.addProperty("totalItem", all.size());
            data.add("studentPaperList", page(all, r, 0));
            return data;
        });
        s.on("getExamdetail", r -> {
            String userId = uid(s.user(r));
            JsonObject e = exam(s, userId, r.param("pssId"));
            return paper(s, e, result(s, userId, str(e, "id")), false);
        });
        s.on("checkResultDetail", r -> {
            String userId = uid(s.user(r));
            JsonObject e = exam(s, userId, r.param("pssId"));
            JsonObject res = result(s, userId, str(e, "id"));
            if (res == null || !res.has("score")) throw new AppServer.Refusal("1", "该作业尚未提交");
            return paper(s, e, res, true);
        });
        s.on("startExercise", r -> {
            String userId = uid(s.user(r));
            JsonObject e = exam(s, userId, r.param("pssId"));
            JsonObject res = result(s, userId, str(e, "id"));
            if (res != null && res.has("score")) throw new AppServer.Refusal("1", "该作业已提交");
            if (res == null) {
                res = new JsonObject();
                res.addProperty("userId", userId);
                res.addProperty("examId", str(e, "id"));
                res.addProperty("startTime", now());
                s.table("examResults").add(res);
            }
            return new JsonObject();
        });
        s.on("saveAnswer", r -> {
            String userId = uid(s.user(r));
            JsonObject e = exam(s, userId, r.param("pssId"));
            JsonObject res = result(s, userId, str(e, "id"));
            if (res != null && res.has("score")) throw new AppServer.Refusal("1", "该作业已提交");
            long t = System.currentTimeMillis();
            if (t < (long) num(e, "startTime") || t > (long) num(e, "endTime")) throw new AppServer.Refusal("1", "该作业不在开放时间内");
            if (res == null) {
                res = new JsonObject();
                res.addProperty("userId", userId);
                res.addProperty("examId", str(e, "id"));
                s.table("examResults").add(res);
            }
            JsonObject answers = JsonParser.parseString(r.param("answer", "{}")).getAsJsonObject();
            int score = 0;
            for (JsonElement q : e.getAsJsonArray("questions"))
                if ("1".equals(judge(q.getAsJsonObject(), answers.get(str(q.getAsJsonObject(), "id"))))) score += (int) num(q.getAsJsonObject(), "score");
            res.add("answers", answers);
            res.addProperty("score", score);
            res.addProperty("submitTime", now());
            JsonObject data = new JsonObject();
            data.addProperty("score", score);
            return data;
        });
        s.on("uncompleted", r -> {
            String userId = uid(s.user(r));
            List<String> mine = CourseRoutes.myCourseIds(s, userId);
            int n = 0;
            for (JsonElement e : s.table("exams")) {
                JsonObject res = result(s, userId, str(e.getAsJsonObject(), "id"));
                if (mine.contains(str(e.getAsJsonObject(), "courseId")) && (res == null || !res.has("score"))) n++;
            }
            JsonObject data = new JsonObject();
            data.addProperty("uncompleteNum", String.valueOf(n));
            return data;
        });
        s.on("evaluationNumber", r -> {
            String userId = uid(s.user(r));
            JsonObject data = new JsonObject();
            List<String> mine = CourseRoutes.myCourseIds(s, userId);
            data.addProperty("number", where(s, "exams", e -> mine.contains(str(e, "courseId")) && "true".equals(str(e, "evaluation"))
                    && result(s, userId, str(e, "id")) == null).size());
            return data;
        });

        // points
        s.on("scoreCount", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("IntegralCount", points(s, uid(s.user(r))));
            return data;
        });
        s.on("scoreUndetermined", r -> {
            String userId = uid(s.user(r));
            long week = dayStart(System.currentTimeMillis(), -((Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7));
            int gained = 0, tasks = 0;
            for (JsonElement e : records(s, userId, null, week))
                if (num(e.getAsJsonObject(), "integral") > 0) {
                    gained += (int) num(e.getAsJsonObject(), "integral");
                    tasks++;
                }
            JsonObject data = new JsonObject();
            data.addProperty("integralCurrent", points(s, userId));
            data.addProperty("integralThisWeek", gained);
            data.addProperty("taskThisWeek", tasks);
            data.addProperty("taskTotal", s.table("tasks").size());
            return data;
        });
        s.on("everydaySign", r -> {
            String userId = uid(s.user(r));
            if (doneToday(s, userId, "sign")) throw new AppServer.Refusal("1001", "您今天已经签过到了");
            int day = signDays(s, userId) + 1, gain = signIntegral(s, day);
            addPoints(s, userId, gain, "每日签到（第" + day + "天）", "sign");
            int week = 0;
            for (JsonElement e : records(s, userId, "sign", dayStart(System.currentTimeMillis(), -6))) week += (int) num(e.getAsJsonObject(), "integral");
            JsonObject data = new JsonObject();
            data.addProperty("dayIntegral", String.valueOf(gain));
            data.addProperty("weekIntegral", String.valueOf(week));
            data.addProperty("sign", false);
            return data;
        });
        s.on("getSignTaskInfo", r -> {
            String userId = uid(s.user(r));
            boolean signed = doneToday(s, userId, "sign");
            int days = signDays(s, userId);
            JsonObject data = new JsonObject();
            data.addProperty("sign", signed);
            data.addProperty("signDays", String.valueOf(days));
            data.addProperty("integral", String.valueOf(signIntegral(s, signed ? days : days + 1)));
            return data;
        });
        s.on("firstPageSignDetail", r -> {
            s.user(r);
            JsonObject inner = new JsonObject(), data = new JsonObject();
            JsonArray stages = new JsonArray();
            for (JsonElement e : s.table("signStages")) stages.add(copy(e.getAsJsonObject(), "integral", "time"));
            inner.add("signStage", stages);
            data.add("data", inner);
            return data;
        });
        s.on("everydayShare", r -> {
            String userId = uid(s.user(r));
            if (doneToday(s, userId, "share")) throw new AppServer.Refusal("1", "今日分享任务已完成");
            addPoints(s, userId, (int) num(task(s, "share"), "integral"), str(task(s, "share"), "title"), "share");
            return new JsonObject();
        });
        s.on("userTaskDaily", r -> {
            String userId = uid(s.user(r));
            JsonArray list = new JsonArray();
            for (JsonElement e : rows(s, "tasks", "group", "daily")) {
                JsonObject t = e.getAsJsonObject();
                JsonObject o = copy(t, "id=taskId", "integral", "taskType=code", "studyStage");
                o.addProperty("status", doneToday(s, userId, str(t, "taskType")));
                o.addProperty("studyTime", records(s, userId, str(t, "taskType"), dayStart(System.currentTimeMillis(), 0)).size());
                o.addProperty("maxStudyTime", (int) num(t, "maxStudyTime"));
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("taskList", list);
            return data;
        });
        s.on("userTaskTimeArea", r -> {
            String userId = uid(s.user(r));
            long weekStart = dayStart(System.currentTimeMillis(), -((Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7));
            JsonArray signs = new JsonArray();
            for (int d = 0; d < 7; d++) {
                long from = dayStart(weekStart, d), to = dayStart(weekStart, d + 1);
                signs.add(where(s, "pointRecords", p -> userId.equals(str(p, "userId")) && "sign".equals(str(p, "taskTypeDic"))
                        && (long) num(p, "createTime") >= from && (long) num(p, "createTime") < to).size() > 0 ? 1 : 0);
            }
            JsonObject t = task(s, "sign");
            JsonObject o = copy(t, "taskTitle=title", "taskType=code");
            o.addProperty("startTime", String.valueOf(weekStart));
            o.addProperty("endTime", String.valueOf(dayStart(weekStart, 7)));
            o.addProperty("signDays", String.valueOf(signDays(s, userId)));
            o.add("signs", signs);
            JsonArray stages = new JsonArray();
            for (JsonElement e : s.table("signStages")) stages.add(copy(e.getAsJsonObject(), "integral", "time"));
            o.add("signStage", stages);
            JsonArray list = new JsonArray();
            list.add(o);
            JsonObject data = new JsonObject();
            data.add("taskList", list);
            return data;
        });
        s.on("userTaskNew", r -> {
            String userId = uid(s.user(r)), type = r.param("type", "1");
            JsonArray list = new JsonArray();
            for (JsonElement e : where(s, "tasks", t -> "new".equals(str(t, "group")) && type.equals(str(t, "template")))) {
                JsonObject t = e.getAsJsonObject();
                JsonObject o = copy(t, "taskTitle=title", "integral", "taskType=code");
                o.addProperty("status", records(s, userId, str(t, "taskType"), 0).size() > 0);
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("taskList", list);
            return data;
        });
        s.on("receive", r -> {
            String userId = uid(s.user(r));
            JsonObject t = task(s, r.param("type", ""));
            boolean first = records(s, userId, str(t, "taskType"), 0).size() == 0;
            if (first) addPoints(s, userId, (int) num(t, "integral"), str(t, "title"), str(t, "taskType"));
            JsonObject data = new JsonObject();
            data.addProperty("isFirst", first);
            data.addProperty("integral", first ? str(t, "integral") : "0");
            return data;
        });
        s.on("getIntegralUserDetailList", r -> {
            String userId = uid(s.user(r));
            boolean income = !"2".equals(r.param("type"));
            JsonArray mine = where(s, "pointRecords", p -> userId.equals(str(p, "userId")) && (num(p, "integral") > 0) == income), all = new JsonArray();
            for (int i = mine.size() - 1; i >= 0; i--) all.add(copy(mine.get(i).getAsJsonObject(), "createTime", "id", "integral", "taskName", "taskTypeDic"));
            int size = r.intParam("pageSize", 10);
            JsonObject data = new JsonObject();
            data.addProperty("pageIndex", r.intParam("pageIndex", 1));
            data.addProperty("pageSize", size);
            data.addProperty("totalItem", all.size());
            data.addProperty("totalPage", (all.size() + size - 1) / Math.max(1, size));
            data.add("list", page(all, r, 1));
            return data;
        });
        s.on("getIntegralUserDetailCount", r -> {
            int in = 0, out = 0;
            for (JsonElement e : rows(s, "pointRecords", "userId", uid(s.user(r)))) {
                int v = (int) num(e.getAsJsonObject(), "integral");
                if (v > 0) in += v;
                else out -= v;
            }
            JsonObject data = new JsonObject();
            data.addProperty("totalIncome", in);
            data.addProperty("totalExpenditure", out);
            return data;
        });
        s.on("exchangeCourse", r -> {
            JsonArray all = new JsonArray();
            int rate = rate(s);
            for (JsonElement e : s.table("exchangeCourses")) {
                JsonObject x = e.getAsJsonObject(), c = course(s, str(x, "courseId"));
                JsonObject o = copy(c, "courseId", "cover", "price", "title");
                o.addProperty("taskId", str(x, "taskId"));
                o.addProperty("exchangeIntegral", str(x, "exchangeIntegral"));
                o.addProperty("diffPrice", Math.max(0, num(c, "price") - num(x, "exchangeIntegral") / rate));
                o.addProperty("teachingMethod", CourseRoutes.teachingMethod(c));
                o.addProperty("courseType", CourseRoutes.isFree(c) ? "5311" : "5310");
                all.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("courseList", page(all, r, 1));
            data.addProperty("pageIndex", r.intParam("pageIndex", 1));
            data.addProperty("pageSize", r.intParam("pageSize", 10));
            data.addProperty("totalItem", all.size());
            return data;
        });
        s.on("exchangeRate", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("amount", points(s, uid(s.user(r))) / rate(s));
            data.addProperty("amountRate", rate(s));
            return data;
        });
        s.on("courseIntegral", r -> {
            JsonObject user = CourseRoutes.optUser(s, r);
            JsonObject c = course(s, r.param("courseId"));
            JsonObject x = exchangeFor(s, r.param("taskId"), str(c, "courseId"));
            JsonObject data = new JsonObject();
            if (x == null) {
                data.addProperty("state", false);
                return data;
            }
            int have = user == null ? 0 : points(s, uid(user)), need = (int) num(x, "exchangeIntegral");
            double off = Math.min(num(c, "price"), Math.min(have, need) / (double) rate(s));
            data.addProperty("id", str(x, "taskId"));
            data.addProperty("state", true);
            data.addProperty("taskType", "true".equals(str(x, "direct")) ? "7" : "8");
            data.addProperty("exchangeIntegral", String.valueOf(need));
            data.addProperty("money", money(off));
            // the app reads 0 as can exchange, 1 as not enough points and 3 as out of stock
            data.addProperty("canExchange", stockLeft(s, x) <= 0 ? 3 : have < need ? 1 : 0);
            data.addProperty("payMoney", money(num(c, "price") - off));
            data.addProperty("needPayMoney", money(num(c, "price") - off));
            return data;
        });
        s.on("getLearnTaskInfo", r -> {
            s.user(r);
            JsonArray list = new JsonArray();
            JsonObject t = task(s, "study");
            int stage = 0;
            for (JsonElement e : t.getAsJsonArray("studyStage")) {
                JsonObject o = new JsonObject();
                o.addProperty("id", ++stage);
                o.addProperty("stageId", stage);
                o.addProperty("taskId", (int) num(t, "taskId"));
                o.addProperty("taskType", 3);
                o.addProperty("integral", (int) num(e.getAsJsonObject(), "integral"));
                o.addProperty("finishTime", (int) num(e.getAsJsonObject(), "time"));
                o.addProperty("courseId", r.param("courseId", ""));
                o.addProperty("courseType", r.param("courseType", ""));
                o.addProperty("teachingMethod", r.param("teachingMethod", ""));
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
        s.on("integralLearn", r -> {
            String userId = uid(s.user(r));
            JsonArray done = new JsonArray();
            JsonArray sent = JsonParser.parseString(r.body.trim().startsWith("[") ? r.body : "[]").getAsJsonArray();
            for (JsonElement e : sent) {
                String key = "study-" + str(e.getAsJsonObject(), "stageId");
                boolean fresh = !doneToday(s, userId, key);
                if (fresh) addPoints(s, userId, (int) num(e.getAsJsonObject(), "integral"), "学习时长奖励", key);
                done.add(fresh);
            }
            JsonObject data = new JsonObject();
            data.add("list", done);
            return data;
        });

        // new-user challenge
        s.on("getLimitedTimeFreeCourseList", r -> {
            JsonObject user = CourseRoutes.optUser(s, r);
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("challenges")) {
                JsonObject ch = e.getAsJsonObject(), c = course(s, str(ch, "courseId"));
                JsonObject o = copy(c, "courseId", "cover", "price", "title");
                o.addProperty("videoDuration", str(ch, "videoDuration"));
                o.addProperty("endTime", (long) num(ch, "endTime"));
                o.addProperty("nowTime", System.currentTimeMillis());
                o.addProperty("receive", user != null && joined(s, uid(user), ch) ? 1 : 0);
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
        s.on("receiveCourse", r -> {
            String userId = uid(s.user(r));
            JsonObject ch = challenge(s, r.param("courseId"), userId);
            if ((long) num(ch, "endTime") < System.currentTimeMillis()) throw new AppServer.Refusal("1", "该挑战已结束");
            if (joined(s, userId, ch)) throw new AppServer.Refusal("1", "您已参加该挑战");
            JsonObject join = new JsonObject();
            join.addProperty("userId", userId);
            join.addProperty("learnChangeId", str(ch, "learnChangeId"));
            join.addProperty("createTime", now());
            s.table("challengeJoins").add(join);
            return new JsonObject();
        });
        s.on("getNewPersonTiaoZhanProgress", r -> {
            String userId = uid(s.user(r));
            JsonObject ch = challenge(s, r.param("courseId"), userId);
            List<String> videos = challengeVideos(s, ch), done = doneVideos(s, userId, ch);
            boolean success = !videos.isEmpty() && done.containsAll(videos);
            JsonObject data = copy(ch, "courseId", "learnChangeId", "url", "receiveUrl");
            data.addProperty("nowTime", System.currentTimeMillis());
            data.addProperty("endTime", (long) num(ch, "endTime"));
            // 0 not started, 1 in progress, 2 done (the award), 3 not done before the challenge ended
            data.addProperty("status", !joined(s, userId, ch) ? 0 : success ? 2 : (long) num(ch, "endTime") < System.currentTimeMillis() ? 3 : 1);
            data.addProperty("applyNum", String.valueOf(rows(s, "challengeJoins", "learnChangeId", str(ch, "learnChangeId")).size()));
            data.addProperty("receiveNum", String.valueOf(rows(s, "pointRecords", "taskTypeDic", "challenge-" + str(ch, "learnChangeId")).size()));
            data.addProperty("successFlag", success);
            data.addProperty("receiveFlag", records(s, userId, "challenge-" + str(ch, "learnChangeId"), 0).size() > 0);
            JsonArray days = new JsonArray();
            for (int i = 0; i < videos.size(); i++) {
                JsonObject d = new JsonObject();
                d.addProperty("isToday", i == done.size() ? 1 : 0);
                d.addProperty("completeStatus", done.contains(videos.get(i)) ? 1 : 0);
                days.add(d);
            }
            data.add("list", days);
            return data;
        });
        s.on("getCourseChapterNewPersonList", r -> {
            String userId = uid(s.user(r));
            JsonObject ch = challenge(s, r.param("learnChangeId"), userId);
            List<String> done = doneVideos(s, userId, ch);
            boolean joined = joined(s, userId, ch);
            int lesson = 0;
            JsonArray out = new JsonArray();
            for (JsonElement ce : CourseRoutes.chapters(s, str(ch, "courseId"))) {
                JsonObject c = ce.getAsJsonObject();
                JsonObject o = copy(c, "chapterId=id", "title");
                JsonArray vs = new JsonArray();
                boolean all = true, open = false;
                if (c.has("videos")) for (JsonElement v : c.getAsJsonArray("videos")) {
                    JsonObject x = copy(v.getAsJsonObject(), "videoId", "videoName", "polyvVid", "learnChangeVideoId=videoId");
                    boolean d = done.contains(str(v.getAsJsonObject(), "videoId"));
                    long unlock = unlockTime(s, userId, ch, lesson++);
                    boolean unlocked = joined && unlock <= System.currentTimeMillis();
                    all &= d;
                    open |= unlocked;
                    x.addProperty("seconds", (int) num(v.getAsJsonObject(), "seconds"));
                    x.addProperty("completeStatus", d ? 1 : 0);
                    x.addProperty("lockStatus", unlocked ? 1 : 0);
                    x.addProperty("unlockTime", unlock);
                    vs.add(x);
                }
                o.add("videos", vs);
                o.addProperty("completeStatus", all ? 1 : 0);
                o.addProperty("lockStatus", open ? 1 : 0);
                out.add(o);
            }
            return out;
        });
        s.on("checkPlayAuthForNewPerson", r -> {
            String userId = uid(s.user(r));
            JsonObject ch = challenge(s, r.param("courseId"), userId);
            checkUnlocked(s, userId, ch, r.param("videoId", ""));
            for (JsonElement c : CourseRoutes.chapters(s, str(ch, "courseId")))
                if (c.getAsJsonObject().has("videos")) for (JsonElement v : c.getAsJsonObject().getAsJsonArray("videos"))
                    if (r.param("videoId", "").equals(str(v.getAsJsonObject(), "videoId"))) return str(v.getAsJsonObject(), "polyvVid");
            throw new AppServer.Refusal("1", "课节不存在");
        });
        s.on("newPersonVodDone", r -> {
            String userId = uid(s.user(r)), videoId = r.param("learnChangeVideoId", "");
            JsonObject ch = first(s, "challenges", c -> challengeVideos(s, c).contains(videoId));
            if (ch == null) throw new AppServer.Refusal("1", "课节不存在");
            checkUnlocked(s, userId, ch, videoId);
            boolean fresh = !doneVideos(s, userId, ch).contains(videoId);
            if (fresh) {
                JsonObject p = new JsonObject();
                p.addProperty("userId", userId);
                p.addProperty("learnChangeId", str(ch, "learnChangeId"));
                p.addProperty("videoId", videoId);
                p.addProperty("createTime", now());
                s.table("challengeProgress").add(p);
            }
            return fresh;
        });
        s.on("newPersonGetAward", r -> {
            String userId = uid(s.user(r));
            JsonObject ch = challenge(s, r.param("courseId"), userId);
            String key = "challenge-" + str(ch, "learnChangeId");
            if (!doneVideos(s, userId, ch).containsAll(challengeVideos(s, ch))) throw new AppServer.Refusal("1", "请先学完挑战的全部课节");
            if (records(s, userId, key, 0).size() > 0) throw new AppServer.Refusal("1", "奖励已领取");
            addPoints(s, userId, (int) num(ch, "awardIntegral"), "新人挑战奖励", key);
            return str(ch, "awardIntegral");
        });
    }
}
