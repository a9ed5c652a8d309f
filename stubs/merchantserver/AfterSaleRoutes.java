// Part of the merchant server's stand-in (see MerchantServer): the after-sales requests on the
// merchant's orders (lists by state, details with their attachments and negotiation steps, accept,
// agree, reject). Seeded attachments are served as plain one-colour pictures.
package merchantserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Arrays;

class AfterSaleRoutes {

    /**
     * A request's rsn_state (0 cancelled, 1 being handled, 2 refunded, 3 rejected) with its
     * rsn_store_handle (0 new, 1 accepted, 2 agreed, 3 rejected) and the platform's rsn_handle.
     */
    static final int HANDLING = 1, REFUNDED = 2, REJECTED = 3;
    static final int NEW = 0, ACCEPTED = 1, AGREED = 2;

    static void register(MerchantServer server) throws IOException {
        server.mergeSeed("seed-aftersale.json");
        int colour = 0;
        for (JsonObject merchant : server.merchants.values()) {
            OrderRoutes.readDates(refunds(merchant));
            for (JsonElement e : refunds(merchant)) {
                JsonArray names = MerchantServer.list(e.getAsJsonObject(), "enclosure");
                for (int i = 0; i < names.size(); i++) {
                    names.set(i, new JsonPrimitive(server.serveFile(names.get(i).getAsString(),
                            MerchantServer.picture(64, Color.getHSBColor(colour++ / 5f, 0.5f, 0.9f)))));
                }
            }
        }

        server.route("/yswmo/merchantRefundList", true, call -> MerchantServer.page(MerchantServer.filter(refunds(call.merchant), refund ->
                among(call, "rsn_states", refund) && among(call, "rsn_store_handles", refund) && among(call, "rsn_handles", refund)), call, "refund"));
        server.route("/yswmo/customerServiceDetails", true, call -> {
            JsonObject refund = refund(call);
            JsonArray enclosure = new JsonArray();
            for (JsonElement url : MerchantServer.list(refund, "enclosure")) {
                JsonObject file = new JsonObject();
                file.add("rsn", refund.get("rsn"));
                file.add("url", url);
                enclosure.add(file);
            }
            JsonObject data = new JsonObject();
            data.add("refund", refund);
            data.add("info", refund.get("pro"));
            data.add("enclosure", enclosure);
            data.add("process", refund.get("process"));
            return data;
        });
        server.route("/yswmo/acceptance", true, call -> {
            JsonObject refund = refund(call, NEW);
            refund.addProperty("rsn_store_handle", ACCEPTED);
            step(refund, "商家已受理售后申请");
            return null;
        });
        server.route("/yswmo/agreeCustomer", true, call -> {
            JsonObject refund = refund(call, ACCEPTED);
            refund.addProperty("rsn_store_handle", AGREED);
            step(refund, "商家同意退款，等待平台退款");
            return null;
        });
        server.route("/yswmo/rejectCustomer", true, call -> {
            JsonObject refund = refund(call, ACCEPTED);
            String reason = MerchantServer.text(call, "accept_store_desc", "请输入驳回内容");
            refund.addProperty("rsn_state", REJECTED);
            refund.addProperty("rsn_store_handle", REJECTED);
            refund.addProperty("accept_store_desc", reason);
            step(refund, "商家驳回：" + reason);
            JsonObject order = MerchantServer.find(OrderRoutes.orders(call), "sn", refund.get("sn").getAsString(), "订单不存在");
            for (JsonElement line : order.getAsJsonArray("pro")) {
                for (JsonElement asked : refund.getAsJsonArray("pro")) {
                    if (line.getAsJsonObject().get("pro_id").equals(asked.getAsJsonObject().get("pro_id"))) {
                        line.getAsJsonObject().addProperty("rsn_state", String.valueOf(REJECTED));
                    }
                }
            }
            return null;
        });
    }

    /** The number of requests waiting for the merchant: new or accepted. */
    static int waiting(JsonObject merchant) {
        int count = 0;
        for (JsonElement e : refunds(merchant)) {
            JsonObject refund = e.getAsJsonObject();
            if (refund.get("rsn_state").getAsInt() == HANDLING && refund.get("rsn_store_handle").getAsInt() <= ACCEPTED) {
                count++;
            }
        }
        return count;
    }

    /** The money refunded on the order. */
    static BigDecimal refunded(JsonObject merchant, JsonObject order) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : refunds(merchant)) {
            JsonObject refund = e.getAsJsonObject();
            if (refund.get("sn").equals(order.get("sn")) && refund.get("rsn_state").getAsInt() == REFUNDED) {
                sum = sum.add(refund.get("rsn_money").getAsBigDecimal());
            }
        }
        return sum;
    }

    private static JsonArray refunds(JsonObject merchant) {
        return MerchantServer.list(merchant, "refunds");
    }

    private static JsonObject refund(MerchantServer.Call call) {
        return MerchantServer.find(refunds(call.merchant), "rsn", MerchantServer.text(call, "rsn", "售后单不存在"), "售后单不存在");
    }

    /** The call's request, when the merchant's handling of it is at that step. */
    private static JsonObject refund(MerchantServer.Call call, int storeHandle) {
        JsonObject refund = refund(call);
        if (refund.get("rsn_state").getAsInt() != HANDLING || refund.get("rsn_store_handle").getAsInt() != storeHandle) {
            throw new MerchantServer.Reply(MerchantServer.ERROR, "该售后单已处理");
        }
        return refund;
    }

    /** Whether the request's value of the filter's key is among the call's comma list (an empty list takes all). */
    private static boolean among(MerchantServer.Call call, String key, JsonObject refund) {
        JsonElement values = call.params.get(key);
        if (values == null || values.isJsonNull() || values.getAsString().isEmpty()) {
            return true;
        }
        String field = key.substring(0, key.length() - 1);
        return Arrays.asList(values.getAsString().split(",")).contains(refund.get(field).getAsString());
    }

    private static void step(JsonObject refund, String text) {
        JsonObject step = new JsonObject();
        step.addProperty("create_time", MerchantServer.now());
        step.addProperty("rsn_desc", text);
        step.addProperty("rsn_user", "商家");
        MerchantServer.list(refund, "process").add(step);
    }
}
