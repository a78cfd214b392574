// Stand-in for the app's course server: recorded-lesson play rights and expiry, downloads, watch progress, study records and the per-user config store;
// also the video SDK's service (/polyv/): a lesson's video info and its file at a bitrate, both from the lesson rows.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import static standin.server.CourseRoutes.*;

final class PlayRoutes {

    private PlayRoutes() {
    }

    /** The user's access end for a course ("" when unlimited); set per purchase in playAccess. */
    static String dueTime(AppServer s, String userId, String courseId) {
        return str(first(s, "playAccess", a -> userId.equals(str(a, "userId")) && courseId.equals(str(a, "courseId"))), "dueTime");
    }

    static boolean expired(String dueTime) {
        if (dueTime.isEmpty()) return false;
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dueTime).getTime() < System.currentTimeMillis();
        } catch (java.text.ParseException e) {
            return false;
        }
    }

    static JsonObject video(AppServer s, String courseId, String videoId) {
        for (JsonElement ch : chapters(s, courseId)) {
            JsonElement vs = ch.getAsJsonObject().get("videos");
            if (vs != null) for (JsonElement v : vs.getAsJsonArray())
                if (videoId.equals(str(v.getAsJsonObject(), "videoId"))) {
                    JsonObject o = v.getAsJsonObject().deepCopy();
                    o.addProperty("chapterId", str(ch.getAsJsonObject(), "id"));
                    return o;
                }
        }
        throw new AppServer.Refusal("1", "本课程中没有该视频");
    }

    /** The lesson whose Polyv video id this is. */
    private static JsonObject lessonByVid(AppServer s, String vid) {
        for (JsonElement ch : s.table("chapters")) {
            JsonElement vs = ch.getAsJsonObject().get("videos");
            if (vs != null) for (JsonElement v : vs.getAsJsonArray())
                if (vid.equals(str(v.getAsJsonObject(), "polyvVid"))) return v.getAsJsonObject();
        }
        throw new AppServer.Refusal("1", "没有该视频");
    }

    /** Bytes of a lesson's video file at a bitrate level (1 smooth, 2 HD, 3 best): 1000 a second for each level. */
    private static long fileSize(JsonObject lesson, int bitrate) {
        return (long) num(lesson, "seconds") * 1000L * bitrate;
    }

    static JsonObject progress(AppServer s, String userId, String videoId) {
        return first(s, "playProgress", p -> userId.equals(str(p, "userId")) && videoId.equals(str(p, "videoId")));
    }

    private static JsonObject userConfig(AppServer s, String userId) {
        JsonObject row = first(s, "userConfigs", c -> userId.equals(str(c, "userId")));
        if (row == null) {
            row = new JsonObject();
            row.addProperty("userId", userId);
            row.add("values", new JsonObject());
            s.table("userConfigs").add(row);
        }
        return row.getAsJsonObject("values");
    }

    static void register(AppServer s) {
        s.seed("play.json");

        s.on("checkUserVideo", r -> {
            String userId = uid(s.user(r));
            JsonObject c = course(s, r.param("courseId"));
            String courseId = str(c, "courseId");
            JsonObject v = video(s, courseId, r.param("videoId", ""));
            boolean owned = bought(s, userId, courseId);
            if (!owned && !"1".equals(str(v, "auditions"))) throw new AppServer.Refusal("4", "购买课程后才能观看");
            if (owned && expired(dueTime(s, userId, courseId))) throw new AppServer.Refusal("5", "该课程的观看权限已过期");
            JsonObject p = progress(s, userId, str(v, "videoId"));
            JsonObject o = new JsonObject();
            o.addProperty("polyvVid", str(v, "polyvVid"));
            o.addProperty("playDuration", p == null ? 0 : (int) num(p, "playbackProgress"));
            return o;
        });
        s.on("localCanPlay", r -> {
            String userId = uid(s.user(r));
            String courseId = str(course(s, r.param("courseId")), "courseId");
            JsonObject o = new JsonObject();
            o.addProperty("isPlay", bought(s, userId, courseId) ? "1" : "0");
            o.addProperty("dueTime", dueTime(s, userId, courseId));
            return o;
        });
        s.on("checkDownloadButton", r -> {
            JsonObject user = optUser(s, r);
            String courseId = str(course(s, r.param("courseId")), "courseId");
            boolean can = user != null && bought(s, uid(user), courseId) && !expired(dueTime(s, uid(user), courseId));
            JsonObject o = new JsonObject();
            o.addProperty("status", can ? "1" : "-1");
            return o;
        });
        s.on("checkDownload", r -> {
            String userId = uid(s.user(r));
            JsonObject c = course(s, r.param("courseId"));
            String courseId = str(c, "courseId"), due = dueTime(s, userId, courseId);
            if (!bought(s, userId, courseId)) throw new AppServer.Refusal("4", "购买课程后才能下载");
            boolean videoOnly = "1".equals(r.param("hasVideo"));
            JsonArray all = new JsonArray();
            int n = 0;
            for (JsonElement e : chapters(s, courseId)) {
                JsonObject ch = e.getAsJsonObject();
                JsonArray videos = new JsonArray();
                n++;
                if (ch.has("videos")) for (JsonElement v : ch.getAsJsonArray("videos")) {
                    JsonObject o = copy(v.getAsJsonObject(), "videoId", "videoName", "seconds", "auditions", "videoDf", "polyvVid");
                    o.addProperty("chapterId", str(ch, "id"));
                    o.addProperty("expiredTime", due);
                    o.addProperty("titleNum", n + "-" + (videos.size() + 1) + " ");
                    o.addProperty("sourceSize", fileSize(v.getAsJsonObject(), 2)); // the HD file, the download page's first choice
                    videos.add(o);
                }
                if (videoOnly && videos.size() == 0) continue;
                JsonObject o = new JsonObject();
                o.addProperty("chapterId", str(ch, "id"));
                o.addProperty("chapterName", str(ch, "title"));
                o.addProperty("dueTime", due);
                o.addProperty("isDownload", videos.size() > 0 && !expired(due) ? "1" : "0");
                o.add("videos", videos);
                all.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("period", str(extra(s, courseId), "period"));
            o.addProperty("totalCount", all.size());
            o.add("chapters", page(all, r, 1));
            return o;
        });
        s.on("uploadWatchHeart", r -> {
            String userId = uid(s.user(r));
            String courseId = str(course(s, r.param("courseId")), "courseId");
            JsonObject v = video(s, courseId, r.param("videoId", ""));
            JsonObject row = progress(s, userId, str(v, "videoId"));
            if (row == null) {
                row = new JsonObject();
                row.addProperty("userId", userId);
                row.addProperty("courseId", courseId);
                row.addProperty("videoId", str(v, "videoId"));
                s.table("playProgress").add(row);
            }
            row.addProperty("chapterId", str(v, "chapterId"));
            row.addProperty("classId", r.param("classId", ""));
            row.addProperty("playbackProgress", r.intParam("playbackProgress", 0));
            row.addProperty("watched", (long) num(row, "watched") + r.intParam("realtime", 0));
            row.addProperty("updateTime", now());
            return new JsonObject();
        });
        s.on("addStudyRecord", r -> {
            String userId = uid(s.user(r));
            String courseId = str(course(s, r.param("courseId")), "courseId");
            JsonObject row = first(s, "studyRecords", x -> userId.equals(str(x, "userId")) && courseId.equals(str(x, "courseId")));
            if (row == null) {
                row = new JsonObject();
                row.addProperty("userId", userId);
                row.addProperty("courseId", courseId);
                s.table("studyRecords").add(row);
            }
            row.addProperty("classId", r.param("classId", ""));
            row.addProperty("times", (int) num(row, "times") + 1);
            row.addProperty("updateTime", now());
            return new JsonObject();
        });
        s.on("configWrite", r -> {
            JsonObject values = userConfig(s, uid(s.user(r)));
            if (r.body.trim().startsWith("{"))
                JsonParser.parseString(r.body).getAsJsonObject().entrySet().forEach(e -> values.add(e.getKey(), e.getValue()));
            return new JsonObject();
        });
        s.onPath("/polyv/video", r -> {
            JsonObject v = lessonByVid(s, r.param("vid", ""));
            JsonObject o = new JsonObject();
            o.addProperty("vid", str(v, "polyvVid"));
            o.addProperty("title", str(v, "videoName"));
            o.addProperty("duration", (long) num(v, "seconds") * 1000);
            JsonArray sizes = new JsonArray();
            for (int b = 1; b <= 3; b++) sizes.add(fileSize(v, b));
            o.add("filesize", sizes);
            return o;
        });
        // The file from an offset (to resume): a header line the player reads ("PLV vid bitrate durationMs"), then filler.
        s.onPath("/polyv/file", r -> {
            JsonObject v = lessonByVid(s, r.param("vid", ""));
            int bitrate = r.intParam("bitrate", 1);
            String head = "PLV " + str(v, "polyvVid") + " " + bitrate + " " + (long) num(v, "seconds") * 1000 + "\n";
            long size = fileSize(v, bitrate), from = Long.parseLong(r.param("offset", "0"));
            StringBuilder b = new StringBuilder();
            for (long i = from; i < size; i++) b.append(i < head.length() ? head.charAt((int) i) : (char) ('a' + i % 26));
            return new AppServer.Raw(b.toString());
        });
        s.on("configRead", r -> {
            JsonObject values = userConfig(s, uid(s.user(r)));
            String node = r.param("node", "");
            JsonObject o = new JsonObject();
            if (values.has(node)) o.add(node, values.get(node));
            return o;
        });
    }
}
