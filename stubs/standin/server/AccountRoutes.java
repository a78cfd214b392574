// Stand-in for the app's course server: sign-in, registration, passwords, accounts, profile and addresses.
package standin.server;

import com.evtavan.hy.util.StringUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

final class AccountRoutes {

    /** Reminder switches of the push settings: "1" is off. */
    private static final String[] PUSH_FLAGS = {"privateChatRemind", "vipCourseRemind", "publicCourseRemind", "activityRemind"};
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Provinces, their cities and districts, as the app's area data file. */
    private static final JsonArray AREAS = areas();
    private static final AtomicLong IDS = new AtomicLong(System.currentTimeMillis() % 1000000 * 10);
    /** Codes sent to one number within an hour before the image code is asked for. */
    private static final int CODES_BEFORE_IMAGE = 3;

    private AccountRoutes() {
    }

    // ---- shared helpers ----

    static String str(JsonObject row, String key) {
        JsonElement e = row == null ? null : row.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean bool(JsonObject row, String key) {
        JsonElement e = row.get(key);
        return e != null && e.isJsonPrimitive() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : "1".equals(e.getAsString()) || "true".equals(e.getAsString()));
    }

    static String newId() {
        return String.valueOf(IDS.incrementAndGet());
    }

    static List<JsonObject> rows(AppServer s, String table) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.table(table)) list.add(e.getAsJsonObject());
        return list;
    }

    static List<JsonObject> rowsWhere(AppServer s, String table, String key, String value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : rows(s, table)) if (value != null && value.equals(str(row, key))) list.add(row);
        return list;
    }

    static void remove(AppServer s, String table, JsonObject row) {
        s.table(table).remove(row);
    }

    /** Ids given as "1,2", "[1,2]" or "[\"1\",\"2\"]". */
    static List<String> idList(String raw) {
        List<String> ids = new ArrayList<>();
        if (raw == null) return ids;
        for (String part : raw.replaceAll("[\\[\\]\"\\s]", "").split(",")) if (!part.isEmpty()) ids.add(part);
        return ids;
    }

    static JsonArray strings(List<String> values) {
        JsonArray array = new JsonArray();
        values.forEach(array::add);
        return array;
    }

    static AppServer.Refusal refuse(String msg) {
        return new AppServer.Refusal("1001", msg);
    }

    static String required(AppServer.Request r, String name) {
        String value = r.param(name, "").trim();
        if (value.isEmpty()) throw refuse("缺少" + name);
        return value;
    }

    private static JsonArray areas() {
        try (java.io.Reader in = new java.io.InputStreamReader(AccountRoutes.class.getResourceAsStream("area.json"), java.nio.charset.StandardCharsets.UTF_8)) {
            return com.google.gson.JsonParser.parseReader(in).getAsJsonArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- account logic ----

    static void register(AppServer s) {
        s.seed("account.json");
        for (JsonObject user : rows(s, "users")) user.addProperty("password", StringUtil.halfMd5AndBase64(str(user, "password")));

        s.on("imgCode", r -> {
            String code = String.valueOf(1000 + RANDOM.nextInt(9000));
            JsonObject row = new JsonObject();
            row.addProperty("uniqueId", UUID.randomUUID().toString());
            row.addProperty("code", code);
            s.table("imgCodes").add(row);
            JsonObject data = new JsonObject();
            data.addProperty("base64Image", image(code));
            data.addProperty("uniqueId", str(row, "uniqueId"));
            return data;
        });
        s.on("sendCode", r -> issueCode(s, r, false));
        s.on("voiceCode", r -> issueCode(s, r, true));
        s.on("phoneCodeRight", r -> {
            checkCode(s, required(r, "phone"), r.param("smsCode"), false);
            return true;
        });
        s.on("checkPhone", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("result", !rowsWhere(s, "users", "phone", required(r, "phone")).isEmpty());
            return data;
        });
        s.on("phoneLogin", r -> {
            String phone = required(r, "phone");
            checkCode(s, phone, r.param("code"), true);
            List<JsonObject> users = rowsWhere(s, "users", "phone", phone);
            if (users.isEmpty()) return session(s, newUser(s, phone, phone, "", ""), true);
            return session(s, usual(users), false);
        });
        s.on("phoneRegist", r -> {
            String phone = required(r, "phone");
            String password = required(r, "password");
            if (!rowsWhere(s, "users", "phone", phone).isEmpty()) throw refuse("该手机号已注册");
            checkCode(s, phone, r.param("code"), true);
            return session(s, newUser(s, phone, phone, password, r.param("nickname", "")), true);
        });
        s.on("login", r -> {
            String account = required(r, "account").toLowerCase();
            JsonObject user = s.find("users", "account", account);
            if (user == null) {
                List<JsonObject> byPhone = rowsWhere(s, "users", "phone", account);
                user = byPhone.isEmpty() ? null : usual(byPhone);
            }
            if (user == null || str(user, "password").isEmpty() || !str(user, "password").equals(r.param("password"))) {
                throw new AppServer.Refusal("1002", "账号或密码错误");
            }
            return session(s, user, false);
        });
        s.on("logout", r -> {
            String token = r.headers.getOrDefault("token", r.param("token", ""));
            JsonObject user = token.isEmpty() ? null : s.find("users", "token", token);
            if (user != null) user.remove("token");
            return true;
        });
        s.on("updatePassword", r -> {
            String phone = required(r, "phone");
            String password = required(r, "password");
            List<JsonObject> users = rowsWhere(s, "users", "phone", phone);
            if (users.isEmpty()) throw refuse("该手机号未注册");
            checkCode(s, phone, r.param("code"), true);
            for (JsonObject user : users) {
                user.addProperty("password", password);
                user.remove("token");
            }
            return true;
        });
        s.on("updatePasswordStandard", r -> {
            JsonObject user = s.user(r);
            if (!str(user, "password").equals(r.param("oldPassword"))) throw new AppServer.Refusal("1002", "原密码错误");
            user.addProperty("password", required(r, "newPassword"));
            return true;
        });
        s.on("setPasswordStandard", r -> {
            JsonObject user = s.user(r);
            user.addProperty("password", required(r, "password"));
            user.addProperty("pwdNeedPerfect", false);
            return true;
        });
        s.on("getUserAccountList", r -> {
            String phone = r.param("phone", "");
            if (phone.isEmpty()) {
                JsonObject byAccount = s.find("users", "account", r.param("account", ""));
                phone = byAccount == null ? "" : str(byAccount, "phone");
            }
            JsonArray list = new JsonArray();
            for (JsonObject user : rowsWhere(s, "users", "phone", phone)) {
                JsonObject item = new JsonObject();
                item.addProperty("uid", str(user, "uid"));
                item.addProperty("nick", str(user, "nickname"));
                item.addProperty("headIcon", str(user, "headImg"));
                item.addProperty("account", str(user, "account"));
                item.addProperty("isUsually", bool(user, "usually"));
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("userList", list);
            return data;
        });
        s.on("setUsuallyAccount", r -> {
            JsonObject target = s.find("users", "uid", required(r, "uid"));
            if (target == null) throw refuse("账号不存在");
            for (JsonObject user : rowsWhere(s, "users", "phone", str(target, "phone"))) user.addProperty("usually", user == target);
            return true;
        });
        s.on("changeToLogin", r -> {
            JsonObject current = s.user(r);
            JsonObject target = s.find("users", "account", required(r, "account"));
            if (target == null || !str(target, "phone").equals(str(current, "phone"))) throw refuse("该账号未绑定您的手机号");
            return session(s, target, false);
        });
        s.on("onKeylogin", r -> {
            JsonObject grant = s.find("oneKeyTokens", "token", r.param("oneKeyToken", ""));
            if (grant == null) throw refuse("一键登录不可用，请使用手机号登录");
            remove(s, "oneKeyTokens", grant);
            List<JsonObject> users = rowsWhere(s, "users", "phone", str(grant, "phone"));
            return users.isEmpty() ? session(s, newUser(s, str(grant, "phone"), str(grant, "phone"), "", ""), true) : session(s, usual(users), false);
        });
        s.on("wechatLogin", r -> social(s, "wechat", r.param("code", "")));
        s.on("qqLogin", r -> social(s, "qq", r.param("accessToken", "")));
        s.on("bingPhoneWX", r -> bindSocial(s, r, "wechat"));
        s.on("bingPhoneQQ", r -> bindSocial(s, r, "qq"));
        s.on("bingPhone", r -> {
            JsonObject user = s.user(r);
            String phone = required(r, "phone");
            checkCode(s, phone, r.param("code"), true);
            user.addProperty("phone", phone);
            JsonObject data = new JsonObject();
            data.addProperty("showAccountList", rowsWhere(s, "users", "phone", phone).size() > 1);
            data.addProperty("account", str(user, "account"));
            return data;
        });
        s.on("getImInfo", r -> {
            JsonObject user = s.user(r);
            if (str(user, "imToken").isEmpty()) user.addProperty("imToken", UUID.randomUUID().toString().replace("-", ""));
            MessageRoutes.signedIn(s, str(user, "account"));
            JsonObject data = new JsonObject();
            data.addProperty("account", str(user, "account"));
            data.addProperty("yxToken", str(user, "imToken"));
            return data;
        });
        s.on("getSign", r -> {
            JsonObject user = s.user(r);
            JsonObject data = new JsonObject();
            data.addProperty("loginSign", Base64.getEncoder().encodeToString((str(user, "uid") + ":" + str(user, "token")).getBytes("UTF-8")));
            return data;
        });
        s.on("deduceUserActivity", r -> {
            JsonObject row = new JsonObject();
            row.addProperty("uid", str(CourseRoutes.optUser(s, r), "uid"));
            row.addProperty("command", r.param("command", ""));
            row.addProperty("matched", s.find("shareCodes", "command", r.param("command", "").trim()) != null);
            row.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            s.table("userActivities").add(row);
            return CourseRoutes.copy(row, "command", "matched");
        });
        s.on("myinfo", r -> {
            JsonObject user = s.user(r);
            JsonObject detail = new JsonObject();
            for (String key : new String[]{"uid", "account", "nickname", "phone", "qq"}) detail.addProperty(key, str(user, key));
            detail.addProperty("certMobile", str(user, "phone"));
            detail.addProperty("pwdNeedPerfect", String.valueOf(bool(user, "pwdNeedPerfect")));
            JsonObject data = new JsonObject();
            data.add("userDetail", detail);
            return data;
        });
        s.on("myinfoAll", r -> profile(s.user(r)));
        s.on("updateMyInfo", r -> {
            JsonObject user = s.user(r);
            copy(r, user, "nick", "nickname");
            copy(r, user, "gender", "gender");
            copy(r, user, "birthdayDate", "birthday");
            copy(r, user, "province", "province");
            copy(r, user, "region", "region");
            copy(r, user, "occupation", "occupation");
            copy(r, user, "headIcon", "headImg");
            return true;
        });
        s.on("editInfoNew", r -> {
            JsonObject user = s.user(r);
            copy(r, user, "nickname", "nickname");
            copy(r, user, "gender", "gender");
            copy(r, user, "qq", "qq");
            return true;
        });
        s.on("getPushSettings", r -> {
            JsonObject user = s.user(r);
            JsonObject data = new JsonObject();
            data.addProperty("userId", str(user, "uid"));
            for (String key : PUSH_FLAGS) data.addProperty(key, str(user, key).isEmpty() ? "0" : str(user, key));
            return data;
        });
        s.on("savePushSettings", r -> {
            JsonObject user = s.user(r);
            for (String key : PUSH_FLAGS) user.addProperty(key, "1".equals(r.param(key)) ? "1" : "0");
            return true;
        });
        // The province/city/district list of the address forms, fetched from the app's data host.
        s.onPath("/res/code/china-area-data.json", r -> new AppServer.Raw(AREAS.toString()));
        s.on("getUserAddress", r -> {
            JsonObject user = s.user(r);
            JsonArray list = new JsonArray();
            for (JsonObject a : rowsWhere(s, "addresses", "uid", str(user, "uid"))) {
                JsonObject item = a.deepCopy();
                item.remove("uid");
                JsonObject province = area(AREAS, str(a, "province")), city = area(province, str(a, "city")), district = area(city, str(a, "area"));
                item.addProperty("proviceName", str(province, "label"));
                item.addProperty("cityName", str(city, "label"));
                item.addProperty("subCityName", str(district, "label"));
                item.addProperty("allCityName", (str(province, "label") + " " + str(city, "label") + " " + str(district, "label")).trim());
                list.add(item);
            }
            return list;
        });
        s.on("addUserAddress", r -> {
            JsonObject user = s.user(r);
            JsonObject address = new JsonObject();
            address.addProperty("id", newId());
            address.addProperty("uid", str(user, "uid"));
            fillAddress(s, r, address);
            s.table("addresses").add(address);
            return true;
        });
        s.on("editUserAddress", r -> {
            fillAddress(s, r, ownAddress(s, r));
            return true;
        });
        s.on("deleteUserAddress", r -> {
            remove(s, "addresses", ownAddress(s, r));
            return true;
        });
    }

    private static Object issueCode(AppServer s, AppServer.Request r, boolean voice) throws Exception {
        String phone = required(r, "phone");
        if (!phone.matches("\\d{6,15}")) throw refuse("请输入正确的手机号");
        // After CODES_BEFORE_IMAGE codes for a number within the last hour, each further request must carry an issued image code (V1027 asks for it, V1028 when it is wrong).
        long t = System.currentTimeMillis();
        int recent = 0;
        for (JsonObject sent : rowsWhere(s, "codeRequests", "phone", phone)) if (t - sent.get("time").getAsLong() < 3600000) recent++;
        String imageCode = r.param("imageCode", "");
        if (!imageCode.isEmpty()) {
            JsonObject img = s.find("imgCodes", "uniqueId", r.param("uniqueId", ""));
            if (img == null || !str(img, "code").equalsIgnoreCase(imageCode)) throw new AppServer.Refusal("V1028", "图形验证码错误");
            remove(s, "imgCodes", img);
        } else if (recent >= CODES_BEFORE_IMAGE) {
            throw new AppServer.Refusal("V1027", "请输入图形验证码");
        }
        JsonObject request = new JsonObject();
        request.addProperty("phone", phone);
        request.addProperty("time", t);
        s.table("codeRequests").add(request);
        for (JsonObject old : rowsWhere(s, "codes", "phone", phone)) remove(s, "codes", old);
        JsonObject row = new JsonObject();
        row.addProperty("phone", phone);
        row.addProperty("code", String.format("%04d", RANDOM.nextInt(10000)));
        row.addProperty("smsType", r.param("smsType", ""));
        row.addProperty("voice", voice);
        row.addProperty("time", System.currentTimeMillis());
        s.table("codes").add(row);
        JsonObject data = new JsonObject();
        if (voice) data.addProperty("notice", "请留意来电，语音验证码即将送达");
        return data;
    }

    /** A code counts only when the server issued it for that phone in the last 10 minutes: V1004 when wrong, V1037 when too old. */
    private static void checkCode(AppServer s, String phone, String code, boolean consume) {
        for (JsonObject row : rowsWhere(s, "codes", "phone", phone)) {
            if (!str(row, "code").equals(code)) continue;
            if (System.currentTimeMillis() - row.get("time").getAsLong() >= 600000) throw new AppServer.Refusal("V1037", "验证码已过期");
            if (consume) remove(s, "codes", row);
            return;
        }
        throw new AppServer.Refusal("V1004", "验证码错误");
    }

    private static JsonObject usual(List<JsonObject> users) {
        for (JsonObject user : users) if (bool(user, "usually")) return user;
        return users.get(0);
    }

    private static JsonObject newUser(AppServer s, String phone, String account, String password, String nickname) {
        JsonObject user = new JsonObject();
        String uid = newId();
        user.addProperty("uid", uid);
        user.addProperty("userId", uid);
        user.addProperty("account", account);
        user.addProperty("phone", phone);
        user.addProperty("nickname", nickname.isEmpty() ? "用户" + uid.substring(Math.max(0, uid.length() - 4)) : nickname);
        user.addProperty("password", password);
        user.addProperty("headImg", "");
        user.addProperty("usually", rowsWhere(s, "users", "phone", phone).isEmpty());
        user.addProperty("pwdNeedPerfect", password.isEmpty());
        user.add("interests", new JsonArray());
        user.addProperty("userType", "0");
        s.table("users").add(user);
        return user;
    }

    /** Logs the user in with a fresh token (an earlier token of that user then answers 6101). */
    static JsonObject session(AppServer s, JsonObject user, boolean newRegister) {
        String token = UUID.randomUUID().toString().replace("-", "");
        user.addProperty("token", token);
        JsonObject info = new JsonObject();
        info.addProperty("uid", str(user, "uid"));
        info.addProperty("nickname", str(user, "nickname"));
        info.addProperty("headImg", str(user, "headImg"));
        info.addProperty("account", str(user, "account"));
        info.addProperty("newRegister", newRegister);
        info.addProperty("needBindPhone", str(user, "phone").isEmpty());
        info.addProperty("showAccountList", !str(user, "phone").isEmpty() && rowsWhere(s, "users", "phone", str(user, "phone")).size() > 1);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.add("user", info);
        return data;
    }

    /** WeChat / QQ: a code counts only when the data holds it; an unbound open id gets a ticket (status V1010). */
    private static Object social(AppServer s, String platform, String code) {
        JsonObject grant = null;
        for (JsonObject row : rowsWhere(s, "socialCodes", "platform", platform)) if (!code.isEmpty() && code.equals(str(row, "code"))) grant = row;
        if (grant == null) throw refuse("授权失败，请重试");
        remove(s, "socialCodes", grant);
        JsonObject user = s.find("users", platform + "OpenId", str(grant, "openId"));
        if (user != null) return session(s, user, false);
        JsonObject ticket = new JsonObject();
        ticket.addProperty("ticket", UUID.randomUUID().toString().replace("-", ""));
        ticket.addProperty("platform", platform);
        ticket.addProperty("openId", str(grant, "openId"));
        s.table("tickets").add(ticket);
        throw new AppServer.Refusal("V1010", str(ticket, "ticket"));
    }

    private static Object bindSocial(AppServer s, AppServer.Request r, String platform) {
        JsonObject ticket = s.find("tickets", "ticket", r.param("ticket", ""));
        if (ticket == null || !platform.equals(str(ticket, "platform"))) throw refuse("登录已过期，请重试");
        String phone = required(r, "phone");
        checkCode(s, phone, r.param("code"), true);
        remove(s, "tickets", ticket);
        List<JsonObject> users = rowsWhere(s, "users", "phone", phone);
        boolean created = users.isEmpty();
        JsonObject user = created ? newUser(s, phone, phone, "", "") : usual(users);
        user.addProperty(platform + "OpenId", str(ticket, "openId"));
        return session(s, user, created);
    }

    private static JsonObject profile(JsonObject user) {
        JsonObject data = new JsonObject();
        for (String key : new String[]{"uid", "account", "gender", "birthday", "province", "region", "occupation", "qq"}) {
            data.addProperty(key, str(user, key));
        }
        data.addProperty("nick", str(user, "nickname"));
        data.addProperty("mobile", str(user, "phone"));
        data.addProperty("certMobile", str(user, "phone"));
        data.addProperty("headIcon", str(user, "headImg"));
        data.addProperty("pwdNeedPerfect", String.valueOf(bool(user, "pwdNeedPerfect")));
        data.addProperty("needBindPhone", String.valueOf(str(user, "phone").isEmpty()));
        data.addProperty("isWechatUser", String.valueOf(!str(user, "wechatOpenId").isEmpty()));
        data.addProperty("token", str(user, "token"));
        String[] filled = {"nickname", "headImg", "gender", "birthday", "province", "occupation"};
        int count = 0;
        for (String key : filled) if (!str(user, key).isEmpty()) count++;
        data.addProperty("informationStatus", String.valueOf(count * 100 / filled.length));
        return data;
    }

    private static void copy(AppServer.Request r, JsonObject row, String param, String key) {
        String value = r.param(param);
        if (value != null && !value.isEmpty()) row.addProperty(key, value);
    }

    /** The entry of that id among the children of an area (or in the list of provinces); null when none. */
    private static JsonObject area(JsonElement parent, String id) {
        JsonElement children = parent instanceof JsonObject ? ((JsonObject) parent).get("children") : parent;
        if (children instanceof JsonArray) for (JsonElement e : (JsonArray) children) if (id.equals(str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject ownAddress(AppServer s, AppServer.Request r) {
        JsonObject user = s.user(r);
        JsonObject address = s.find("addresses", "id", required(r, "id"));
        if (address == null || !str(address, "uid").equals(str(user, "uid"))) throw refuse("地址不存在");
        return address;
    }

    private static void fillAddress(AppServer s, AppServer.Request r, JsonObject address) {
        JsonObject city = area(area(AREAS, required(r, "province")), required(r, "city"));
        if (city == null || !r.param("area", "").isEmpty() && area(city, r.param("area")) == null) throw refuse("所选地区不存在");
        for (String key : new String[]{"consignee", "mobile", "province", "city", "address"}) address.addProperty(key, required(r, key));
        address.addProperty("area", r.param("area", ""));
        address.addProperty("defaulted", r.param("defaulted", "0"));
        if ("1".equals(str(address, "defaulted"))) {
            for (JsonObject other : rowsWhere(s, "addresses", "uid", str(address, "uid"))) {
                if (other != address) other.add("defaulted", new JsonPrimitive("0"));
            }
        }
    }

    static String image(String code) throws Exception {
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 100, 40);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 24));
        g.drawString(code, 18, 28);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
