// Stand-in for the app's course server: course details, chapters, teachers, evaluations, packages, favourites, enrolment, reservation, share codes and study materials.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

final class CourseRoutes {

    static final String VOD = "8011", LIVE = "8010";

    private CourseRoutes() {
    }

    // ---- shared helpers (used by OrderRoutes and StudyRoutes too) ----

    /** The first present, non-null value among the keys, as a string; "" when none. */
    static String str(JsonObject o, String... keys) {
        if (o == null) return "";
        for (String k : keys) {
            JsonElement e = o.get(k);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        return "";
    }

    static double num(JsonObject o, String... keys) {
        try {
            return Double.parseDouble(str(o, keys));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double v) {
        return String.format(java.util.Locale.US, "%.2f", v);
    }

    /** A copy of the named fields; a key "to=from" renames. */
    static JsonObject copy(JsonObject from, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) {
            int eq = k.indexOf('=');
            String to = eq < 0 ? k : k.substring(0, eq), src = eq < 0 ? k : k.substring(eq + 1);
            if (from != null && from.has(src) && !from.get(src).isJsonNull()) out.add(to, from.get(src).deepCopy());
        }
        return out;
    }

    static JsonArray where(AppServer s, String table, Predicate<JsonObject> test) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.table(table)) if (test.test(e.getAsJsonObject())) out.add(e);
        return out;
    }

    static JsonArray rows(AppServer s, String table, String key, String value) {
        return where(s, table, o -> value != null && value.equals(str(o, key)));
    }

    static JsonObject first(AppServer s, String table, Predicate<JsonObject> test) {
        JsonArray a = where(s, table, test);
        return a.size() == 0 ? null : a.get(0).getAsJsonObject();
    }

    static boolean has(JsonObject row, String listKey, String value) {
        JsonElement e = row.get(listKey);
        if (e == null || !e.isJsonArray()) return false;
        for (JsonElement v : e.getAsJsonArray()) if (v.getAsString().equals(value)) return true;
        return false;
    }

    /** One page of rows: page number from pageIndex/pageNo/pageNum/page (first page = firstPage), size from pageSize/rows/size. */
    static JsonArray page(JsonArray all, AppServer.Request r, int firstPage) {
        int size = r.intParam("pageSize", r.intParam("rows", r.intParam("size", 10)));
        int index = r.intParam("pageIndex", r.intParam("pageNo", r.intParam("pageNum", r.intParam("page", firstPage))));
        int from = Math.max(0, index - firstPage) * Math.max(1, size);
        JsonArray out = new JsonArray();
        for (int i = from; i < all.size() && i < from + size; i++) out.add(all.get(i));
        return out;
    }

    static String newId(AppServer s) {
        JsonElement e = s.store.get("sequence");
        long n = e == null ? 5001 : e.getAsLong() + 1;
        s.store.addProperty("sequence", n);
        return String.valueOf(n);
    }

    static String now() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** The caller's user row, or null when the request carries no valid token. */
    static JsonObject optUser(AppServer s, AppServer.Request r) {
        try {
            return s.user(r);
        } catch (AppServer.Refusal e) {
            return null;
        }
    }

    static String uid(JsonObject user) {
        return str(user, "userId", "id");
    }

    static JsonObject course(AppServer s, String courseId) {
        JsonObject c = s.find("courses", "courseId", courseId == null ? "" : courseId);
        if (c == null) throw new AppServer.Refusal("1", "课程不存在");
        return c;
    }

    static boolean isFree(JsonObject c) {
        return "0".equals(str(c, "payType")) || "true".equals(str(c, "free")) || num(c, "price") <= 0;
    }

    static boolean isLive(JsonObject c) {
        return LIVE.equals(str(c, "teachingMethod")) || "live".equalsIgnoreCase(str(c, "type"));
    }

    /** The user's enrolments (sign-ups) in the course. */
    static JsonArray enrolments(AppServer s, String userId, String courseId) {
        return where(s, "enrolments", e -> userId.equals(str(e, "userId", "uid")) && courseId.equals(str(e, "courseId")));
    }

    /** Bought: an enrolment, or an order of the user in state paid (1111) holding the course. */
    static boolean bought(AppServer s, String userId, String courseId) {
        if (enrolments(s, userId, courseId).size() > 0) return true;
        return first(s, "orders", o -> userId.equals(str(o, "userId")) && "1111".equals(str(o, "status"))
                && (courseId.equals(str(o, "courseId")) || has(o, "courseIds", courseId))) != null;
    }

    /** The user's course ids: enrolments first, then paid orders. */
    static List<String> myCourseIds(AppServer s, String userId) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : where(s, "enrolments", x -> userId.equals(str(x, "userId", "uid")))) {
            String id = str(e.getAsJsonObject(), "courseId");
            if (!ids.contains(id)) ids.add(id);
        }
        for (JsonElement e : where(s, "orders", o -> userId.equals(str(o, "userId")) && "1111".equals(str(o, "status")))) {
            JsonObject o = e.getAsJsonObject();
            List<String> held = new ArrayList<>();
            if (o.has("courseIds")) for (JsonElement v : o.getAsJsonArray("courseIds")) held.add(v.getAsString());
            else held.add(str(o, "courseId"));
            for (String id : held) if (!ids.contains(id)) ids.add(id);
        }
        return ids;
    }

    static JsonObject extra(AppServer s, String courseId) {
        JsonObject x = s.find("courseInfo", "courseId", courseId);
        return x == null ? new JsonObject() : x;
    }

    static String teachingMethod(JsonObject c) {
        return isLive(c) ? LIVE : VOD;
    }

    static String liveStatus(long start, long end) {
        long t = System.currentTimeMillis();
        return start == 0 || t < start ? "6100" : t < end ? "6101" : "6102";
    }

    static JsonArray chapters(AppServer s, String courseId) {
        return rows(s, "chapters", "courseId", courseId);
    }

    /** The course's next live chapter (or its last one), for live status and start times. */
    static JsonObject nextChapter(AppServer s, String courseId) {
        JsonObject last = null;
        for (JsonElement e : chapters(s, courseId)) {
            JsonObject ch = e.getAsJsonObject();
            if ((long) num(ch, "endTime") > System.currentTimeMillis()) return ch;
            last = ch;
        }
        return last;
    }

    static int applyNum(AppServer s, String courseId) {
        return (int) num(s.find("courses", "courseId", courseId), "applyNum") + rows(s, "enrolments", "courseId", courseId).size();
    }

    /** A course as the list beans read it (course lists, favourites, recommendations, my courses). */
    static JsonObject brief(AppServer s, JsonObject c) {
        String id = str(c, "courseId");
        JsonObject o = copy(c, "courseId", "title", "cover", "price", "categoryId");
        JsonObject next = nextChapter(s, id);
        o.addProperty("id", id);
        o.addProperty("teachingMethod", teachingMethod(c));
        o.addProperty("payType", isFree(c) ? "0" : "1");
        o.addProperty("courseType", str(c, "courseType").isEmpty() ? isFree(c) ? "5311" : "5310" : str(c, "courseType"));
        o.addProperty("applyNum", String.valueOf(applyNum(s, id)));
        o.addProperty("applyNumNew", String.valueOf(applyNum(s, id)));
        o.addProperty("applyNumNewType", 0);
        o.addProperty("chapterNum", String.valueOf(chapters(s, id).size()));
        String status = str(c, "liveStatus");
        o.addProperty("liveStatus", !status.isEmpty() || next == null ? status : liveStatus((long) num(next, "startTime"), (long) num(next, "endTime")));
        o.addProperty("nextStartTime", next == null ? "" : str(next, "startTime"));
        JsonArray ts = teachers(s, id);
        o.addProperty("teacherName", ts.size() == 0 ? "" : str(ts.get(0).getAsJsonObject(), "nick"));
        o.addProperty("teacherIcon", ts.size() == 0 ? "" : str(ts.get(0).getAsJsonObject(), "icon"));
        return o;
    }

    private static JsonArray videos(JsonObject chapter) {
        JsonArray out = new JsonArray();
        JsonElement v = chapter.get("videos");
        if (v != null && v.isJsonArray()) for (JsonElement e : v.getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("chapterId", str(chapter, "id"));
            out.add(o);
        }
        return out;
    }

    private static JsonObject chapterItem(JsonObject ch, JsonObject c, String userId, AppServer s) {
        JsonObject o = copy(ch, "id", "title", "startTime", "endTime", "index");
        long start = (long) num(ch, "startTime");
        o.addProperty("startDate", start == 0 ? "" : String.valueOf(start));
        o.addProperty("liveStatus", liveStatus(start, (long) num(ch, "endTime")));
        o.addProperty("teacherName", str(brief(s, c), "teacherName"));
        o.addProperty("chapterType", isLive(c) ? "1" : "2");
        JsonArray videos = videos(ch);
        o.addProperty("isVideo", videos.size() > 0 ? "1" : "0");
        o.add("videos", videos);
        JsonObject exam = first(s, "exams", e -> str(ch, "id").equals(str(e, "chapterId")));
        if (exam != null) {
            JsonObject hw = copy(exam, "title=paperName", "submitDeadline=endTime");
            JsonObject done = userId == null ? null : first(s, "examResults", x -> userId.equals(str(x, "userId")) && str(exam, "id").equals(str(x, "examId")) && x.has("score"));
            hw.addProperty("completeFlag", done == null ? "0" : "1");
            hw.addProperty("remarkFlag", done == null ? "0" : "1");
            o.add("homework", hw);
            o.addProperty("completeFlag", done == null ? "0" : "1");
        }
        return o;
    }

    static JsonObject detail(AppServer s, JsonObject c, JsonObject user) {
        String id = str(c, "courseId");
        JsonObject x = extra(s, id);
        JsonObject o = brief(s, c);
        o.add("discountPrice", o.get("price"));
        o.add("originalPrice", o.get("price"));
        o.addProperty("icon", str(c, "cover"));
        o.addProperty("categoryName", str(s.find("categories", "id", str(c, "categoryId")), "name"));
        o.addProperty("originalPrice", str(c, "originalPrice", "price"));
        for (String k : new String[]{"courseDetail", "learningGoal", "suitableCrowds", "coverVideo", "period", "qq", "phone", "weChat"})
            o.addProperty(k, str(x, k));
        o.addProperty("desc", str(c, "description"));
        o.addProperty("classId", str(x, "classId").isEmpty() ? id : str(x, "classId"));
        o.addProperty("score", (float) avgScore(s, id));
        o.addProperty("existRelated", rows(s, "courses", "categoryId", str(c, "categoryId")).size() > 1);
        o.addProperty("startTime", str(c, "startTime"));
        o.addProperty("endTime", str(c, "endTime"));
        o.addProperty("teacherCount", String.valueOf(teachers(s, id).size()));
        if (teachers(s, id).size() > 0) {
            JsonObject t = teachers(s, id).get(0).getAsJsonObject();
            o.addProperty("teacherName", str(t, "nick"));
            o.addProperty("teacherDesc", str(t, "desc"));
            o.addProperty("teacherIcon", str(t, "icon"));
            o.addProperty("teacherUid", str(t, "userId"));
            JsonObject main = copy(t, "teacherId=userId", "id=userId", "name=nick", "nick", "headIcon=icon", "intro=desc", "teacherUid=userId", "teacherName=nick", "icon", "desc");
            main.addProperty("mainTeacher", "1");
            o.add("mainTeacherInfo", main);
        }
        JsonArray auditions = new JsonArray();
        for (JsonElement ch : chapters(s, id))
            for (JsonElement v : videos(ch.getAsJsonObject()))
                if ("1".equals(str(v.getAsJsonObject(), "auditions"))) {
                    JsonObject a = copy(v.getAsJsonObject(), "chapterId", "vedioName=videoName", "auditions", "videoDf");
                    a.addProperty("vedioId", (int) num(v.getAsJsonObject(), "videoId"));
                    a.addProperty("time", (int) num(v.getAsJsonObject(), "seconds"));
                    auditions.add(a);
                }
        o.add("auditionsVideoList", auditions);
        o.addProperty("auditions", auditions.size() > 0 ? "1" : "0");
        o.addProperty("auditionsNum", String.valueOf(auditions.size()));
        JsonArray next = new JsonArray();
        JsonObject n = nextChapter(s, id);
        if (n != null && isLive(c)) {
            JsonObject nl = copy(n, "nextChapterId=id", "nextChapterName=title", "nextStartTime=startTime");
            nl.addProperty("liveIng", "6101".equals(str(o, "liveStatus")));
            next.add(nl);
            o.addProperty("nextChapterName", str(n, "title"));
            o.addProperty("liveChapterName", str(n, "title"));
        }
        o.add("nextLiveChapterList", next);
        o.addProperty("courseStatus", user != null && bought(s, uid(user), id) ? "1" : "0");
        o.addProperty("isNewModelCourse", str(c, "isNewModelCourse").isEmpty() ? "0" : str(c, "isNewModelCourse"));
        o.addProperty("reservePrice", str(c, "reservePrice").isEmpty() ? "0" : str(c, "reservePrice"));
        o.addProperty("oldChapter", false);
        return o;
    }

    static double avgScore(AppServer s, String courseId) {
        JsonArray ev = rows(s, "evaluations", "courseId", courseId);
        double sum = 0;
        for (JsonElement e : ev) sum += num(e.getAsJsonObject(), "score");
        return ev.size() == 0 ? 0 : Math.round(sum / ev.size() * 10) / 10.0;
    }

    /** The course's teachers (catalog rows keyed by userId, listed in the course's teacherIds). */
    static JsonArray teachers(AppServer s, String courseId) {
        JsonObject c = s.find("courses", "courseId", courseId);
        return where(s, "teachers", t -> c != null && has(c, "teacherIds", str(t, "userId")));
    }

    private static JsonObject packageRow(AppServer s, String packageId) {
        JsonObject p = s.find("packages", "id", packageId == null ? "" : packageId);
        if (p == null) throw new AppServer.Refusal("1", "课程套餐不存在");
        return p;
    }

    private static JsonArray packageCourses(AppServer s, JsonObject p) {
        JsonArray out = new JsonArray();
        int order = 0;
        for (JsonElement id : p.getAsJsonArray("courseIds")) {
            JsonObject c = s.find("courses", "courseId", id.getAsString());
            if (c == null) continue;
            JsonObject o = copy(c, "id=courseId", "title", "cover", "originalPrice=price");
            o.addProperty("price", num(c, "price"));
            o.addProperty("descrption", str(c, "description"));
            o.addProperty("chapterSize", String.valueOf(chapters(s, id.getAsString()).size()));
            o.addProperty("teachingMethod", Integer.parseInt(teachingMethod(c)));
            o.addProperty("courseType", isFree(c) ? 5311 : 5310);
            o.addProperty("classOrder", ++order);
            o.addProperty("unshelveStatus", 0);
            o.addProperty("visibility", 1);
            out.add(o);
        }
        return out;
    }

    private static JsonObject packageInfo(AppServer s, JsonObject p) {
        JsonObject o = copy(p, "id", "title", "cover", "price", "originalPrice", "descrption", "content", "studyNum");
        o.addProperty("packagePrice", str(p, "price"));
        o.addProperty("courseCount", String.valueOf(p.getAsJsonArray("courseIds").size()));
        o.add("courseList", packageCourses(s, p));
        return o;
    }

    private static JsonObject list(String listKey, JsonArray items, String totalKey, int total) {
        JsonObject o = new JsonObject();
        o.add(listKey, items);
        o.addProperty(totalKey, total);
        return o;
    }

    static void register(AppServer s) {
        s.seed("course.json");

        AppServer.Handler detail = r -> detail(s, course(s, r.param("courseId")), optUser(s, r));
        s.on("getCourseInfoNew", detail);
        s.on("getCourseInfo", detail);
        s.on("getCourseEvalution", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("score", (float) avgScore(s, course(s, r.param("courseId")).get("courseId").getAsString()));
            return o;
        });
        s.on("userSignStatus", r -> {
            JsonObject user = s.user(r), c = course(s, r.param("courseId"));
            boolean signed = bought(s, uid(user), str(c, "courseId"));
            JsonObject o = new JsonObject();
            o.addProperty("sign", signed ? "1" : "0");
            o.addProperty("status", signed ? "0" : "1");
            o.addProperty("placementStatus", signed ? "1" : "0");
            o.addProperty("backVideo", signed && !chapters(s, str(c, "courseId")).isEmpty());
            return o;
        });
        s.on("getCourseChapterList", r -> {
            JsonObject c = course(s, r.param("courseId"));
            JsonObject user = optUser(s, r);
            boolean videoOnly = "1".equals(r.param("hasVideo"));
            JsonArray all = new JsonArray();
            for (JsonElement ch : chapters(s, str(c, "courseId"))) {
                JsonObject item = chapterItem(ch.getAsJsonObject(), c, user == null ? null : uid(user), s);
                if (!videoOnly || "1".equals(str(item, "isVideo"))) all.add(item);
            }
            return list("data", page(all, r, 1), "total", all.size());
        });
        s.on("courseChapterList", r -> {
            JsonObject c = course(s, r.param("courseId"));
            JsonArray out = new JsonArray();
            for (JsonElement ch : chapters(s, str(c, "courseId")))
                out.add(copy(chapterItem(ch.getAsJsonObject(), c, null, s), "id", "title", "liveStatus", "startDate", "startTime", "videos"));
            return out;
        });
        s.on("qryVodList", r -> {
            JsonObject c = course(s, r.param("courseId"));
            JsonArray out = new JsonArray();
            int n = 0;
            for (JsonElement ch : chapters(s, str(c, "courseId"))) {
                n++;
                int m = 0;
                for (JsonElement v : videos(ch.getAsJsonObject())) {
                    JsonObject o = copy(v.getAsJsonObject(), "chapterId", "videoId", "videoName", "seconds", "auditions", "polyvVid", "videoDf");
                    o.addProperty("title", str(ch.getAsJsonObject(), "title"));
                    o.addProperty("chapterNum", String.valueOf(n));
                    o.addProperty("videoNum", String.valueOf(++m));
                    o.addProperty("sorts", String.valueOf(m));
                    out.add(o);
                }
            }
            return out;
        });
        s.on("qryCourseClass", r -> {
            JsonObject c = course(s, r.param("courseId")), x = extra(s, str(c, "courseId"));
            JsonObject cls = new JsonObject();
            String start = str(c, "startTime"), end = str(c, "endTime");
            cls.addProperty("startDate", start.isEmpty() ? "" : String.valueOf(CatalogRoutes.time(start)));
            cls.addProperty("endDate", end.isEmpty() ? "" : String.valueOf(CatalogRoutes.time(end)));
            cls.addProperty("period", str(x, "period"));
            cls.addProperty("id", str(x, "classId").isEmpty() ? str(c, "courseId") : str(x, "classId"));
            cls.addProperty("teacherName", str(brief(s, c), "teacherName"));
            cls.addProperty("status", "1");
            JsonArray out = new JsonArray();
            out.add(cls);
            return out;
        });
        s.on("getRelatedList", r -> {
            JsonObject c = course(s, r.param("courseId"));
            JsonArray all = new JsonArray();
            for (JsonElement e : where(s, "courses", o -> str(c, "categoryId").equals(str(o, "categoryId")) && !str(c, "courseId").equals(str(o, "courseId")))) {
                JsonObject b = brief(s, e.getAsJsonObject());
                b.addProperty("discountsPrice", str(b, "price"));
                b.addProperty("type", "1");
                all.add(b);
            }
            JsonArray some = new JsonArray();
            for (int i = 0; i < all.size() && i < r.intParam("size", 12); i++) some.add(all.get(i));
            return list("results", some, "totalCount", all.size());
        });
        s.on("listPackageInfo", r -> {
            String courseId = r.param("courseId", "");
            JsonArray out = new JsonArray();
            for (JsonElement p : where(s, "packages", p -> courseId.isEmpty() || has(p, "courseIds", courseId)))
                out.add(packageInfo(s, p.getAsJsonObject()));
            JsonObject o = new JsonObject();
            o.add("list", out);
            return o;
        });
        s.on("listPackageInfoByPackageId", r -> {
            JsonObject o = new JsonObject();
            o.add("coursePackage", packageInfo(s, packageRow(s, r.param("packageId"))));
            return o;
        });
        s.on("getRecommendPackage", r -> {
            String id = r.param("packageId", "");
            JsonArray out = new JsonArray();
            for (JsonElement p : where(s, "packages", p -> !id.equals(str(p, "id")))) {
                JsonObject o = copy(p.getAsJsonObject(), "id", "title", "cover", "price", "studyNum");
                o.addProperty("courseCount", String.valueOf(p.getAsJsonObject().getAsJsonArray("courseIds").size()));
                out.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("list", out);
            return o;
        });

        // favourites: courses and IM messages (collectionType 0/1), stored per user
        s.on("courseIfLike", r -> {
            String userId = uid(s.user(r)), courseId = str(course(s, r.param("courseId")), "courseId");
            int option = r.intParam("disable", 2);
            JsonObject row = first(s, "collections", o -> userId.equals(str(o, "userId")) && "0".equals(str(o, "collectionType")) && courseId.equals(str(o, "courseId")));
            if (option == 0 && row == null) s.table("collections").add(collection(s, userId, "0", courseId, null, null));
            if (option == 1 && row != null) s.table("collections").remove(row);
            boolean liked = option == 2 ? row != null : option == 0;
            JsonObject o = new JsonObject();
            o.addProperty("disable", liked ? 0 : 1);
            return o;
        });
        AppServer.Handler update = r -> {
            String userId = uid(s.user(r));
            JsonObject o = new JsonObject();
            if ("1".equals(r.param("disable"))) {
                String id = r.param("id", "");
                JsonObject row = first(s, "collections", c -> userId.equals(str(c, "userId")) && (id.equals(str(c, "id")) || id.equals(str(c, "courseId")) && !id.isEmpty()));
                if (row == null) throw new AppServer.Refusal("1", "该课程未收藏");
                s.table("collections").remove(row);
                o.addProperty("id", str(row, "id"));
                return o;
            }
            String type = r.param("collectionType", "0"), courseId = r.param("courseId"), messageId = r.param("messageId");
            if ("0".equals(type)) course(s, courseId);
            else if (messageId == null) throw new AppServer.Refusal("1", "没有可收藏的内容");
            JsonObject row = first(s, "collections", c -> userId.equals(str(c, "userId")) && type.equals(str(c, "collectionType"))
                    && ("0".equals(type) ? courseId.equals(str(c, "courseId")) : messageId.equals(str(c, "messageId"))));
            if (row == null) s.table("collections").add(row = collection(s, userId, type, courseId, messageId, r.param("messageContent")));
            o.addProperty("id", str(row, "id"));
            return o;
        };
        s.on("updateCollection", update);
        s.on("messageLikeOrCancle", update);
        AppServer.Handler favourites = r -> {
            String userId = uid(s.user(r)), type = r.param("collectionType", "");
            JsonArray all = new JsonArray();
            for (JsonElement e : where(s, "collections", c -> userId.equals(str(c, "userId")) && (type.isEmpty() || type.equals(str(c, "collectionType"))))) {
                JsonObject row = e.getAsJsonObject();
                JsonObject item = copy(row, "id", "messageId", "messageContent");
                item.addProperty("collectionType", (int) num(row, "collectionType"));
                item.addProperty("updateTime", (long) num(row, "createTime"));
                JsonObject c = "0".equals(str(row, "collectionType")) ? s.find("courses", "courseId", str(row, "courseId")) : null;
                if (c != null) {
                    JsonObject b = brief(s, c);
                    for (String k : new String[]{"courseId", "title", "cover", "price", "applyNum", "applyNumNew", "teachingMethod", "liveStatus"}) item.add(k, b.get(k));
                    item.addProperty("discountsPrice", str(b, "price"));
                    item.addProperty("payType", isFree(c) ? 0 : 1);
                    item.addProperty("nextStartTime", (long) num(b, "nextStartTime"));
                    item.addProperty("applyNumNewType", 0);
                    item.addProperty("type", "1");
                }
                all.add(item);
            }
            JsonObject o = list("list", page(all, r, 1), "totalItem", all.size());
            o.addProperty("pageIndex", r.intParam("pageIndex", 1));
            o.addProperty("pageSize", r.intParam("pageSize", 10));
            return o;
        };
        s.on("messageLikeList", favourites);
        s.on("getCollectionCourseList", favourites);
        s.on("getListTeacher", r -> {
            String userId = uid(s.user(r));
            JsonArray all = new JsonArray();
            for (JsonElement e : rows(s, "teacherCollections", "userId", userId)) {
                JsonObject t = s.find("teachers", "userId", str(e.getAsJsonObject(), "teacherId"));
                if (t == null) continue;
                JsonObject o = copy(t, "teacherId=userId", "nick", "headImg=icon");
                JsonObject c = first(s, "courses", x -> has(x, "teacherIds", str(t, "userId")));
                o.addProperty("courseName", str(c, "title"));
                all.add(o);
            }
            return list("list", page(all, r, 1), "totalItem", all.size());
        });
        s.on("collectTeacher", r -> {
            String userId = uid(s.user(r)), teacherId = r.param("teacherId", "");
            if (s.find("teachers", "userId", teacherId) == null) throw new AppServer.Refusal("1", "老师不存在");
            JsonObject row = first(s, "teacherCollections", t -> userId.equals(str(t, "userId")) && teacherId.equals(str(t, "teacherId")));
            if ("2".equals(r.param("type"))) {
                if (row != null) s.table("teacherCollections").remove(row);
            } else if (row == null) {
                JsonObject t = new JsonObject();
                t.addProperty("userId", userId);
                t.addProperty("teacherId", teacherId);
                s.table("teacherCollections").add(t);
            }
            return new JsonObject();
        });

        // enrol, reserve, share codes
        s.on("applyCourse", r -> {
            String userId = uid(s.user(r));
            JsonObject c = course(s, r.param("courseId"));
            String courseId = str(c, "courseId");
            if ("1".equals(r.param("status"))) {
                // status 1 cancels the sign-up: the user's enrolments in the course go; a bought course stays
                JsonArray mine = enrolments(s, userId, courseId);
                if (mine.size() == 0) throw new AppServer.Refusal("1", "您还未报名该课程");
                for (JsonElement e : mine) s.table("enrolments").remove(e);
                return new JsonObject();
            }
            if (bought(s, userId, courseId)) throw new AppServer.Refusal("1", "您已报名过该课程");
            if (!isFree(c)) throw new AppServer.Refusal("1", "该课程需购买后才能学习");
            enrol(s, userId, courseId, "apply");
            JsonObject o = new JsonObject();
            o.addProperty("courseId", courseId);
            o.addProperty("classId", str(extra(s, courseId), "classId").isEmpty() ? courseId : str(extra(s, courseId), "classId"));
            return o;
        });
        s.on("reservation", r -> {
            String userId = uid(s.user(r));
            JsonObject code = shareCode(s, r);
            JsonObject c = course(s, str(code, "courseId"));
            if (!isLive(c)) throw new AppServer.Refusal("1", "只有直播课可以预约");
            String courseId = str(c, "courseId");
            if (first(s, "reservations", x -> userId.equals(str(x, "userId")) && courseId.equals(str(x, "courseId"))) != null)
                throw new AppServer.Refusal("1", "您已预约过该直播课");
            JsonObject row = new JsonObject();
            row.addProperty("userId", userId);
            row.addProperty("courseId", courseId);
            row.addProperty("createTime", now());
            s.table("reservations").add(row);
            if (isFree(c) && !bought(s, userId, courseId)) enrol(s, userId, courseId, "reservation");
            JsonObject o = new JsonObject();
            o.addProperty("courseId", courseId);
            return o;
        });
        s.on("getCommadInfo", r -> {
            JsonObject user = optUser(s, r);
            JsonObject code = s.find("shareCodes", "command", r.param("command", "").trim());
            if (code == null) throw new AppServer.Refusal("1", "该口令已失效");
            JsonObject c = course(s, str(code, "courseId"));
            JsonObject o = copy(code, "command", "courseId", "inviteLinkId", "originalType", "linkTpye", "flowType");
            o.addProperty("courseTitle", str(c, "title"));
            o.addProperty("cover", str(c, "cover"));
            o.addProperty("courseType", teachingMethod(c));
            o.addProperty("payType", isFree(c) ? "0" : "1");
            o.addProperty("unShelve", "0");
            o.addProperty("loginType", user == null ? "0" : "1");
            o.addProperty("studentId", user == null ? "" : uid(user));
            o.addProperty("isBindPhone", user != null && !str(user, "phone").isEmpty());
            return o;
        });
        s.on("afterOpenAuthority", r -> {
            String userId = uid(s.user(r));
            JsonObject c = course(s, str(shareCode(s, r), "courseId"));
            if (isFree(c) && !bought(s, userId, str(c, "courseId"))) enrol(s, userId, str(c, "courseId"), "shareCode");
            return new JsonObject();
        });

        // activities on the buy path: seckill rules from the catalog; no other activity runs here
        s.on("seckillDetails", r -> {
            String courseId = str(course(s, r.param("courseId")), "courseId");
            JsonObject o = new JsonObject();
            o.addProperty("activityState", false);
            for (JsonElement e : s.table("seckills")) {
                JsonObject rule = e.getAsJsonObject();
                if (rule.get("courses") == null) continue;
                for (JsonElement ce : rule.getAsJsonArray("courses")) {
                    JsonObject c = ce.getAsJsonObject();
                    if (!courseId.equals(str(c, "courseId"))) continue;
                    String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date());
                    o = copy(rule, "activityId=activityRulesId", "activityRulesId", "activityStartTime=startTime", "activityEndTime=endTime");
                    o.addProperty("activityState", now.compareTo(str(rule, "startTime")) >= 0 && now.compareTo(str(rule, "endTime")) < 0);
                    o.addProperty("localDateTime", now);
                    JsonObject info = copy(c, "courseLowPrice=lowPrice", "stockNum=stock");
                    info.addProperty("coursePrice", str(course(s, courseId), "price"));
                    o.add("courseActivityInfo", info);
                }
            }
            return o;
        });
        s.on("activityCourseInfoPage", r -> {
            String courseId = str(course(s, r.param("courseId")), "courseId");
            JsonObject o = new JsonObject();
            o.addProperty("courseId", courseId);
            // the course takes part in an activity when a flash-sale rule lists it
            boolean listed = false;
            for (JsonElement rule : s.table("seckills"))
                if (rule.getAsJsonObject().has("courses"))
                    for (JsonElement c : rule.getAsJsonObject().getAsJsonArray("courses")) listed |= courseId.equals(str(c.getAsJsonObject(), "courseId"));
            o.addProperty("isJoinActivity", listed);
            return o;
        });
        // the red-packet entry of the course pages: the entry set up for the asking terminal, while within its dates
        s.on("getRedActivityConfig", r -> {
            long now = System.currentTimeMillis();
            JsonObject e = first(s, "redPacketEntries", x -> r.param("terminalType", "").equals(str(x, "terminalType")) && num(x, "startTime") <= now && now <= num(x, "endTime"));
            return e == null ? null : copy(e, "level", "url", "activityIcon");
        });

        // study materials
        s.on("getMaterialPackageList", r -> {
            String userId = uid(s.user(r));
            List<String> mine = myCourseIds(s, userId);
            JsonArray all = new JsonArray();
            for (JsonElement e : where(s, "materials", m -> mine.contains(str(m, "courseId")))) {
                JsonObject m = e.getAsJsonObject();
                JsonObject o = copy(m, "materialPackageId", "name", "createTime", "expireTime", "expireType");
                o.addProperty("courseName", str(s.find("courses", "courseId", str(m, "courseId")), "title"));
                o.addProperty("fileNum", String.valueOf(m.getAsJsonArray("files").size()));
                all.add(o);
            }
            return list("results", page(all, r, 1), "totalItem", all.size());
        });
        s.on("getMaterialPackageDetailById", r -> {
            String userId = uid(s.user(r));
            JsonObject m = s.find("materials", "materialPackageId", r.param("materialPackageId", ""));
            if (m == null || !myCourseIds(s, userId).contains(str(m, "courseId"))) throw new AppServer.Refusal("1", "您暂无该资料包");
            JsonArray files = m.getAsJsonArray("files");
            return list("results", page(files, r, 1), "totalItem", files.size());
        });
        s.on("getPrompt", r -> {
            String userId = uid(s.user(r));
            List<String> mine = myCourseIds(s, userId);
            JsonObject o = new JsonObject();
            o.addProperty("material", where(s, "materials", m -> mine.contains(str(m, "courseId"))).size());
            return o;
        });
        s.on("receiveMaterial", r -> {
            LiveRoutes.record(s, "materialRequests", s.user(r), r, "roomid", "courseId", "classId", "clientVersion", "intranetIp", "imei");
            return new JsonObject();
        });
        // the material files themselves, at the paths of their rows' urls, looked up when asked for; a file holds its row's name
        s.onPath("/material/", r -> {
            for (JsonElement e : s.table("materials"))
                for (JsonElement f : e.getAsJsonObject().getAsJsonArray("files"))
                    if (r.path.equals(java.net.URI.create(str(f.getAsJsonObject(), "url")).getPath())) return new AppServer.Raw(str(f.getAsJsonObject(), "name"));
            throw new AppServer.Refusal("404", "no such file");
        });
    }

    private static JsonObject shareCode(AppServer s, AppServer.Request r) {
        JsonObject code = s.find("shareCodes", "inviteLinkId", r.param("inviteLinkId", ""));
        if (code == null) code = s.find("shareCodes", "command", r.param("command", "").trim());
        if (code == null) throw new AppServer.Refusal("1", "该口令已失效");
        return code;
    }

    static void enrol(AppServer s, String userId, String courseId, String source) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("uid", userId);
        row.addProperty("courseId", courseId);
        row.addProperty("source", source);
        row.addProperty("createTime", now());
        s.table("enrolments").add(row);
    }

    private static JsonObject collection(AppServer s, String userId, String type, String courseId, String messageId, String content) {
        JsonObject row = new JsonObject();
        row.addProperty("id", newId(s));
        row.addProperty("userId", userId);
        row.addProperty("collectionType", type);
        if (courseId != null) row.add("courseId", new JsonPrimitive(courseId));
        if (messageId != null) row.addProperty("messageId", messageId);
        if (content != null) row.addProperty("messageContent", content);
        row.addProperty("createTime", now());
        return row;
    }
}
