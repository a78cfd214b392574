// Stand-in for the app's course server: operational pop-ups, set up in chains of nodes. A node shows
// on its page (trigger 1) or follows the click (2) or the close (3) of the node before it, once for
// each user it is meant for (all users when it names none), as a picture or as its web page.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static standin.server.AccountRoutes.refuse;
import static standin.server.AccountRoutes.rows;
import static standin.server.AccountRoutes.rowsWhere;
import static standin.server.AccountRoutes.str;

final class PopupRoutes {

    private static final String ACTION = "api/chain/scheduling/node/getAction";
    private static final String PAGE = "/www/popup";

    private PopupRoutes() {
    }

    static void register(AppServer s) {
        s.seed("popup.json");

        // the pages whose opening asks for an action: those of the page nodes meant for the asking user
        s.on("getNewModelReqestingPages", r -> {
            JsonObject user = CatalogRoutes.optionalUser(s, r);
            Set<String> pages = new LinkedHashSet<>();
            for (JsonObject node : rows(s, "popupNodes"))
                if ("1".equals(str(node, "trigger")) && meantFor(node, user)) pages.add(str(node, "sceneCode"));
            JsonArray list = new JsonArray();
            pages.forEach(list::add);
            return list;
        });

        // the node now due for the user: one of the page asked (after the node the app names, or first
        // of its chain), or the one that follows the click or close of the node named; none: no data
        s.on("newModelGetActionSetting", r -> {
            JsonObject user = s.user(r);
            String trigger = r.param("triggerType", "1");
            String at = r.param("nodeId", "");
            for (JsonObject node : rows(s, "popupNodes")) {
                String after = str(node, "after");
                boolean due = "1".equals(trigger)
                        ? str(node, "sceneCode").equals(r.param("sceneCode", "")) && (after.isEmpty() || after.equals(at))
                        : after.equals(at) && str(node, "chainId").equals(r.param("chainId", ""));
                if (!due || !trigger.equals(str(node, "trigger")) || !meantFor(node, user) || shown(s, node, user)) continue;
                JsonObject seen = new JsonObject();
                seen.addProperty("uid", str(user, "uid"));
                seen.addProperty("nodeId", str(node, "nodeId"));
                s.table("popupsShown").add(seen);
                return action(s, node);
            }
            return JsonNull.INSTANCE;
        });

        s.on("newModelGetDialogSimpImgDetail", r -> {
            JsonObject node = node(s, r);
            JsonObject data = new JsonObject();
            data.addProperty("modalImage", str(node, "modalImage"));
            data.addProperty("id", Integer.parseInt(str(node, "nodeId")));
            data.addProperty("modalUrl", page(s, node));
            return data;
        });

        // a node's web page for the user of the token: its courses, each a button to the course, and
        // a close link, calling the pop-up's bridge; a page with nothing for this user says so
        s.onPath(PAGE, r -> {
            JsonObject node = s.find("popupNodes", "nodeId", r.param("nodeId", ""));
            if (node == null || !meantFor(node, CatalogRoutes.optionalUser(s, r))) return new AppServer.Raw("not_dialog_contain_data");
            StringBuilder html = new StringBuilder("<html><body><h3>").append(str(node, "title")).append("</h3>");
            for (JsonObject c : courses(s, node))
                html.append("<button onclick=\"native_interface.JsCallClickWebAlert('{}');native_interface.JsCallToDetail('{&quot;courseId&quot;:&quot;")
                        .append(str(c, "courseId")).append("&quot;}')\">").append(str(c, "title")).append("</button>");
            html.append("<a onclick=\"native_interface.JsCallCloseWebAlert('{&quot;isOnlyClose&quot;:&quot;1&quot;}')\">关闭</a></body></html>");
            return new AppServer.Raw(html.toString());
        });
    }

    private static boolean meantFor(JsonObject node, JsonObject user) {
        JsonArray uids = node.getAsJsonArray("uids");
        if (uids == null || uids.size() == 0) return true;
        for (JsonElement uid : uids) if (user != null && uid.getAsString().equals(str(user, "uid"))) return true;
        return false;
    }

    private static boolean shown(AppServer s, JsonObject node, JsonObject user) {
        return rowsWhere(s, "popupsShown", "uid", str(user, "uid")).stream().anyMatch(row -> str(row, "nodeId").equals(str(node, "nodeId")));
    }

    /** The node of the chain and node asked, meant for the signed-in user. */
    private static JsonObject node(AppServer s, AppServer.Request r) {
        JsonObject user = s.user(r);
        JsonObject node = s.find("popupNodes", "nodeId", r.param("nodeId", ""));
        if (node == null || !str(node, "chainId").equals(r.param("chainId", "")) || !meantFor(node, user)) throw refuse("no such pop-up");
        return node;
    }

    private static List<JsonObject> courses(AppServer s, JsonObject node) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray ids = node.getAsJsonArray("courseIds");
        if (ids != null) for (JsonElement id : ids) {
            JsonObject c = CatalogRoutes.course(s, id.getAsString());
            if (c != null) list.add(c);
        }
        return list;
    }

    private static String query(JsonObject node) {
        return "chainId=" + str(node, "chainId") + "&nodeId=" + str(node, "nodeId");
    }

    private static String page(AppServer s, JsonObject node) {
        return s.base() + PAGE + "?" + query(node);
    }

    /** The action as the app reads it: its picture or web page, when to show it, and where its click and close report. */
    private static JsonObject action(AppServer s, JsonObject node) {
        JsonObject content = new JsonObject();
        content.addProperty("contentType", node.get("contentType").getAsInt());
        content.addProperty("renderType", node.get("renderType").getAsInt());
        content.addProperty("delay", node.get("delay").getAsInt());
        content.addProperty("url", s.base() + PAGE);
        // a web page whose row asks for it comes with the dialog's own close button
        content.addProperty("queryStr", query(node) + ("1".equals(str(node, "isClose")) ? "&isClose=1" : ""));
        content.addProperty("onClick", ACTION + "?" + query(node) + "&triggerType=2");
        content.addProperty("onClose", ACTION + "?" + query(node) + "&triggerType=3");
        JsonObject action = new JsonObject();
        action.addProperty("type", 1);
        action.add("content", content);
        JsonObject data = new JsonObject();
        data.addProperty("chainId", str(node, "chainId"));
        data.addProperty("nodeId", str(node, "nodeId"));
        data.add("action", action);
        return data;
    }
}
