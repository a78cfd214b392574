// Stand-in for the app's course server: home page, categories, interests, course lists, filter, search and start-up config.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static standin.server.AccountRoutes.idList;
import static standin.server.AccountRoutes.rows;
import static standin.server.AccountRoutes.rowsWhere;
import static standin.server.AccountRoutes.str;
import static standin.server.AccountRoutes.strings;

final class CatalogRoutes {

    private CatalogRoutes() {
    }

    // ---- shared helpers ----

    /** The logged-in user, or null when the request carries no valid token. */
    static JsonObject optionalUser(AppServer s, AppServer.Request r) {
        String token = r.headers.getOrDefault("token", r.param("token", ""));
        return token.isEmpty() ? null : s.find("users", "token", token);
    }

    static int pageIndex(AppServer.Request r) {
        return Math.max(1, r.intParam("pageIndex", r.intParam("pageNo", r.intParam("page", r.intParam("pageNum", 1)))));
    }

    static int pageSize(AppServer.Request r) {
        return Math.max(1, r.intParam("pageSize", r.intParam("rows", 10)));
    }

    static <T> List<T> page(List<T> list, AppServer.Request r) {
        int size = pageSize(r);
        int from = (pageIndex(r) - 1) * size;
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + size));
    }

    static int totalPages(int count, AppServer.Request r) {
        return (count + pageSize(r) - 1) / pageSize(r);
    }

    static JsonArray cards(AppServer s, List<JsonObject> courses) {
        JsonArray array = new JsonArray();
        courses.forEach(c -> array.add(card(s, c)));
        return array;
    }

    static JsonObject course(AppServer s, String courseId) {
        return s.find("courses", "courseId", courseId);
    }

    static List<JsonObject> courses(AppServer s, Predicate<JsonObject> filter) {
        return rows(s, "courses").stream().filter(filter).collect(Collectors.toList());
    }

    static List<JsonObject> byHits(List<JsonObject> list) {
        list.sort(Comparator.comparingLong((JsonObject c) -> c.get("hits").getAsLong()).reversed());
        return list;
    }

    static boolean isLive(JsonObject c) {
        return "8010".equals(str(c, "teachingMethod"));
    }

    static long time(String text) {
        try {
            return text.isEmpty() ? 0 : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(text).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /** One course as the list screens read it (the union of the list beans' keys). */
    static JsonObject card(AppServer s, JsonObject c) {
        JsonObject o = new JsonObject();
        String id = str(c, "courseId");
        JsonObject teacher = teacher(s, c);
        JsonObject cate = s.find("categories", "id", str(c, "categoryId"));
        String start = str(c, "startTime");
        String status = str(c, "liveStatus");
        o.addProperty("courseId", id);
        o.addProperty("id", id);
        o.addProperty("title", str(c, "title"));
        o.addProperty("courseName", str(c, "title"));
        o.addProperty("cover", str(c, "cover"));
        o.addProperty("courseCoverImage", str(c, "cover"));
        o.addProperty("icon", str(c, "cover"));
        o.addProperty("price", str(c, "price"));
        o.addProperty("coursePrice", str(c, "originalPrice"));
        o.addProperty("discountsPrice", str(c, "price"));
        o.addProperty("originalPrice", str(c, "originalPrice"));
        o.addProperty("payType", str(c, "payType"));
        o.addProperty("courseType", str(c, "courseType"));
        o.addProperty("teachingMethod", str(c, "teachingMethod"));
        o.addProperty("type", str(c, "teachingMethod"));
        o.addProperty("liveStatus", status);
        o.addProperty("isLive", "6101".equals(status) ? "1" : "0");
        o.addProperty("liveStep", "6101".equals(status) ? 1 : "6102".equals(status) ? 2 : 0);
        String stamp = start.isEmpty() ? "" : String.valueOf(time(start));
        o.addProperty("nextStartTime", stamp);
        o.addProperty("nextLiveTime", stamp);
        o.addProperty("liveStartTime", start);
        o.addProperty("liveEndTime", str(c, "endTime"));
        o.addProperty("liveDate", start.length() >= 10 ? start.substring(0, 10) : "");
        o.addProperty("applyNum", c.get("applyNum").getAsInt());
        o.addProperty("applyNumNew", str(c, "applyNum"));
        o.addProperty("applyNumNewType", 1);
        o.addProperty("categoryId", str(c, "categoryId"));
        o.addProperty("cateId", str(c, "categoryId"));
        o.addProperty("cateName", str(cate, "name"));
        o.addProperty("period", str(c, "chapterNum"));
        o.addProperty("chapterNum", str(c, "chapterNum"));
        o.addProperty("chapterName", str(c, "title") + " - Lesson 1");
        o.addProperty("videoDuration", c.get("videoDuration").getAsInt());
        o.addProperty("coverVideo", preview(s, c));
        o.addProperty("auditions", false);
        o.addProperty("newCourse", false);
        o.addProperty("teacherName", str(teacher, "nick"));
        o.addProperty("teacherIcon", str(teacher, "icon"));
        o.addProperty("mainTeacherId", str(teacher, "userId"));
        return o;
    }

    /** The course's preview video: the file of its first free-to-watch lesson, as the video service serves it; "" when it has none. */
    static String preview(AppServer s, JsonObject c) {
        for (JsonElement ch : CourseRoutes.chapters(s, str(c, "courseId"))) {
            JsonElement videos = ch.getAsJsonObject().get("videos");
            if (videos != null) for (JsonElement v : videos.getAsJsonArray())
                if ("1".equals(str(v.getAsJsonObject(), "auditions"))) return s.base() + "/polyv/file?vid=" + str(v.getAsJsonObject(), "polyvVid");
        }
        return "";
    }

    static JsonObject teacher(AppServer s, JsonObject c) {
        JsonArray ids = c.getAsJsonArray("teacherIds");
        return ids == null || ids.size() == 0 ? null : s.find("teachers", "userId", ids.get(0).getAsString());
    }

    /** Category ids with their children (a top category stands for all of its sub-categories). */
    static Set<String> expand(AppServer s, List<String> ids) {
        Set<String> all = new LinkedHashSet<>(ids);
        for (String id : ids) rowsWhere(s, "categories", "pid", id).forEach(c -> all.add(str(c, "id")));
        return all;
    }

    /** The interests that shape the home lists: the request's localCateId, else the user's stored ones. */
    static Set<String> interests(AppServer s, AppServer.Request r) {
        List<String> ids = idList(r.param("localCateId", ""));
        JsonObject user = optionalUser(s, r);
        if (ids.isEmpty() && user != null) ids = userInterests(user);
        return expand(s, ids);
    }

    static List<String> userInterests(JsonObject user) {
        List<String> ids = new ArrayList<>();
        if (user.has("interests")) user.getAsJsonArray("interests").forEach(e -> ids.add(e.getAsString()));
        return ids;
    }

    /** Courses in the given categories; all courses when there are none or nothing matches. */
    static List<JsonObject> shaped(AppServer s, Set<String> cates, Predicate<JsonObject> filter) {
        List<JsonObject> matching = courses(s, c -> filter.test(c) && (cates.isEmpty() || cates.contains(str(c, "categoryId"))));
        return matching.isEmpty() ? courses(s, filter) : matching;
    }

    static JsonObject node(AppServer s, JsonObject cate, Set<String> chosen) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "pid", "name", "icon"}) o.addProperty(key, str(cate, key));
        o.addProperty("click", chosen.contains(str(cate, "id")));
        o.addProperty("isClick", chosen.contains(str(cate, "id")));
        JsonArray children = new JsonArray();
        rowsWhere(s, "categories", "pid", str(cate, "id")).forEach(child -> children.add(node(s, child, chosen)));
        o.add("categorys", children);
        o.add("subCates", children);
        return o;
    }

    static JsonArray tree(AppServer s, Set<String> chosen) {
        JsonArray array = new JsonArray();
        rowsWhere(s, "categories", "pid", "0").forEach(c -> array.add(node(s, c, chosen)));
        return array;
    }

    static Set<String> chosen(AppServer s, AppServer.Request r) {
        JsonObject user = optionalUser(s, r);
        return user == null ? new LinkedHashSet<>() : new LinkedHashSet<>(userInterests(user));
    }

    static JsonArray idNames(AppServer s, List<String> ids) {
        JsonArray array = new JsonArray();
        for (String id : ids) {
            JsonObject cate = s.find("categories", "id", id);
            if (cate == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("name", str(cate, "name"));
            array.add(o);
        }
        return array;
    }

    static void saveInterests(AppServer s, AppServer.Request r, List<String> ids) {
        List<String> known = ids.stream().filter(id -> s.find("categories", "id", id) != null).collect(Collectors.toList());
        s.user(r).add("interests", strings(known));
    }

    static JsonObject section(AppServer s, String id, String kind) {
        JsonObject section = s.find("sections", "id", id);
        if (section == null || !kind.equals(str(section, "kind"))) throw AccountRoutes.refuse("该列表已下线");
        return section;
    }

    static List<JsonObject> sectionCourses(AppServer s, JsonObject section) {
        List<JsonObject> list = new ArrayList<>();
        section.getAsJsonArray("courseIds").forEach(e -> {
            JsonObject c = course(s, e.getAsString());
            if (c != null) list.add(c);
        });
        return list;
    }

    static JsonObject sectionPage(AppServer s, AppServer.Request r, JsonObject section) {
        List<JsonObject> list = sectionCourses(s, section);
        JsonObject data = new JsonObject();
        data.addProperty("id", str(section, "id"));
        data.addProperty("templateName", str(section, "title"));
        data.addProperty("topicTitle", str(section, "title"));
        data.addProperty("poster", str(section, "poster"));
        data.addProperty("totalItem", list.size());
        data.add("courseList", cards(s, page(list, r)));
        return data;
    }

    static JsonObject results(AppServer s, AppServer.Request r, List<JsonObject> list, String listKey, String countKey) {
        JsonObject data = new JsonObject();
        data.addProperty(countKey, list.size());
        data.addProperty("pageIndex", pageIndex(r));
        data.addProperty("pageSize", pageSize(r));
        data.addProperty("totalPage", totalPages(list.size(), r));
        data.add(listKey, cards(s, page(list, r)));
        return data;
    }

    static JsonArray banners(AppServer s, Predicate<JsonObject> filter) {
        JsonArray array = new JsonArray();
        rows(s, "banners").stream().filter(filter).forEach(b -> {
            JsonObject o = b.deepCopy();
            o.addProperty("activityTitle", str(b, "title"));
            array.add(o);
        });
        return array;
    }

    static boolean matches(JsonObject c, String keyword) {
        String k = keyword.toLowerCase(Locale.US).trim();
        return k.isEmpty() || str(c, "title").toLowerCase(Locale.US).contains(k) || idList(str(c, "keywords")).contains(k);
    }

    /** Courses the user is enrolled in, from the enrolments table (uid, courseId), newest first. */
    static List<JsonObject> enrolled(AppServer s, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        if (user == null) return list;
        List<JsonObject> rows = rowsWhere(s, "enrolments", "uid", str(user, "uid"));
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject c = course(s, str(rows.get(i), "courseId"));
            if (c != null && !list.contains(c)) list.add(c);
        }
        return list;
    }

    /** Courses the user has reserved, from the reservations table (userId, courseId), newest first. */
    static List<JsonObject> reserved(AppServer s, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        if (user == null) return list;
        List<JsonObject> rows = rowsWhere(s, "reservations", "userId", str(user, "uid"));
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject c = course(s, str(rows.get(i), "courseId"));
            if (c != null && !list.contains(c)) list.add(c);
        }
        return list;
    }

    static JsonObject config(AppServer s, String key) {
        return s.store.getAsJsonObject("config").get(key).deepCopy().getAsJsonObject();
    }

    /** The home shortcut grid: each entry's link carries the jumpId that the app's router opens. */
    static JsonArray shortcuts(AppServer s) {
        JsonArray tables = new JsonArray();
        for (JsonObject sc : rows(s, "shortcuts")) {
            JsonObject o = new JsonObject();
            o.addProperty("tableId", str(sc, "id"));
            o.addProperty("pageId", "");
            o.addProperty("tableTitle", str(sc, "title"));
            o.addProperty("tableIcon", str(sc, "icon"));
            o.addProperty("tableType", str(sc, "jumpId"));
            o.addProperty("labelIcon", "");
            o.addProperty("fontColor", "");
            o.addProperty("jumpUrl", "app://home?jumpId=" + str(sc, "jumpId"));
            tables.add(o);
        }
        return tables;
    }

    static JsonObject seckill(AppServer s, JsonObject rule) {
        JsonObject data = new JsonObject();
        data.addProperty("localDateTime", System.currentTimeMillis());
        data.addProperty("activityStartTime", time(str(rule, "startTime")));
        data.addProperty("activityEndTime", time(str(rule, "endTime")));
        JsonArray list = new JsonArray();
        for (JsonElement e : rule.getAsJsonArray("courses")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject c = course(s, str(item, "courseId"));
            if (c == null) continue;
            JsonObject o = card(s, c);
            o.addProperty("courseLowPrice", str(item, "lowPrice"));
            o.addProperty("stockNum", item.get("stock").getAsInt());
            o.addProperty("activityRulesId", str(rule, "activityRulesId"));
            o.addProperty("tryStudyFlag", false);
            o.addProperty("isNewCourse", "0");
            list.add(o);
        }
        data.add("courseList", list);
        return data;
    }

    // ---- endpoints ----

    static void register(AppServer s) {
        s.seed("catalog.json");

        // categories and interests
        // the course lists read the tree as the data array itself
        s.on("queryCate", r -> tree(s, chosen(s, r)));
        s.on("queryInterent", r -> {
            JsonObject data = new JsonObject();
            data.add("categorys", tree(s, chosen(s, r)));
            return data;
        });
        s.on("queryIntrestCate", r -> {
            JsonObject data = new JsonObject();
            data.add("list", tree(s, new LinkedHashSet<>(userInterests(s.user(r)))));
            return data;
        });
        s.on("qryAllInterestCate", r -> {
            JsonObject data = new JsonObject();
            data.add("categorys", tree(s, chosen(s, r)));
            return data;
        });
        s.on("queryThirdLevelBySecond", r -> {
            JsonArray array = new JsonArray();
            Set<String> chosen = chosen(s, r);
            rowsWhere(s, "categories", "pid", r.param("cateId", "")).forEach(c -> array.add(node(s, c, chosen)));
            return array;
        });
        s.on("setInterestCate", r -> {
            saveInterests(s, r, idList(r.param("cateIds", "")));
            JsonObject data = new JsonObject();
            data.addProperty("result", "1");
            return data;
        });
        s.on("setUserCates", r -> {
            // The guide posts {"twoLevelCateList": [...]}; the first-time picker posts the bare id array.
            saveInterests(s, r, idList(r.body.trim().startsWith("[") ? r.body : r.param("twoLevelCateList", r.param("data", ""))));
            return true;
        });
        s.on("getUserSelect", r -> {
            JsonObject data = new JsonObject();
            data.add("categoryList", idNames(s, userInterests(s.user(r))));
            return data;
        });
        s.on("queryUserInterestCate", r -> {
            List<String> ids = userInterests(s.user(r));
            JsonArray cates = idNames(s, ids);
            for (JsonElement e : cates) {
                JsonObject o = e.getAsJsonObject();
                Set<String> one = expand(s, java.util.Collections.singletonList(str(o, "id")));
                o.addProperty("courseCount", String.valueOf(courses(s, c -> one.contains(str(c, "categoryId"))).size()));
                o.addProperty("isClick", true);
            }
            JsonObject data = new JsonObject();
            data.add("categorys", cates);
            data.add("cateIds", strings(ids));
            return data;
        });
        s.on("queryHomeCategory", r -> {
            JsonObject user = optionalUser(s, r);
            List<String> ids = user == null ? new ArrayList<>() : userInterests(user);
            boolean isDefault = ids.isEmpty();
            if (isDefault) rows(s, "categories").stream().filter(c -> !"0".equals(str(c, "pid"))).limit(4).forEach(c -> ids.add(str(c, "id")));
            JsonObject data = new JsonObject();
            data.addProperty("isDefault", String.valueOf(isDefault));
            data.add("categoryList", idNames(s, ids));
            return data;
        });
        s.on("indexLikeCategory", r -> idNames(s, userInterests(s.user(r))));
        s.on("getRecommendCategory", r -> {
            JsonArray array = new JsonArray();
            Set<String> chosen = chosen(s, r);
            List<JsonObject> subs = rows(s, "categories").stream().filter(c -> !"0".equals(str(c, "pid"))).collect(Collectors.toList());
            subs.sort(Comparator.comparingLong((JsonObject cate) -> courses(s, c -> str(c, "categoryId").equals(str(cate, "id")))
                    .stream().mapToLong(c -> c.get("hits").getAsLong()).sum()).reversed());
            for (JsonObject cate : subs) {
                JsonObject o = new JsonObject();
                o.addProperty("cateId", str(cate, "id"));
                o.addProperty("name", str(cate, "name"));
                o.addProperty("click", chosen.contains(str(cate, "id")));
                array.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("results", array);
            return data;
        });
        s.on("queryInterestSubCourse", r -> {
            JsonArray result = new JsonArray();
            for (String id : idList(r.param("twoCateIds", ""))) {
                JsonObject cate = s.find("categories", "id", id);
                if (cate == null) continue;
                JsonArray list = new JsonArray();
                for (JsonObject c : byHits(courses(s, c -> id.equals(str(c, "categoryId"))))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("cateId", id);
                    o.addProperty("cateName", str(cate, "name"));
                    o.addProperty("courseId", str(c, "courseId"));
                    o.addProperty("title", str(c, "title"));
                    list.add(o);
                }
                JsonObject group = new JsonObject();
                group.addProperty("twoCateId", id);
                group.addProperty("cateName", str(cate, "name"));
                group.addProperty("isHotData", false);
                group.add("list", list);
                result.add(group);
            }
            JsonObject data = new JsonObject();
            data.add("result", result);
            return data;
        });
        s.on("getProfessionList", r -> {
            JsonObject user = optionalUser(s, r);
            JsonArray array = new JsonArray();
            for (JsonObject p : rows(s, "professions")) {
                JsonObject o = p.deepCopy();
                o.addProperty("isSelected", user != null && str(p, "id").equals(str(user, "identity")));
                array.add(o);
            }
            return array;
        });
        s.on("addGuideUserInfo", r -> {
            JsonObject user = s.user(r);
            // The guide sends the occupation's title.
            JsonObject job = s.find("professions", "title", r.param("identity", ""));
            if (job == null) job = s.find("professions", "id", r.param("identity", ""));
            if (job == null) throw AccountRoutes.refuse("请选择职业");
            String identity = str(job, "id");
            user.addProperty("identity", identity);
            user.addProperty("occupation", identity);
            if (!r.param("gender", "").isEmpty()) user.addProperty("gender", r.param("gender"));
            return true;
        });

        // home page
        s.on("homePageTopDatas", r -> {
            JsonObject data = new JsonObject();
            data.add("bannerList", banners(s, b -> "home".equals(str(b, "page")) && "top".equals(str(b, "position"))));
            data.add("tableList", shortcuts(s));
            JsonObject activity = new JsonObject();
            activity.add("list", s.table("capsules").deepCopy());
            data.add("activity", activity);
            data.addProperty("centerSize", "0");
            data.addProperty("homeCenterUrl", "");
            return data;
        });
        s.on("queryHomeHeadInfo", r -> {
            JsonObject top = new JsonObject();
            top.add("bannerList", banners(s, b -> "home".equals(str(b, "page")) && "top".equals(str(b, "position"))));
            top.add("tableList", shortcuts(s));
            top.addProperty("themImgUrl", "");
            top.add("activityList", banners(s, b -> "home".equals(str(b, "page")) && "bottom".equals(str(b, "position"))));
            return top;
        });
        s.on("queryBanners", r -> {
            String cateId = r.param("cateId", "");
            JsonObject cate = s.find("categories", "id", cateId);
            String parent = str(cate, "pid");
            return banners(s, b -> cateId.isEmpty() ? "home".equals(str(b, "page")) && "top".equals(str(b, "position"))
                    : cateId.equals(str(b, "cateId")) || parent.equals(str(b, "cateId")));
        });
        s.on("queryCapsule", r -> {
            JsonArray list = new JsonArray();
            rows(s, "capsules").forEach(c -> list.add(c.deepCopy()));
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
        s.on("homeBottomOperateImg", r -> banners(s, b -> "bottom".equals(str(b, "position"))));
        s.on("queryHomeCenterInfo", r -> {
            List<JsonObject> live = shaped(s, interests(s, r), c -> isLive(c) && !"6102".equals(str(c, "liveStatus")));
            live.sort(Comparator.comparingLong(c -> time(str(c, "startTime"))));
            return cards(s, live);
        });
        s.on("listClassroomLive", r -> {
            Set<String> cates = expand(s, idList(r.param("categoryId", "")));
            List<JsonObject> live = courses(s, c -> isLive(c) && !"6102".equals(str(c, "liveStatus")) && (cates.isEmpty() || cates.contains(str(c, "categoryId"))));
            live.sort(Comparator.comparingLong(c -> time(str(c, "startTime"))));
            return cards(s, live);
        });
        s.on("queryHomeBottomInfo", r -> {
            JsonObject sec = s.find("sections", "id", r.param("tabId", ""));
            List<JsonObject> list = sec != null ? sectionCourses(s, sec) : byHits(shaped(s, interests(s, r), c -> true));
            return results(s, r, list, "results", "totalItem");
        });
        s.on("homePageLitterCourses", r -> {
            List<JsonObject> list = byHits(shaped(s, interests(s, r), c -> !isLive(c)));
            return cards(s, list.subList(0, Math.min(6, list.size())));
        });
        s.on("litterCourseListLitterCourses", r -> {
            List<String> cate = idList(r.param("cateId", ""));
            Set<String> cates = cate.isEmpty() ? interests(s, r) : expand(s, cate);
            return results(s, r, byHits(courses(s, c -> !isLive(c) && (cates.isEmpty() || cates.contains(str(c, "categoryId"))))), "results", "totalItem");
        });
        s.on("queryRecentSignUpCourses", r -> cards(s, enrolled(s, optionalUser(s, r))));
        s.onPath("/api/app/course/getRecentEnrollmentCourse", r -> cards(s, enrolled(s, optionalUser(s, r))));
        s.on("queryYuYueCourses", r -> {
            Set<String> cates = expand(s, idList(r.param("cateId", "")));
            JsonArray list = cards(s, reserved(s, optionalUser(s, r)).stream().filter(c -> isLive(c) && !"6102".equals(str(c, "liveStatus"))
                    && (cates.isEmpty() || cates.contains(str(c, "categoryId")))).collect(Collectors.toList()));
            // The reserved section reads its start time as an instant.
            for (JsonElement e : list) e.getAsJsonObject().addProperty("liveStartTime", String.valueOf(time(str(e.getAsJsonObject(), "liveStartTime"))));
            return list;
        });
        s.onPath("/selfSales/2c/inviteCourse/getBannerCourse", r -> {
            JsonObject c = byHits(courses(s, x -> "0".equals(str(x, "payType")))).get(0);
            JsonObject data = new JsonObject();
            data.addProperty("courseId", str(c, "courseId"));
            data.addProperty("courseTitle", str(c, "title"));
            data.addProperty("courseCover", str(c, "cover"));
            data.addProperty("forwardTime", str(c, "startTime"));
            data.addProperty("click", "1");
            data.addProperty("keyType", str(c, "teachingMethod"));
            return data;
        });
        AppServer.Handler official = r -> {
            JsonObject data = new JsonObject();
            data.addProperty("registeredUserNum", s.table("users").size());
            data.addProperty("payingUserNum", rows(s, "enrolments").stream().map(e -> str(e, "uid")).distinct().count());
            return data;
        };
        s.onPath("/api/news/getOfficialInfo", official);
        s.onPath("/api/news/getOfficialInfo\n", official);
        s.on("home_miaosha_time_cate", r -> {
            JsonArray list = new JsonArray();
            long now = System.currentTimeMillis();
            for (JsonObject rule : rows(s, "seckills")) {
                if (now > time(str(rule, "endTime"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("activityRulesId", str(rule, "activityRulesId"));
                o.addProperty("startTime", time(str(rule, "startTime")));
                // The sale tabs read 1 as on sale now and 2 as starting soon.
                o.addProperty("status", now < time(str(rule, "startTime")) ? "2" : "1");
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            List<JsonObject> rules = rows(s, "seckills");
            if (!rules.isEmpty()) data.add("courseListBean", seckill(s, rules.get(0)));
            return data;
        });
        s.on("home_miaosha_course_list", r -> {
            List<JsonObject> rules = rows(s, "seckills");
            JsonObject rule = s.find("seckills", "activityRulesId", r.param("activityRulesId", ""));
            if (rule == null && rules.isEmpty()) throw AccountRoutes.refuse("暂无秒杀活动");
            return seckill(s, rule != null ? rule : rules.get(0));
        });
        s.on("homePageActivity", r -> config(s, "theme"));
        s.on("getUserLearChangeStatus", r -> {
            JsonObject data = new JsonObject();
            JsonObject user = optionalUser(s, r);
            data.addProperty("userType", user == null ? "0" : str(user, "userType"));
            return data;
        });
        s.on("getActivityChannelListById", r -> results(s, r, sectionCourses(s, section(s, r.param("channelId", ""), "channel")), "results", "totalItem"));
        s.on("getHighQualityCourses", r -> s.table("highlights").deepCopy());

        // list screens
        s.on("getRecommendCourseList", r -> sectionPage(s, r, section(s, r.param("templateId", ""), "recommend")));
        s.on("getZhuanTiCourseList", r -> sectionPage(s, r, section(s, r.param("topicId", ""), "topic")));
        s.on("freeLivingList", r -> {
            List<JsonObject> live = shaped(s, interests(s, r), c -> isLive(c) && "0".equals(str(c, "payType")) && !"6102".equals(str(c, "liveStatus")));
            live.sort(Comparator.comparingLong(c -> time(str(c, "startTime"))));
            JsonObject data = results(s, r, live, "results", "totalItem");
            // This list reads its times as instants and its step as 1 (live now) or 2 (starting soon).
            for (JsonElement e : data.getAsJsonArray("results")) {
                JsonObject o = e.getAsJsonObject();
                o.addProperty("liveStep", "1".equals(str(o, "isLive")) ? "1" : "2");
                o.addProperty("liveDate", String.valueOf(time(str(o, "liveStartTime"))));
                o.addProperty("liveStartTime", String.valueOf(time(str(o, "liveStartTime"))));
                o.addProperty("liveEndTime", String.valueOf(time(str(o, "liveEndTime"))));
            }
            return data;
        });
        s.on("getSmallCourseList", r -> shortList(s, r, c -> !isLive(c) && c.get("videoDuration").getAsInt() <= 360));
        s.on("getOneCourseList", r -> shortList(s, r, c -> "1".equals(str(c, "payType")) && Double.parseDouble(str(c, "price")) <= 99));
        s.on("getStudyCourseList", r -> shortList(s, r, c -> "0".equals(str(c, "payType"))));
        s.on("qryTeachers", r -> {
            JsonObject c = course(s, r.param("courseId", ""));
            if (c == null) throw AccountRoutes.refuse("课程不存在");
            JsonArray teachers = new JsonArray();
            c.getAsJsonArray("teacherIds").forEach(id -> {
                JsonObject t = s.find("teachers", "userId", id.getAsString());
                if (t != null) teachers.add(t.deepCopy());
            });
            JsonObject data = new JsonObject();
            data.add("teachers", teachers);
            return data;
        });

        // filter and search
        s.on("queryCourseFilter", r -> {
            Set<String> cates = expand(s, idList(r.param("categoryId", "")));
            String title = r.param("title", "");
            String method = r.param("teachingMethod", "");
            String type = r.param("courseType", "");
            List<JsonObject> list = byHits(courses(s, c -> (cates.isEmpty() || cates.contains(str(c, "categoryId")))
                    && (!cates.isEmpty() || matches(c, title)) && (method.isEmpty() || method.equals(str(c, "teachingMethod")))
                    && (type.isEmpty() || type.equals(str(c, "courseType")))));
            JsonObject data = new JsonObject();
            data.addProperty("count", list.size());
            data.add("courses", cards(s, page(list, r)));
            return data;
        });
        s.on("getCourseFilterSearchList", r -> {
            Set<String> cates = expand(s, idList(r.param("cateId", "")));
            String name = r.param("courseName", "");
            String method = r.param("teacherMethod", "");
            String type = r.param("courseType", "");
            List<JsonObject> list = byHits(courses(s, c -> (cates.isEmpty() || cates.contains(str(c, "categoryId"))) && matches(c, name)
                    && (method.isEmpty() || method.equals(str(c, "teachingMethod"))) && (type.isEmpty() || type.equals(str(c, "courseType")))));
            return results(s, r, list, "data", "total");
        });
        s.on("getSearchByNameList", r -> {
            String name = r.param("courseName", "");
            if (name.trim().isEmpty()) throw AccountRoutes.refuse("请输入关键词");
            return results(s, r, byHits(courses(s, c -> matches(c, name))), "results", "totalItem");
        });
        s.on("getSearchRecommendList", r -> results(s, r, byHits(shaped(s, interests(s, r), c -> true)), "results", "totalItem"));
        s.on("getKeywords", r -> {
            JsonObject data = new JsonObject();
            data.add("keywords", keywords(s, r.intParam("limit", 10)));
            return data;
        });
        s.on("queryAllKey", r -> {
            JsonObject data = new JsonObject();
            JsonArray keys = keywords(s, r.intParam("limit", 10));
            data.add("keyWordList", keys);
            data.add("keywords", keys);
            return data;
        });
        s.on("mySchedule", r -> {
            String name = r.param("courseName", "");
            JsonArray list = cards(s, enrolled(s, s.user(r)).stream().filter(c -> matches(c, name)).collect(Collectors.toList()));
            JsonObject data = new JsonObject();
            data.addProperty("total", list.size());
            data.add("data", list);
            data.add("courses", list);
            return data;
        });

        // start-up
        s.on("globalConfiGuration", r -> config(s, "global"));
        s.on("startConfig", r -> config(s, "startConfig"));
        s.on("tabIconConfig", r -> s.store.getAsJsonObject("config").get("tabIcons").deepCopy());
        s.on("getVersion", r -> {
            JsonObject data = new JsonObject();
            data.add("version", config(s, "version"));
            return data;
        });
    }

    /** Small-course screens: the kind's courses in the chosen category (filterCateId) or the interests, most viewed first. */
    static JsonObject shortList(AppServer s, AppServer.Request r, Predicate<JsonObject> kind) {
        List<String> cate = idList(r.param("filterCateId", ""));
        List<JsonObject> list = byHits(cate.isEmpty() ? shaped(s, interests(s, r), kind)
                : courses(s, c -> kind.test(c) && expand(s, cate).contains(str(c, "categoryId"))));
        return results(s, r, list, "courseList", "totalCount");
    }

    /** Hot keywords: the courses' keywords, most-viewed courses first. */
    static JsonArray keywords(AppServer s, int limit) {
        Set<String> words = new LinkedHashSet<>();
        for (JsonObject c : byHits(rows(s, "courses"))) words.addAll(idList(str(c, "keywords")));
        JsonArray array = new JsonArray();
        words.stream().limit(Math.max(1, limit)).forEach(w -> {
            JsonObject o = new JsonObject();
            o.addProperty("name", w);
            o.addProperty("keyword", w);
            o.addProperty("limit", String.valueOf(limit));
            array.add(o);
        });
        return array;
    }
}
