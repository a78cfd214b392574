// Stand-in for the app's course server: orders (paid at once when points or a coupon cover the whole price), coupons, pay requests (never marked paid), wallet, after-sale and refunds.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import static standin.server.CourseRoutes.copy;
import static standin.server.CourseRoutes.course;
import static standin.server.CourseRoutes.first;
import static standin.server.CourseRoutes.has;
import static standin.server.CourseRoutes.money;
import static standin.server.CourseRoutes.newId;
import static standin.server.CourseRoutes.now;
import static standin.server.CourseRoutes.num;
import static standin.server.CourseRoutes.page;
import static standin.server.CourseRoutes.str;
import static standin.server.CourseRoutes.uid;
import static standin.server.CourseRoutes.where;

final class OrderRoutes {

    static final String UNPAID = "1110", PAID = "1111", CANCELLED = "1112", PACKAGE = "6811";

    private OrderRoutes() {
    }

    /** The goods of an order request: a course, or a course package (courseType 6811). */
    private static JsonObject goods(AppServer s, AppServer.Request r) {
        String id = r.param("courseId", r.param("goodsId", ""));
        JsonObject g = new JsonObject();
        if (PACKAGE.equals(r.param("courseType", r.param("goodsType")))) {
            JsonObject p = s.find("packages", "id", id);
            if (p == null) throw new AppServer.Refusal("1", "课程套餐不存在");
            g.addProperty("goodsType", PACKAGE);
            g.add("courseIds", p.get("courseIds").deepCopy());
            g.add("package", p);
            g.addProperty("title", str(p, "title"));
            g.addProperty("cover", str(p, "cover"));
            g.addProperty("price", num(p, "price"));
        } else {
            JsonObject c = course(s, id);
            JsonArray ids = new JsonArray();
            ids.add(str(c, "courseId"));
            g.addProperty("goodsType", "6810");
            g.add("courseIds", ids);
            g.add("course", c);
            g.addProperty("title", str(c, "title"));
            g.addProperty("cover", str(c, "cover"));
            g.addProperty("price", num(c, "price"));
        }
        g.addProperty("goodsId", id);
        return g;
    }

    /** The user's coupon instances in a state: 100 unused, 101 expired (an unused one past its end time), 102 used. */
    static JsonArray coupons(AppServer s, String userId, String state) {
        long t = System.currentTimeMillis();
        return where(s, "coupons", c -> {
            if (!userId.equals(str(c, "userId"))) return false;
            String st = str(c, "useStatus");
            if ("100".equals(st) && (long) num(c, "effectiveEndTime") < t) st = "101";
            return state.equals(st);
        });
    }

    /** A coupon applies where its rule allows: unused, the price reaches its limit, and the goods is among its courses (none listed = any). */
    static boolean applies(JsonObject coupon, JsonObject goods) {
        if (num(goods, "price") < num(coupon, "useLimitAmount")) return false;
        JsonElement ids = coupon.get("courseIds");
        if (ids == null || ids.getAsJsonArray().size() == 0) return true;
        for (JsonElement id : goods.getAsJsonArray("courseIds")) if (has(coupon, "courseIds", id.getAsString())) return true;
        return has(coupon, "courseIds", str(goods, "goodsId"));
    }

    private static JsonArray usable(AppServer s, String userId, JsonObject goods) {
        JsonArray out = new JsonArray();
        for (JsonElement c : coupons(s, userId, "100")) if (applies(c.getAsJsonObject(), goods)) out.add(c);
        return out;
    }

    private static JsonObject quan(JsonObject c) {
        JsonObject o = copy(c, "id", "couponId", "couponInstanceId=id", "title", "usageRule", "useLimitAmount", "deductionPercentage=amount", "biggestPreference=amount");
        o.addProperty("type", 1);
        o.addProperty("isSuperimposed", "0");
        o.addProperty("effectiveStartTime", (long) num(c, "effectiveStartTime"));
        o.addProperty("effectiveEndTime", (long) num(c, "effectiveEndTime"));
        return o;
    }

    static JsonObject order(AppServer s, String userId, String orderId) {
        JsonObject o = first(s, "orders", x -> userId.equals(str(x, "userId")) && (orderId != null && (orderId.equals(str(x, "id")) || orderId.equals(str(x, "orderNo")))));
        if (o == null) throw new AppServer.Refusal("1", "订单不存在");
        return o;
    }

    private static JsonObject wallet(AppServer s, String userId) {
        JsonObject w = s.find("wallets", "userId", userId);
        if (w == null) {
            w = new JsonObject();
            w.addProperty("userId", userId);
            w.addProperty("balance", 0);
            s.table("wallets").add(w);
        }
        return w;
    }

    /** Gives back what a cancelled order held: its coupon and its points. */
    private static void release(AppServer s, JsonObject o) {
        for (JsonElement c : s.table("coupons"))
            if (str(c.getAsJsonObject(), "id").equals(str(o, "couponIds"))) c.getAsJsonObject().addProperty("useStatus", "100");
        int points = (int) num(o, "integral");
        if (points > 0) StudyRoutes.addPoints(s, str(o, "userId"), points, "订单" + str(o, "orderNo") + "取消，退回积分", "refund");
    }

