// Part of the merchant server's stand-in (see MerchantServer): its calls for this area of the app.
package merchantserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

class MineRoutes {

    static void register(MerchantServer server) {
        server.mergeSeed("seed-mine.json");

        // The user: the merchant's login name and an avatar (a plain square) that this server serves.
        server.route("/yswmc/userInfo", true, call -> {
            String name = "avatar-" + call.merchant.get("phone").getAsString() + ".png";
            JsonObject data = new JsonObject();
            data.addProperty("login", call.merchant.get("name").getAsString());
            data.addProperty("avatarUrl", server.serveFile(name, avatar()));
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
            JsonElement sns = call.params.get("sns");
            if (sns == null || !sns.isJsonArray() || sns.getAsJsonArray().size() == 0) {
                throw new MerchantServer.Reply(MerchantServer.ERROR, "请选择提现订单");
            }
            List<JsonElement> open = withdrawable(call.merchant);
            List<JsonObject> chosen = new ArrayList<>();
            for (JsonElement sn : sns.getAsJsonArray()) {
                JsonObject order = find(open, sn.getAsString());
                if (order == null) {
                    throw new MerchantServer.Reply(MerchantServer.ERROR, "订单不可提现：" + sn.getAsString());
                }
                chosen.add(order);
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
        server.route("/yswmo/cashList", true, call -> {
            List<JsonElement> records = new ArrayList<>();
            MerchantServer.list(call.merchant, "withdrawals").forEach(records::add);
            return MerchantServer.page(records, call, "refund");
        });
    }

    /** Finished orders (states 4, 5 and 6) are settled. */
    static boolean settled(JsonObject order) {
        int state = order.get("sn_state").getAsInt();
        return state >= 4 && state <= 6;
    }

    static List<JsonElement> withdrawable(JsonObject merchant) {
        List<JsonElement> open = new ArrayList<>();
        for (JsonElement order : MerchantServer.list(merchant, "orders")) {
            JsonElement cash = order.getAsJsonObject().get("cash");
            if (settled(order.getAsJsonObject()) && (cash == null || !cash.getAsBoolean())) {
                open.add(order);
            }
        }
        return open;
    }

    private static JsonObject find(List<JsonElement> orders, String sn) {
        for (JsonElement order : orders) {
            if (order.getAsJsonObject().get("sn").getAsString().equals(sn)) {
                return order.getAsJsonObject();
            }
        }
        return null;
    }

    private static byte[] avatar() throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 96; x++) {
            for (int y = 0; y < 96; y++) {
                image.setRGB(x, y, 0xFF6A00);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
