// Part of the merchant server's stand-in (see MerchantServer): the shop's dashboard, its orders (lists
// by state and delivery mode, details, shipping, pickup codes) and the courier companies, kept on the
// merchant. The seed's times may start with {today} or {yesterday}, read as those dates.
package merchantserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

class OrderRoutes {

    /** Order states: paid (to ship or to pick up), shipped, and the finished ones (4 to 6). */
    static final int PAID = 2, SHIPPED = 3, RECEIVED = 4, FINISHED = 6;
    static final String STORE_DELIVERY = "SHSM";

    static void register(MerchantServer server) {
        server.mergeSeed("seed-orders.json");
        for (JsonObject merchant : server.merchants.values()) {
            readDates(merchant);
        }

        server.route("/yswmg/shopHome", true, call -> {
            int[] counts = new int[5];
            String today = day(0);
            String yesterday = day(-1);
            BigDecimal todayProfit = BigDecimal.ZERO, yesterdayProfit = BigDecimal.ZERO;
            for (JsonElement e : orders(call)) {
                JsonObject order = e.getAsJsonObject();
                int state = order.get("sn_state").getAsInt();
                int delivery = order.get("delivery").getAsInt();
                int kind = state == PAID ? 0 : state == SHIPPED ? 1 : state >= RECEIVED && state <= FINISHED ? 2 : -1;
                if (kind >= 0) {
                    counts[delivery == 0 ? kind : kind == 0 ? 3 : 4]++;
                }
                String paid = order.get("pay_time").getAsString();
                BigDecimal profit = order.get("sn_money").getAsBigDecimal().subtract(AfterSaleRoutes.refunded(call.merchant, order));
                if (paid.startsWith(today)) {
                    todayProfit = todayProfit.add(profit);
                } else if (paid.startsWith(yesterday)) {
                    yesterdayProfit = yesterdayProfit.add(profit);
                }
            }
            JsonObject data = new JsonObject();
            String[] keys = {"payment", "deliver", "receive", "zt_payment", "zt_receive"};
            for (int i = 0; i < keys.length; i++) {
                data.addProperty(keys[i], String.valueOf(counts[i]));
            }
            data.addProperty("refund", String.valueOf(AfterSaleRoutes.waiting(call.merchant)));
            data.addProperty("yesterdayProfit", yesterdayProfit);
            data.addProperty("todayProfit", todayProfit);
            return data;
        });

        server.route("/yswmo/findOrderList", true, call -> {
            List<String> states = Arrays.asList(MerchantServer.text(call, "sn_states", "请选择订单状态").split(","));
            int delivery = MerchantServer.number(call, "delivery", 0);
            return MerchantServer.page(MerchantServer.filter(orders(call), order ->
                    states.contains(order.get("sn_state").getAsString()) && order.get("delivery").getAsInt() == delivery), call, "order");
        });
        server.route("/yswmo/orderDetails", true, call -> {
            JsonObject order = order(call).deepCopy();
            order.add("infos", order.get("pro"));
            JsonObject data = new JsonObject();
            data.add("order", order);
            return data;
        });
        server.route("/yswmo/orderSelfMentionDetails", true, call -> info(order(call).get("pickup")));
        server.route("/yswmo/DeliverInfo", true, call -> {
            JsonObject order = order(call);
            JsonObject info = new JsonObject();
            for (String key : new String[]{"key", "name", "delivery_sn", "delivery_phone", "delivery_time"}) {
                info.add(key, order.get(key));
            }
            return info(info);
        });
        server.route("/yswmo/payDetails", true, call -> {
            JsonObject order = order(call);
            JsonObject pay = order.getAsJsonObject("pay").deepCopy();
            pay.add("pay_money", order.get("sn_money"));
            JsonObject data = new JsonObject();
            data.add("pay", pay);
            return data;
        });
        server.route("/yswmo/expressList", true, call -> {
            JsonObject data = new JsonObject();
            data.add("express", MerchantServer.list(call.merchant, "express"));
            return data;
        });

        server.route("/yswmo/deliverGoods", true, call -> {
            JsonObject order = order(call);
            if (order.get("sn_state").getAsInt() != PAID || order.get("delivery").getAsInt() != 0) {
                throw new MerchantServer.Reply(MerchantServer.ERROR, "该订单不能发货");
            }
            if (inAfterSale(order)) {
                throw new MerchantServer.Reply(MerchantServer.ERROR, "订单中存在正在售后的商品，暂时无法发货");
            }
            String key = MerchantServer.text(call, "key", "请选择快递公司");
            String deliverySn = MerchantServer.text(call, "delivery_sn", "请填写物流单号");
            String name;
            String phone = "";
            if (STORE_DELIVERY.equals(key)) {
                name = "送货上门";
                phone = MerchantServer.text(call, "delivery_phone", "请填写送货人电话");
            } else {
                name = MerchantServer.find(MerchantServer.list(call.merchant, "express"), "key", key, "没有这个快递公司").get("name").getAsString();
            }
            order.addProperty("key", key);
            order.addProperty("name", name);
            order.addProperty("delivery_sn", deliverySn);
            order.addProperty("delivery_phone", phone);
            order.addProperty("delivery_time", MerchantServer.now());
            order.addProperty("sn_state", SHIPPED);
            return null;
        });
        server.route("/yswmo/pickUpGoods", true, call -> {
            JsonObject order = order(call);
            String code = MerchantServer.text(call, "code", "请输入提货码");
            if (order.get("sn_state").getAsInt() != PAID || order.get("delivery").getAsInt() != 1) {
                throw new MerchantServer.Reply(MerchantServer.ERROR, "该订单不能提货");
            }
            if (!code.equals(order.get("code").getAsString())) {
                throw new MerchantServer.Reply(MerchantServer.ERROR, "提货码错误，请核对后重试");
            }
            order.addProperty("receive_time", MerchantServer.now());
            order.addProperty("sn_state", RECEIVED);
            return null;
        });

        server.route("/yswmc/getUserInfoByUserId", true, call -> {
            String id = MerchantServer.text(call, "userId", "用户不存在");
            return MerchantServer.find(MerchantServer.list(call.merchant, "buyers"), "id", id, "用户不存在");
        });
    }