    private static JsonObject courseDetails(AppServer s, JsonObject o) {
        JsonArray details = new JsonArray(), list = new JsonArray();
        for (JsonElement id : o.getAsJsonArray("courseIds")) {
            JsonObject c = s.find("courses", "courseId", id.getAsString());
            JsonObject d = copy(c, "title", "price", "cover", "courseId");
            details.add(d);
            JsonObject l = copy(c, "courseCover=cover", "courseIdFk=courseId", "courseTitle=title", "price");
            l.addProperty("detailId", str(o, "id") + "-" + id.getAsString());
            l.addProperty("ordersIdFk", str(o, "id"));
            l.addProperty("ordersNo", str(o, "orderNo"));
            l.addProperty("goodsType", str(o, "goodsType"));
            list.add(l);
        }
        JsonObject out = new JsonObject();
        out.add("courseDetails", details);
        out.add("details", list);
        return out;
    }

    private static JsonObject payData(JsonObject order, String channel) {
        JsonObject p = new JsonObject();
        p.addProperty("orderNo", str(order, "orderNo"));
        p.addProperty("channel", channel);
        p.addProperty("amount", money(due(order)));
        p.addProperty("nonce", Integer.toHexString((str(order, "orderNo") + channel).hashCode()));
        return p;
    }

    /** What is still to pay at this step: a deposit order's current pay money until that is paid, then the rest. */
    private static double due(JsonObject o) {
        double paid = num(o, "paidMoney"), step = num(o, "currentPayMoney", "payableMoney");
        return (paid < step ? step : num(o, "payableMoney")) - paid;
    }

    private static JsonObject unpaidOrder(AppServer s, AppServer.Request r) {
        JsonObject o = order(s, uid(s.user(r)), r.param("orderId"));
        if (!UNPAID.equals(str(o, "status"))) throw new AppServer.Refusal("1", "该订单不能支付");
        return o;
    }

    /** The pay types the amount to pay allows: what is still to pay on the order, or before an order exists the amount asked (a deposit). */
    private static JsonArray offeredPayTypes(AppServer s, AppServer.Request r) {
        JsonObject pay = new JsonObject();
        if (r.param("orderId", "").isEmpty()) {
            s.user(r);
            pay.addProperty("payableMoney", r.param("payMoney", "0"));
        } else {
            // a paid order has nothing left to pay
            pay.addProperty("payableMoney", PAID.equals(str(order(s, uid(s.user(r)), r.param("orderId")), "status")) ? 0 : due(unpaidOrder(s, r)));
        }
        double amount = num(pay, "payableMoney");
        return where(s, "payTypes", t -> amount >= num(t, "minMoney"));
    }

