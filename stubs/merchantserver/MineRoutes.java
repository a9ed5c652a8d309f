// Part of the merchant server's stand-in (see MerchantServer): the user, the profit of the settled orders
// and their withdrawals, kept on the merchant.
package merchantserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

class MineRoutes {

    static void register(MerchantServer server) {
        server.mergeSeed("seed-mine.json");

        // The user: the merchant's login name and an avatar (a plain square) that this server serves.
        server.route("/yswmc/userInfo", true, call -> {
            String name = "avatar-" + call.merchant.get("phone").getAsString() + ".png";
            JsonObject data = new JsonObject();
            data.addProperty("login", call.merchant.get("name").getAsString());
            data.addProperty("avatarUrl", server.serveFile(name, MerchantServer.picture(96, new Color(0xFF6A00))));
            return data;
        });
        // The profit: the money of the settled orders.
        server.route("/yswmo/account", true, call -> {
            BigDecimal profit = BigDecimal.ZERO;
            for (JsonElement order : MerchantServer.list(call.merchant, "orders")) {
                if (settled(order.getAsJsonObject())) {
                    profit = profit.add(order.getAsJsonObject().get("sn_money").getAsBigDecimal());
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("profit", profit);
            return data;
        });
        // The settled orders not yet withdrawn, paged.
        server.route("/yswmo/cashOrder", true, call -> MerchantServer.page(withdrawable(call.merchant), call, "order"));
        // The chosen orders are withdrawn together: they leave the list and one record, in review, is added.
        server.route("/yswmo/cashApply", true, call -> {
            List<JsonElement> open = withdrawable(call.merchant);
            List<JsonObject> chosen = new ArrayList<>();
            for (JsonElement sn : MerchantServer.array(call.params, "sns", "请选择提现订单")) {
                chosen.add(MerchantServer.find(open, "sn", sn.getAsString(), "订单不可提现：" + sn.getAsString()));
            }
            BigDecimal money = BigDecimal.ZERO;
            for (JsonObject order : chosen) {
                order.addProperty("cash", true);
                money = money.add(order.get("sn_money").getAsBigDecimal());
            }
            JsonObject account = call.merchant.getAsJsonObject("cash_account");
            JsonObject record = new JsonObject();
            record.add("csn", account.get("csn"));
            record.addProperty("c_money", money);
            record.addProperty("c_state", 0);
            record.addProperty("create_time", MerchantServer.now());
            record.add("institution", account.get("institution"));
            JsonArray records = new JsonArray();
            records.add(record);
            records.addAll(MerchantServer.list(call.merchant, "withdrawals"));
            call.merchant.add("withdrawals", records);
            return null;
        });
        // The withdrawal records, newest first, paged.
        server.route("/yswmo/cashList", true, call -> MerchantServer.page(MerchantServer.list(call.merchant, "withdrawals").asList(), call, "refund"));
    }

    /** Finished orders (states 4, 5 and 6) are settled. */
    static boolean settled(JsonObject order) {
        int state = order.get("sn_state").getAsInt();
        return state >= 4 && state <= 6;
    }

    static List<JsonElement> withdrawable(JsonObject merchant) {
        return MerchantServer.filter(MerchantServer.list(merchant, "orders"), order ->
                settled(order) && (!order.has("cash") || !order.get("cash").getAsBoolean()));
    }
}
