// Stand-in for the hosts the app names at fixed addresses besides its course server: the picture
// host (covers, banners, pop-ups, activity icons), served as one plain placeholder picture each, and
// the app distribution site's update check, answered from the stored builds of the app.
package standin.server;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import static standin.server.AccountRoutes.rowsWhere;
import static standin.server.AccountRoutes.str;

final class StaticRoutes {

    private static final String[] PICTURE_FOLDERS = {"/cover/", "/banner/", "/popup/", "/activity/", "/capsule/", "/section/", "/goods/"};

    private StaticRoutes() {
    }

    static void register(AppServer s) {
        s.seed("builds.json");

        // any picture under these folders: a solid light rectangle
        byte[] picture = placeholder();
        for (String folder : PICTURE_FOLDERS) s.onPath(folder, r -> picture);

        // the newest build of the app key asked, and whether it is newer than the version the app sends
        s.onPath("/apiv2/app/check", r -> {
            String installed = r.param("buildVersion", r.headers.getOrDefault("clientversion", ""));
            JsonObject newest = null;
            for (JsonObject build : rowsWhere(s, "appBuilds", "appKey", r.param("appKey", "")))
                if (newest == null || compare(str(build, "buildVersion"), str(newest, "buildVersion")) > 0) newest = build;
            if (newest == null) throw new AppServer.Refusal("1001", "应用不存在");
            JsonObject data = new JsonObject();
            data.addProperty("buildHaveNewVersion", compare(str(newest, "buildVersion"), installed) > 0);
            data.addProperty("buildVersion", str(newest, "buildVersion"));
            data.addProperty("buildUpdateDescription", str(newest, "buildUpdateDescription"));
            data.addProperty("downloadURL", str(newest, "downloadURL"));
            return data;
        });
    }

    /** Compares dotted version numbers part by part; a missing part counts as 0. */
    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) return d;
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static byte[] placeholder() {
        BufferedImage img = new BufferedImage(480, 270, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xDDE3EA));
        g.fillRect(0, 0, 480, 270);
        g.dispose();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