    static void register(AppServer s) {
        s.seed("order.json");

        s.on("orderConfirm", r -> {
            String userId = uid(s.user(r));
            JsonObject g = goods(s, r);
            for (JsonElement id : g.getAsJsonArray("courseIds"))
                if (CourseRoutes.bought(s, userId, id.getAsString()) && !PACKAGE.equals(str(g, "goodsType")))
                    throw new AppServer.Refusal("1", "您已购买过该课程");
            JsonObject o = new JsonObject();
            double price = num(g, "price");
            o.addProperty("payableMoney", money(price));
            o.addProperty("courseType", str(g, "goodsType"));
            o.addProperty("discountPrice", 0.0);
            o.addProperty("userPurseMoney", money(num(wallet(s, userId), "balance")));
            if (g.has("course")) {
                JsonObject dto = copy(g.getAsJsonObject("course"), "id=courseId", "title", "cover", "originalCover=cover", "price", "originalPrice=price");
                dto.addProperty("teachingMethod", CourseRoutes.teachingMethod(g.getAsJsonObject("course")));
                dto.addProperty("courseType", CourseRoutes.isFree(g.getAsJsonObject("course")) ? "5311" : "5310");
                o.add("courseDTO", dto);
            } else {
                JsonObject p = g.getAsJsonObject("package");
                JsonObject pk = copy(p, "id", "title", "cover", "price", "originalPrice", "packagePrice=price");
                pk.addProperty("courseCount", String.valueOf(p.getAsJsonArray("courseIds").size()));
                o.add("coursePackage", pk);
                JsonArray list = new JsonArray();
                for (JsonElement id : p.getAsJsonArray("courseIds")) {
                    JsonObject c = course(s, id.getAsString());
                    JsonObject l = copy(c, "courseTitle=title", "courseCover=cover");
                    l.addProperty("packageId", (int) num(p, "id"));
                    l.addProperty("courseId", (int) num(c, "courseId"));
                    l.addProperty("id", (int) num(c, "courseId"));
                    l.addProperty("coursePrice", num(c, "price"));
                    l.addProperty("price", num(c, "price"));
                    list.add(l);
                }
                o.add("coursePackageList", list);
            }
            JsonArray usable = usable(s, userId, g);
            double best = 0;
            for (JsonElement c : usable) best = Math.max(best, num(c.getAsJsonObject(), "amount"));
            JsonObject max = new JsonObject();
            max.addProperty("count", String.valueOf(usable.size()));
            max.addProperty("maxMoney", usable.size() == 0 ? "" : money(best));
            o.add("maxUseCouponMoney", max);
            JsonObject ex = StudyRoutes.exchangeFor(s, r.param("taskId"), str(g, "goodsId"));
            if (ex != null) {
                int have = StudyRoutes.points(s, userId), need = (int) num(ex, "exchangeIntegral");
                int use = Math.min(have, need);
                JsonObject dto = new JsonObject();
                dto.addProperty("integral", String.valueOf(have));
                dto.addProperty("usedIntegral", String.valueOf(use));
                dto.addProperty("amount", money(Math.min(price, use / (double) StudyRoutes.rate(s))));
                dto.addProperty("type", "7".equals(r.param("exchangeType")) ? 7 : 8);
                dto.addProperty("taskId", str(ex, "taskId"));
                o.add("userOrderIntegralDTO", dto);
            }
            JsonObject data = new JsonObject();
            data.add("order", o);
            return data;
        });
        s.on("subOrder", r -> {
            String userId = uid(s.user(r));
            JsonObject g = goods(s, r);
            if (!PACKAGE.equals(str(g, "goodsType")) && CourseRoutes.bought(s, userId, str(g, "goodsId")))
                throw new AppServer.Refusal("1", "您已购买过该课程");
            if (first(s, "orders", x -> userId.equals(str(x, "userId")) && UNPAID.equals(str(x, "status")) && str(g, "goodsId").equals(str(x, "goodsId"))) != null)
                throw new AppServer.Refusal("1502", "该课程已有待支付的订单");
            double price = num(g, "price"), pay = price, couponAmount = 0;
            String couponId = r.param("couponIds", "");
            JsonObject coupon = null;
            if (!couponId.isEmpty()) {
                for (JsonElement c : usable(s, userId, g)) if (couponId.equals(str(c.getAsJsonObject(), "id"))) coupon = c.getAsJsonObject();
                if (coupon == null) throw new AppServer.Refusal("1", "该优惠券不能用于此订单");
                couponAmount = Math.min(pay, num(coupon, "amount"));
                pay -= couponAmount;
            }
            int points = r.intParam("exchangeIntegral", 0);
            double pointsAmount = 0;
            if (points > 0) {
                if (StudyRoutes.exchangeFor(s, r.param("taskId"), str(g, "goodsId")) == null) throw new AppServer.Refusal("1", "该课程不能使用积分");
                if (StudyRoutes.points(s, userId) < points) throw new AppServer.Refusal("1", "积分不足");
                pointsAmount = Math.min(pay, points / (double) StudyRoutes.rate(s));
                pay -= pointsAmount;
            }
            String id = newId(s);
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("orderNo", "NO" + id);
            o.addProperty("userId", userId);
            o.addProperty("goodsId", str(g, "goodsId"));
            o.addProperty("goodsType", str(g, "goodsType"));
            o.add("courseIds", g.get("courseIds"));
            o.addProperty("title", str(g, "title"));
            o.addProperty("cover", str(g, "cover"));
            o.addProperty("price", money(price));
            o.addProperty("couponIds", coupon == null ? "" : couponId);
            o.addProperty("couponAmount", money(couponAmount));
            o.addProperty("integral", points);
            o.addProperty("integralAmount", money(pointsAmount));
            o.addProperty("payableMoney", money(pay));
            // a deposit order asks for less now than its payable money
            o.addProperty("currentPayMoney", r.param("currentPayMoney", money(pay)));
            o.addProperty("paidMoney", "0.00");
            o.addProperty("orderType", r.param("orderType", "1"));
            o.addProperty("platformTypeId", r.param("platformTypeId", ""));
            // an order that its points (or coupon) pay in full has nothing left to pay: it is paid, and its course bought
            o.addProperty("status", pay <= 0 ? PAID : UNPAID);
            o.addProperty("createTime", now());
            s.table("orders").add(o);
            if (coupon != null) coupon.addProperty("useStatus", "102");
            if (points > 0) StudyRoutes.addPoints(s, userId, -points, "订单" + str(o, "orderNo") + "兑换课程", "exchange");
            JsonObject data = new JsonObject();
            JsonObject answer = copy(o, "id", "orderNo", "payableMoney", "currentPayMoney", "status", "title");
            answer.addProperty("oldOrder", "false"); // always a new order: a second unpaid one is refused above
            data.add("order", answer);
            return data;
        });
        s.on("getUnpaidOrderDetail", r -> {
            String userId = uid(s.user(r));
            JsonObject o = order(s, userId, r.param("orderId"));
            JsonObject res = copy(o, "status", "orderNo", "title", "orderType", "cover", "courseType=goodsType", "oldMoney=price");
            res.addProperty("orderId", (int) num(o, "id"));
            res.addProperty("payableMoney", money(due(o)));
            res.addProperty("platformTypeId", (int) num(o, "platformTypeId"));
            res.addProperty("discountedPrice", money(num(o, "couponAmount") + num(o, "integralAmount")));
            res.addProperty("paidMoney", num(o, "paidMoney"));
            res.addProperty("userPurseMoney", money(num(wallet(s, userId), "balance")));
            res.addProperty("useJiFen", num(o, "integral") > 0 ? "1" : "0");
            res.addProperty("orderNum", "1");
            res.add("courseDetails", courseDetails(s, o).get("courseDetails"));
            JsonArray promo = new JsonArray();
            if (!str(o, "couponIds").isEmpty()) {
                JsonObject p = new JsonObject();
                p.addProperty("promotionId", str(o, "couponIds"));
                p.addProperty("type", 1);
                p.addProperty("amount", str(o, "couponAmount"));
                promo.add(p);
            }
            res.add("ordersPromotionVOS", promo);
            JsonObject data = new JsonObject();
            data.add("result", res);
            return data;
        });
        s.on("getPayTypes", r -> {
            JsonArray types = new JsonArray();
            String unionPayWx = "0";
            for (JsonElement t : offeredPayTypes(s, r)) {
                types.add(str(t.getAsJsonObject(), "typeId"));
                // WeChat goes through the aggregated UnionPay channel when that channel is offered and takes WeChat
                if ("1".equals(str(t.getAsJsonObject(), "takesWeChat"))) unionPayWx = "1";
            }
            JsonObject data = new JsonObject();
            data.add("result", types);
            data.addProperty("useUnionPayWx", unionPayWx);
            return data;
        });
        s.on("checkPayType", r -> {
            boolean offered = false;
            for (JsonElement t : offeredPayTypes(s, r)) offered |= r.param("payType", "").equals(str(t.getAsJsonObject(), "typeId"));
            if (!offered) throw new AppServer.Refusal("1", "该支付方式暂不可用");
            JsonObject data = new JsonObject();
            data.addProperty("result", true);
            return data;
        });
        s.on("huabeiPeriodInfo", r -> {
            JsonObject user = s.user(r);
            String orderId = r.param("orderId", "");
            double amount = orderId.isEmpty() ? 0 : num(order(s, uid(user), orderId), "payableMoney");
            JsonArray list = new JsonArray();
            for (JsonElement e : where(s, "payPeriods", p -> r.param("payTypeId", "").equals(str(p, "typeId")))) {
                JsonObject p = e.getAsJsonObject();
                int n = (int) num(p, "periods");
                double fee = amount * num(p, "feeRate");
                JsonObject o = new JsonObject();
                o.addProperty("id", str(p, "typeId") + "-" + n);
                o.addProperty("fenQiId", str(p, "typeId") + "-" + n);
                o.addProperty("priodNum", String.valueOf(n));
                o.addProperty("feeRate", (float) num(p, "feeRate"));
                o.addProperty("serviceCharge", money(fee));
                o.addProperty("totalMoeny", money(amount + fee));
                o.addProperty("fenQiPrice", money((amount + fee) / n));
                o.addProperty("selectFenQi", false);
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.addProperty("choicePreiodId", "");
            data.add("list", list);
            return data;
        });
        // pay requests: the data the pay SDK needs to start; the order stays unpaid
        s.on("appWXPay", r -> {
            JsonObject o = unpaidOrder(s, r), cfg = s.find("payConfig", "channel", "wx"), p = payData(o, "wx");
            JsonObject res = new JsonObject();
            res.addProperty("appId", str(cfg, "appId"));
            res.addProperty("mchId", str(cfg, "mchId"));
            res.addProperty("prepayId", "prepay-" + str(o, "orderNo"));
            res.addProperty("attr", "Sign=WXPay");
            res.addProperty("nonceStr", str(p, "nonce"));
            res.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            res.addProperty("sign", Integer.toHexString(p.toString().hashCode()));
            JsonObject data = new JsonObject();
            data.add("result", res);
            return data;
        });
        AppServer.Handler alipay = r -> {
            JsonObject o = unpaidOrder(s, r), cfg = s.find("payConfig", "channel", "alipay");
            JsonObject data = new JsonObject();
            data.addProperty("sign", "app_id=" + str(cfg, "appId") + "&out_trade_no=" + str(o, "orderNo") + "&total_amount=" + money(due(o)));
            return data;
        };
        s.on("appAlipay", alipay);
        s.on("huabeiPay", alipay);
        s.on("appJDPay", r -> {
            JsonObject o = unpaidOrder(s, r), cfg = s.find("payConfig", "channel", "jd");
            JsonObject res = new JsonObject();
            res.addProperty("orderId", str(o, "orderNo"));
            res.addProperty("merchant", str(cfg, "mchId"));
            res.addProperty("appId", str(cfg, "appId"));
            res.addProperty("signData", Integer.toHexString(payData(o, "jd").toString().hashCode()));
            JsonObject data = new JsonObject();
            data.add("result", res);
            return data;
        });
        // RongYi instalments: for a plan of theirs, the code image of the order that the RongYi app scans; the order stays unpaid
        s.on("rongYiFuPay", r -> {
            JsonObject o = unpaidOrder(s, r);
            String plan = r.param("periodId", "");
            if (first(s, "payPeriods", p -> "1741".equals(str(p, "typeId")) && plan.equals("1741-" + (int) num(p, "periods"))) == null)
                throw new AppServer.Refusal("1", "请选择分期方案");
            JsonObject data = new JsonObject();
            data.addProperty("result", "data:image/png;base64," + AccountRoutes.image(str(o, "orderNo")));
            return data;
        });
        AppServer.Handler verify = r -> {
            JsonObject o = order(s, uid(s.user(r)), r.param("orderId"));
            JsonObject data = new JsonObject();
            data.addProperty("result", PAID.equals(str(o, "status")));
            return data;
        };
        s.on("paymentCheckResult", verify);
        s.on("paymentCheckYiKeFenPayResult", verify);
        s.on("getOrderPayInfos", r -> {
            JsonObject o = order(s, uid(s.user(r)), r.param("orderId"));
            JsonArray list = new JsonArray();
            for (JsonElement e : where(s, "payRecords", p -> str(o, "id").equals(str(p, "ordersIdFk")))) list.add(e);
            JsonObject data = new JsonObject();
            data.add("result", list);
            return data;
        });

        // the instalment provider takes the user's details for an unpaid order before its cashier opens
        s.on("fillUserInfo", r -> {
            unpaidOrder(s, r);
            return new JsonObject();
        });
        // the instalment-pay SDK (com.ixlelor): its scene map, data reports, and the cashier page url for a pay request
        s.onPath("/fql/anti/scene_map", r -> {
            JsonObject data = new JsonObject();
            data.add("scene_map", new JsonArray());
            return data;
        });
        s.onPath("/fql/anti/report", r -> new JsonObject());
        s.onPath("/fql/checkscene", r -> {
            String client = r.param("client_id", ""), back = r.param("redirect_uri", "");
            if (client.isEmpty() || back.isEmpty()) throw new AppServer.Refusal("1", "client_id and redirect_uri are required");
            JsonObject data = new JsonObject();
            data.addProperty("url", s.base() + "/fql/cashier?client_id=" + client + "&redirect_uri=" + java.net.URLEncoder.encode(back, java.nio.charset.StandardCharsets.UTF_8));
            return data;
        });

        // my orders
        s.on("qryOrder", r -> {
            String userId = uid(s.user(r));
            String states = r.param("status", "");
            JsonArray all = new JsonArray();
            JsonArray mine = where(s, "orders", o -> userId.equals(str(o, "userId")) && (states.isEmpty() || ("," + states + ",").contains("," + str(o, "status") + ",")));
            for (int i = mine.size() - 1; i >= 0; i--) {
                JsonObject o = mine.get(i).getAsJsonObject();
                JsonObject item = copy(o, "id", "ordersNo=orderNo", "title", "icon=cover", "status", "dueMoney=payableMoney", "paidMoney", "goodsType", "orderType");
                JsonObject c = s.find("courses", "courseId", o.getAsJsonArray("courseIds").get(0).getAsString());
                item.addProperty("teacherMethod", c == null ? CourseRoutes.VOD : CourseRoutes.teachingMethod(c));
                item.addProperty("isRefund", first(s, "afterSales", a -> str(o, "id").equals(str(a, "orderId"))) == null ? "0" : "1");
                JsonArray details = courseDetails(s, o).getAsJsonArray("details");
                JsonObject as = first(s, "afterSales", a -> str(o, "id").equals(str(a, "orderId")) && !"cancelled".equals(str(a, "state")));
                for (JsonElement d : details) {
                    d.getAsJsonObject().addProperty("complaintTaskId", as == null ? "0" : str(as, "complaintTaskId"));
                    d.getAsJsonObject().addProperty("complaintDealStatus", as == null ? "0" : "open".equals(str(as, "state")) ? "1" : "5");
                }
                item.add("details", details);
                item.addProperty("complaintDealStatus", as == null ? "0" : "open".equals(str(as, "state")) ? "1" : "5");
                // list dictionary: 5210 an ordinary order, which the list lets the user cancel or delete
                if ("1".equals(str(o, "orderType"))) item.addProperty("orderType", "5210");
                all.add(item);
            }
            JsonObject data = new JsonObject();
            data.addProperty("count", all.size());
            data.add("orders", page(all, r, 1));
            return data;
        });
        s.on("cancelOrder", r -> {
            JsonObject o = order(s, uid(s.user(r)), r.param("orderId"));
            if (!UNPAID.equals(str(o, "status"))) throw new AppServer.Refusal("1", "只有待支付的订单可以取消");
            o.addProperty("status", CANCELLED);
            release(s, o);
            return new JsonObject();
        });
        s.on("deleteOrder", r -> {
            JsonObject o = order(s, uid(s.user(r)), r.param("orderId"));
            if (PAID.equals(str(o, "status"))) throw new AppServer.Refusal("1", "已支付的订单不能删除");
            if (UNPAID.equals(str(o, "status"))) release(s, o);
            s.table("orders").remove(o);
            return new JsonObject();
        });

        // coupons and wallet
        s.on("quansList", r -> {
            String userId = uid(s.user(r));
            JsonArray out = new JsonArray();
            for (JsonElement c : usable(s, userId, goods(s, r))) out.add(quan(c.getAsJsonObject()));
            return out;
        });
        s.on("yuCaiQuansList", r -> {
            String userId = uid(s.user(r)), type = r.param("couponType", "2");
            JsonObject g = goods(s, r);
            JsonArray out = new JsonArray();
            for (JsonElement c : usable(s, userId, g))
                if (type.equals(str(c.getAsJsonObject(), "couponType"))) {
                    JsonObject q = quan(c.getAsJsonObject());
                    q.addProperty("couponId", (int) num(c.getAsJsonObject(), "couponId"));
                    q.addProperty("isSuperimposed", 0);
                    q.addProperty("businessPurpose", r.intParam("businessPurpose", 0));
                    out.add(q);
                }
            JsonObject data = new JsonObject();
            data.add("list", out);
            return data;
        });
        s.on("queryMyCoupons", r -> {
            String userId = uid(s.user(r)), state = r.param("userUseStatus", "100");
            JsonArray all = new JsonArray();
            for (JsonElement e : coupons(s, userId, state)) {
                JsonObject c = e.getAsJsonObject();
                JsonObject o = copy(c, "id", "couponNo=id", "couponName=title", "amount", "limitAmount=useLimitAmount", "useStartTime=effectiveStartTime", "useEndTime=effectiveEndTime", "useScopeDesc=usageRule");
                o.addProperty("useStatus", state);
                JsonArray courses = new JsonArray();
                if (c.has("courseIds")) for (JsonElement id : c.getAsJsonArray("courseIds")) {
                    JsonObject cc = new JsonObject();
                    cc.add("courseId", id);
                    courses.add(cc);
                }
                o.add("couponCourseList", courses);
                all.add(o);
            }
            JsonObject data = new JsonObject();
            data.addProperty("count", all.size());
            data.add("result", page(all, r, 0));
            return data;
        });
        s.on("checkQuanCounts", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("totalItem", String.valueOf(coupons(s, uid(s.user(r)), "100").size()));
            return data;
        });
        s.on("checkMyCoupons", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement c : coupons(s, uid(s.user(r)), "100")) {
                JsonObject q = quan(c.getAsJsonObject());
                q.addProperty("receiveStatus", "1");
                out.add(q);
            }
            return out;
        });
        s.on("singleCoupon", r -> {
            JsonObject user = CourseRoutes.optUser(s, r);
            String courseId = r.param("courseId", ""), packageId = r.param("packageId", "");
            JsonObject offer = first(s, "couponOffers", c -> !courseId.isEmpty() && has(c, "courseIds", courseId) || !packageId.isEmpty() && has(c, "courseIds", packageId));
            JsonObject data = new JsonObject();
            if (offer == null) return data;
            JsonObject c = copy(offer, "id", "couponId=id", "title", "useLimitAmount", "deductionPercentage=amount", "effectiveStartTime", "effectiveEndTime", "assignNumber");
            int taken = CourseRoutes.rows(s, "coupons", "couponId", str(offer, "id")).size();
            c.addProperty("assignedNumber", taken);
            c.addProperty("type", "1");
            // claiming is open until the offer's claim end (if it has one), its coupons valid until their end; the user's own counts: how many he may hold, has taken and has used
            long t = System.currentTimeMillis();
            c.addProperty("buyStatus", num(offer, "assignEndTime") > 0 && (long) num(offer, "assignEndTime") < t ? "0" : "1");
            c.addProperty("stale", (long) num(offer, "effectiveEndTime") < t ? "0" : "1");
            c.addProperty("holdLimit", (int) num(offer, "holdLimit"));
            JsonArray mine = user == null ? new JsonArray() : where(s, "coupons", x -> uid(user).equals(str(x, "userId")) && str(offer, "id").equals(str(x, "couponId")));
            c.addProperty("collectNum", mine.size());
            int used = 0;
            for (JsonElement x : mine) if ("102".equals(str(x.getAsJsonObject(), "useStatus"))) used++;
            c.addProperty("usedNum", used);
            data.add("coupon", c);
            return data;
        });
        s.on("receiveVideoCoupon", r -> {
            String userId = uid(s.user(r));
            JsonObject offer = s.find("couponOffers", "id", r.param("couponInstanceId", ""));
            if (offer == null) throw new AppServer.Refusal("1", "优惠券不存在");
            if (where(s, "coupons", x -> userId.equals(str(x, "userId")) && str(offer, "id").equals(str(x, "couponId"))).size() >= Math.max(1, num(offer, "holdLimit")))
                throw new AppServer.Refusal("1", "您已领取过该优惠券");
            if (CourseRoutes.rows(s, "coupons", "couponId", str(offer, "id")).size() >= num(offer, "assignNumber"))
                throw new AppServer.Refusal("1", "优惠券已领完");
            JsonObject c = copy(offer, "couponId=id", "title", "amount", "useLimitAmount", "courseIds", "effectiveStartTime", "effectiveEndTime", "usageRule");
            c.addProperty("id", newId(s));
            c.addProperty("userId", userId);
            c.addProperty("useStatus", "100");
            s.table("coupons").add(c);
            return new JsonObject();
        });
        s.on("checkMyBalance", r -> money(num(wallet(s, uid(s.user(r))), "balance")));

        uploads(s);

        // after-sale and refunds (the request is stored; money moves only where the data says so)
        s.on("qryApplyForCourse", r -> {
            JsonObject o = order(s, uid(s.user(r)), r.param("orderId"));
            JsonArray list = new JsonArray();
            for (JsonElement id : o.getAsJsonArray("courseIds")) {
                JsonObject c = s.find("courses", "courseId", id.getAsString());
                JsonObject l = copy(c, "courseId", "courseName=title", "courseCover=cover");
                l.addProperty("type", str(o, "goodsType"));
                l.addProperty("selected", false);
                list.add(l);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
        s.on("putAfterSale", r -> {
            String userId = uid(s.user(r));
            JsonObject o = order(s, userId, r.param("orderId"));
            if (!PAID.equals(str(o, "status")) && !"1115".equals(str(o, "status"))) throw new AppServer.Refusal("1", "只有已支付的订单可以申请售后");
            if (first(s, "afterSales", a -> str(o, "id").equals(str(a, "orderId")) && !"cancelled".equals(str(a, "state"))) != null)
                throw new AppServer.Refusal("1", "该订单已有售后申请");
            JsonObject a = new JsonObject();
            String id = newId(s);
            a.addProperty("complaintTaskId", id);
            a.addProperty("complaintTaskNo", "AS" + id);
            a.addProperty("groupId", "");
            a.addProperty("userId", userId);
            a.addProperty("orderId", str(o, "id"));
            a.addProperty("state", "open");
            for (String k : new String[]{"complaintContent", "contactInformation", "contactContent", "userName", "complaintType", "studentReasonType", "courseJsonString"})
                a.addProperty(k, r.param(k, ""));
            a.add("voucherUrl", urls(r.param("voucherUrl")));
            a.addProperty("complaintTime", now());
            s.table("afterSales").add(a);
            return copy(a, "complaintTaskId", "groupId");
        });
        s.on("qryApplyAfterSaleInfo", r -> copy(afterSale(s, r, "complaintTaskId"), "complaintTaskId", "complaintType", "contactInformation", "complaintContent", "contactContent", "userName", "voucherUrl"));
        s.on("modifyApplyAfterSaleInfo", r -> {
            JsonObject a = afterSale(s, r, "complaintTaskId");
            for (String k : new String[]{"complaintContent", "contactInformation", "contactContent", "userName"})
                if (r.param(k) != null) a.addProperty(k, r.param(k));
            if (r.param("voucherUrl") != null) a.add("voucherUrl", urls(r.param("voucherUrl")));
            return copy(a, "complaintTaskId", "groupId");
        });
        s.on("queryComplaintTask", r -> {
            JsonObject a = afterSale(s, r, "complaintTaskId");
            JsonObject info = copy(a, "complaintTaskId", "complaintTaskNo", "groupId", "complaintContent", "voucherUrl", "studentEvaluationContent", "studentEvaluationScore", "studentEvaluationUrl");
            // 1: a refund form has been issued (the request has its refund amount)
            info.addProperty("isConfirm", a.has("refundAmount") ? "1" : "0");
            JsonObject state = s.find("afterSaleStates", "state", str(a, "state"));
            info.addProperty("statusResult", str(state, "statusResult"));
            info.addProperty("old", false);
            // true hides the cancel button: a request can be cancelled while it is open and its refund not confirmed
            info.addProperty("show", !"open".equals(str(a, "state")) || a.has("confirmTime"));
            info.addProperty("isLeaveMsg", CourseRoutes.rows(s, "leaveMessages", "complaintTaskId", str(a, "complaintTaskId")).size() > 0 ? "1" : "0");
            info.addProperty("isSureScore", a.has("studentEvaluationScore") ? "1" : "0");
            JsonArray records = new JsonArray();
            JsonObject rec = copy(a, "complaintTime", "refundAmount");
            rec.addProperty("resultStatus", str(a, "state"));
            rec.addProperty("complaintDealStatus", str(state, "complaintDealStatus"));
            rec.addProperty("lastOne", true);
            rec.addProperty("isOver", !"open".equals(str(a, "state")));
            records.add(rec);
            info.add("dealRecordList", records);
            JsonObject data = new JsonObject();
            data.add("complaintTaskInfo", info);
            return data;
        });
        s.on("cancelRefund", r -> {
            JsonObject a = afterSale(s, r, "id");
            if (!"open".equals(str(a, "state")) || a.has("confirmTime")) throw new AppServer.Refusal("1", "该申请已不能取消");
            a.addProperty("state", "cancelled");
            return new JsonObject();
        });
        s.on("qryRefundInventory", r -> {
            JsonObject a = afterSale(s, r, "taskId");
            JsonObject o = order(s, str(a, "userId"), str(a, "orderId"));
            JsonObject data = copy(a, "agreementTime=confirmTime", "refundMoney=refundAmount");
            // 0: the form waits for the user's confirmation
            data.addProperty("isConfirm", a.has("confirmTime") ? "1" : "0");
            data.addProperty("orderNo", str(o, "orderNo"));
            data.addProperty("refundChannel", str(s.find("refundChannels", "channel", a.has("refundChannel") ? str(a, "refundChannel") : "original"), "name"));
            if (!data.has("refundMoney")) data.addProperty("refundMoney", "0.00");
            JsonArray list = new JsonArray();
            for (JsonElement id : o.getAsJsonArray("courseIds")) {
                JsonObject c = s.find("courses", "courseId", id.getAsString());
                JsonObject l = copy(c, "courseId", "title", "coursePrice=price");
                l.addProperty("consumptionMoney", "0.00");
                l.addProperty("isRefund", "0");
                list.add(l);
            }
            data.add("refundCourseDTOS", list);
            return data;
        });
        s.on("confirmRefund", r -> {
            JsonObject a = afterSale(s, r, "id");
            a.addProperty("confirmTime", r.param("time", now()));
            return new JsonObject();
        });
        s.on("addLeaveMsg", r -> {
            JsonObject a = afterSale(s, r, "complaintTaskId");
            JsonObject m = new JsonObject();
            m.addProperty("complaintTaskId", (int) num(a, "complaintTaskId"));
            m.addProperty("leaveMsgContent", r.param("leaveMsgContent", ""));
            m.add("leaveMsgUrl", urls(r.param("leaveMsgUrl")));
            m.addProperty("leaveDate", now());
            s.table("leaveMessages").add(m);
            return new JsonObject();
        });
        s.on("qryLeaveMsg", r -> {
            JsonObject a = afterSale(s, r, "complaintTaskId");
            JsonArray all = CourseRoutes.rows(s, "leaveMessages", "complaintTaskId", str(a, "complaintTaskId"));
            JsonObject data = new JsonObject();
            data.addProperty("totalItem", all.size());
            data.addProperty("pageIndex", r.intParam("pageIndex", 1));
            data.addProperty("pageSize", r.intParam("pageSize", 10));
            data.addProperty("totalPage", (all.size() + 9) / 10);
            data.add("list", page(all, r, 1));
            return data;
        });
        s.on("putEvaluation", r -> {
            JsonObject a = afterSale(s, r, "complaintTaskId");
            a.addProperty("studentEvaluationScore", r.param("studentEvaluationScore", ""));
            a.addProperty("studentEvaluationContent", r.param("studentEvaluationContent", ""));
            a.add("studentEvaluationUrl", urls(r.param("studentEvaluationUrl")));
            return new JsonObject();
        });
    }

    /** A short-lived upload permit for the object store under {@code /oss}, whose files land in the user's folder of the given prefix. */
    private static void uploads(AppServer s) {
        s.on("getUploadToken", r -> {
            String userId = uid(s.user(r));
            JsonObject t = new JsonObject();
            t.addProperty("accessid", "standin-" + userId);
            t.addProperty("dir", r.param("dirPrefix", "upload") + "/" + userId);
            t.addProperty("expire", String.valueOf(System.currentTimeMillis() / 1000 + 3600));
            t.addProperty("host", s.base() + "/oss");
            t.addProperty("policy", "standin-policy");
            t.addProperty("signature", Integer.toHexString((userId + t.get("dir").getAsString()).hashCode()));
            JsonObject data = new JsonObject();
            data.add("ossToken", t);
            return data;
        });
        // a form upload: the object is stored under its key when the permit's access id names the key's folder owner
        s.onPath("/oss", r -> {
            java.util.regex.Matcher key = java.util.regex.Pattern.compile("name=\"key\"\r\n(?:[^\r\n]+\r\n)*\r\n([^\r\n]+)").matcher(r.body);
            java.util.regex.Matcher id = java.util.regex.Pattern.compile("name=\"OSSAccessKeyId\"\r\n(?:[^\r\n]+\r\n)*\r\nstandin-(\\d+)").matcher(r.body);
            if (!key.find() || !id.find() || !key.group(1).contains("/" + id.group(1) + "/")) throw new AppServer.Refusal("403", "upload not permitted");
            JsonObject f = new JsonObject();
            f.addProperty("key", key.group(1));
            f.addProperty("size", r.body.length());
            s.table("uploads").add(f);
            return new JsonObject();
        });
    }

    private static JsonObject afterSale(AppServer s, AppServer.Request r, String key) {
        String userId = uid(s.user(r)), id = r.param(key, "");
        JsonObject a = first(s, "afterSales", x -> userId.equals(str(x, "userId")) && id.equals(str(x, "complaintTaskId")));
        if (a == null) throw new AppServer.Refusal("1", "售后申请不存在");
        return a;
    }

    /** A list of urls sent as a JSON array or as comma-separated text. */
    private static JsonArray urls(String value) {
        JsonArray out = new JsonArray();
        if (value == null || value.trim().isEmpty()) return out;
        if (value.trim().startsWith("[")) return JsonParser.parseString(value).getAsJsonArray();
        for (String v : value.split(",")) if (!v.trim().isEmpty()) out.add(v.trim());
        return out;
    }
}
