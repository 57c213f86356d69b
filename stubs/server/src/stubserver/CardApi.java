/*
 * Part of the replacement backend server (see StubServer): the study card as a licence. Binding a
 * card by number is always refused (this server issues and binds no card); orders for a card are
 * created and stay unpaid, since no payment can be made here (only test code may mark an order
 * paid, in the state). Also the parents' WeChat share link and the trial exercise list.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.num;
import static stubserver.StubServer.str;

final class CardApi {

    private final StubServer s;

    CardApi(StubServer s) {
        this.s = s;
    }

    void register() {
        s.on("POST /v3/study-card/bind", this::bind);
        s.on("POST /v2/student/order/create", this::createOrder);
        s.on("POST /v2/pay/create", this::createPay);
        s.on("GET /v2/student/order/info", this::orderInfo);
        s.on("POST /v3/student/we-chat/links-info", this::shareLink);
        s.on("GET /v2/student/exercise/list", this::exerciseList);
    }

    // ---- binding ----

    /** Every card number is refused: cards are not issued by this server. */
    private Object bind(Req r) {
        String key = r.p("card_key").trim();
        if (key.isEmpty()) {
            return fail(1, "请输入学习卡号");
        }
        if (s.find("cards", "card_key", key) != null) {
            return fail(1, "该学习卡已被绑定");
        }
        return fail(1, "学习卡号不存在，请核对后重新输入");
    }

    // ---- orders ----

    private Object createOrder(Req r) {
        JsonObject u = r.user();
        JsonObject card = s.card(u);
        JsonObject product = card != null ? card : first("cardProducts");
        if (product == null) {
            return fail(1, "暂无可购买的学习卡");
        }
        JsonObject order = new JsonObject();
        order.addProperty("order_id", s.nextId("orders", "order_id"));
        order.addProperty("user_id", num(u, "user_id"));
        order.addProperty("card_type", str(product, "card_type"));
        order.addProperty("card_name", str(product, "card_name"));
        order.addProperty("order_price", str(product, "card_price"));
        order.addProperty("pay_status", "0");
        order.addProperty("pay_source", "");
        order.addProperty("created_at", StubServer.now());
        s.arr("orders").add(order);
        return orderView(order);
    }

    /** The pay request for an unpaid order of the user; nothing here ever pays it. */
    private Object createPay(Req r) {
        JsonObject order = ownOrder(r);
        if (order == null) {
            return fail(1, "订单不存在");
        }
        if ("1".equals(str(order, "pay_status"))) {
            return fail(1, "订单已支付");
        }
        String source = r.p("pay_source");
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String nonce = UUID.randomUUID().toString().replace("-", "");
        order.addProperty("pay_source", source);
        switch (source) {
            case "ALIPAY_APP":
                String info = "out_trade_no=" + num(order, "order_id") + "&total_amount=" + str(order, "order_price")
                        + "&subject=" + str(order, "card_name") + "&timestamp=" + timestamp;
                return info + "&sign=" + md5(info);
            case "WX_APP":
                JsonObject pay = new JsonObject();
                pay.addProperty("partnerid", "1900000109");
                pay.addProperty("prepayid", "wx" + timestamp + num(order, "order_id"));
                pay.addProperty("package", "Sign=WXPay");
                pay.addProperty("noncestr", nonce);
                pay.addProperty("timestamp", timestamp);
                pay.addProperty("sign", md5("noncestr=" + nonce + "&package=Sign=WXPay&partnerid=1900000109&prepayid="
                        + str(pay, "prepayid") + "&timestamp=" + timestamp).toUpperCase());
                order.addProperty("prepay_id", str(pay, "prepayid"));
                return pay;
            default:
                return fail(1, "不支持的支付方式");
        }
    }

    private Object orderInfo(Req r) {
        JsonObject order = ownOrder(r);
        return order == null ? fail(1, "订单不存在") : orderView(order);
    }

    private JsonObject ownOrder(Req r) {
        JsonObject order = s.find("orders", "order_id", r.pi("order_id", -1));
        return order != null && num(order, "user_id") == num(r.user(), "user_id") ? order : null;
    }

    private static JsonObject orderView(JsonObject order) {
        JsonObject o = new JsonObject();
        o.addProperty("order_id", num(order, "order_id"));
        o.addProperty("order_price", str(order, "order_price"));
        o.addProperty("pay_status", str(order, "pay_status"));
        return o;
    }

    // ---- parents' share ----

    private Object shareLink(Req r) {
        JsonObject u = r.user();
        JsonObject link = s.find("shareLinks", "type", r.p("type"));
        if (link == null) {
            return fail(1, "获取绑卡信息失败");
        }
        JsonObject o = new JsonObject();
        o.addProperty("link", str(link, "link") + "?user_id=" + num(u, "user_id"));
        o.addProperty("title", str(link, "title").replace("{name}", str(u, "user_name")));
        o.addProperty("desc", str(link, "desc"));
        return o;
    }

    // ---- trial exercises ----

    private Object exerciseList(Req r) {
        String type = r.p("paper_type");
        int page = Math.max(1, r.pi("page", 1));
        int size = Math.max(1, r.pi("pagesize", 15));
        JsonArray matching = new JsonArray();
        for (JsonElement e : s.arr("exerciseList")) {
            if (str(e.getAsJsonObject(), "paper_type").equals(type)) {
                matching.add(e);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(matching.size(), page * size); i++) {
            list.add(matching.get(i));
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", String.valueOf(matching.size()));
        o.add("list", list);
        return o;
    }

    // ---- helpers ----

    private JsonObject first(String table) {
        JsonArray rows = s.arr(table);
        return rows.isEmpty() ? null : rows.get(0).getAsJsonObject();
    }

    private static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
