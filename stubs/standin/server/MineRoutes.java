// Stand-in for the app's course server: the mine tab's entries, picture uploads, feedback, scan-to-log-in on the PC and country codes.
package standin.server;

import com.evtavan.hy.util.MD5Utils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import static standin.server.AccountRoutes.newId;
import static standin.server.AccountRoutes.refuse;
import static standin.server.AccountRoutes.required;
import static standin.server.AccountRoutes.rowsWhere;
import static standin.server.AccountRoutes.str;

final class MineRoutes {

    private static final String AREA_CODES = "/res/code/area-code.json";
    private static final String PICTURES = "/pictures/show";

    private MineRoutes() {
    }

    static void register(AppServer s) {
        s.seed("mine.json");

        // module 1 is the top line, 2 the grid: a router entry's link carries its jumpId, a page entry its web address
        s.on("queryMineGridDatas", r -> {
            String module = required(r, "moduleChose");
            List<JsonObject> entries = rowsWhere(s, "mineEntries", "module", module);
            entries.sort(Comparator.comparingInt(e -> e.get("sort").getAsInt()));
            JsonArray list = new JsonArray();
            for (JsonObject e : entries) {
                JsonObject o = new JsonObject();
                o.addProperty("id", str(e, "id"));
                o.addProperty("title", str(e, "title"));
                o.addProperty("cover", "");
                o.addProperty("coverType", str(e, "coverType"));
                o.addProperty("jumpType", e.get("jumpType").getAsInt());
                o.addProperty("jumpUrl", str(e, "path").isEmpty() ? "app://mine?jumpId=" + str(e, "jumpId") : s.base() + str(e, "path"));
                o.addProperty("pageId", str(e, "pageId"));
                o.addProperty("moduleChose", Integer.parseInt(module));
                list.add(o);
            }
            return list;
        });

        // a picture sent as base64: kept for the user and served back at the address answered
        s.on("base64Upload", r -> {
            JsonObject user = s.user(r);
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(required(r, "img"));
            } catch (IllegalArgumentException e) {
                throw refuse("图片数据有误");
            }
            String ext = r.param("extName", type(bytes));
            if (ext.isEmpty()) throw refuse("文件不是图片");
            JsonObject picture = new JsonObject();
            picture.addProperty("name", newId() + "." + ext);
            picture.addProperty("uid", str(user, "uid"));
            picture.addProperty("size", bytes.length);
            picture.addProperty("img", Base64.getEncoder().encodeToString(bytes));
            s.table("pictures").add(picture);
            JsonObject data = new JsonObject();
            data.addProperty("path", s.base() + PICTURES + "?name=" + str(picture, "name"));
            return data;
        });
        s.onPath(PICTURES, r -> {
            JsonObject picture = s.find("pictures", "name", r.param("name", ""));
            if (picture == null) throw new AppServer.Refusal("404", "图片不存在");
            return Base64.getDecoder().decode(str(picture, "img"));
        });

        s.on("suggest", r -> {
            JsonObject user = s.user(r);
            JsonObject row = new JsonObject();
            row.addProperty("uid", str(user, "uid"));
            row.addProperty("title", r.param("title", ""));
            row.addProperty("content", required(r, "content"));
            row.addProperty("image", r.param("image", ""));
            row.addProperty("time", System.currentTimeMillis());
            s.table("suggestions").add(row);
            return true;
        });

        // the mark of the code the PC shows, confirmed by the signed-in app
        s.on("saveScan", r -> {
            String token = r.param("appToken", "");
            JsonObject user = token.isEmpty() ? null : s.find("users", "token", token);
            if (user == null) throw new AppServer.Refusal("6101", "登录已过期");
            String mark = required(r, "mark");
            if (s.find("scans", "mark", mark) != null) throw refuse("该二维码已使用");
            JsonObject row = new JsonObject();
            row.addProperty("mark", mark);
            row.addProperty("uid", str(user, "uid"));
            row.addProperty("time", System.currentTimeMillis());
            s.table("scans").add(row);
            return true;
        });

        // the list's summary and address; the app fetches the list only when the summary changed
        s.on("getAreaCode", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("summary", MD5Utils.getStringMD5(areaCodes(s).toString()));
            data.addProperty("url", s.base() + AREA_CODES);
            return data;
        });
        s.onPath(AREA_CODES, r -> new AppServer.Raw(areaCodes(s).toString()));
    }

    private static JsonObject areaCodes(AppServer s) {
        JsonObject file = new JsonObject();
        file.add("zoneList", s.table("areaCodes").deepCopy());
        return file;
    }

    /** The picture type by its first bytes; empty when it is none of these. */
    private static String type(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "png";
        if (b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) return "jpg";
        if (b.length > 2 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') return "gif";
        return "";
    }
}
