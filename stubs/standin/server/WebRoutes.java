// Stand-in for the app's course server: the analytics collector, which keeps every event it receives.
package standin.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class WebRoutes {

    private WebRoutes() {
    }

    static void register(AppServer s) {
        s.on("collectData", r -> {
            s.table("events").add(JsonParser.parseString(r.body));
            return new JsonObject();
        });
    }
}