    static JsonArray orders(MerchantServer.Call call) {
        return MerchantServer.list(call.merchant, "orders");
    }

    /** The logged-in merchant's order of the call's sn. */
    static JsonObject order(MerchantServer.Call call) {
        return MerchantServer.find(orders(call), "sn", MerchantServer.text(call, "sn", "订单不存在"), "订单不存在");
    }

    /** Whether a line of the order is in an after-sales request being handled. */
    private static boolean inAfterSale(JsonObject order) {
        for (JsonElement line : order.getAsJsonArray("pro")) {
            if ("1".equals(line.getAsJsonObject().get("rsn_state").getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject info(JsonElement info) {
        JsonObject data = new JsonObject();
        data.add("info", info);
        return data;
    }

    /** The date, days from today, as the times begin. */
    static String day(int days) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA)
                .format(new java.util.Date(System.currentTimeMillis() + days * 86400000L));
    }

    /** Replaces {today} and {yesterday} in the merchant's texts by those dates. */
    static void readDates(JsonElement element) {
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                if (array.get(i).isJsonPrimitive()) {
                    array.set(i, dated(array.get(i)));
                } else {
                    readDates(array.get(i));
                }
            }
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    e.setValue(dated(e.getValue()));
                } else {
                    readDates(e.getValue());
                }
            }
        }
    }

    private static JsonElement dated(JsonElement value) {
        if (!value.getAsJsonPrimitive().isString()) {
            return value;
        }
        return new JsonPrimitive(value.getAsString().replace("{today}", day(0)).replace("{yesterday}", day(-1)));
    }
}
