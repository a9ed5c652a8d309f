// Part of the merchant server's stand-in (see MerchantServer): the store's freight templates (newest
// first, paged), its delivery mode and its self-pickup place, all kept on the merchant.
package merchantserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

class DeliveryRoutes {

    private static final String[] AMOUNTS = {"in_num", "in_money", "add_num", "add_money"};

    static void register(MerchantServer server) {
        server.mergeSeed("seed-delivery.json");

        server.route("/yswmg/FreightTemplateList", true, call -> {
            List<JsonElement> newestFirst = new ArrayList<>(templates(call).asList());
            Collections.reverse(newestFirst);
            return MerchantServer.page(newestFirst, call, "data");
        });
        server.route("/yswmg/FreightTemplateDetails", true, DeliveryRoutes::find);
        server.route("/yswmg/addFreightTemplate", true, call -> {
            JsonObject template = template(call);
            template.addProperty("id", UUID.randomUUID().toString());
            templates(call).add(template);
            return null;
        });
        server.route("/yswmg/EditFreightTemplate", true, call -> {
            int index = templates(call).asList().indexOf(find(call));
            JsonObject template = template(call);
            template.addProperty("id", MerchantServer.text(call, "id", "运费模板不存在"));
            templates(call).set(index, template);
            return null;
        });
        server.route("/yswmg/deleteFreightTemplate", true, call -> {
            templates(call).remove(find(call));
            return null;
        });

        server.route("/yswmg/storePickup", true, call -> {
            JsonObject data = new JsonObject();
            data.add("pickup", call.merchant.getAsJsonObject("store").get("pickup"));
            return data;
        });
        server.route("/yswmg/storeDelivery", true, call -> {
            int delivery = MerchantServer.number(call, "delivery", -1);
            if (delivery != 0 && delivery != 1) {
                throw new MerchantServer.Reply(MerchantServer.ERROR, "请选择配送方式");
            }
            JsonObject store = call.merchant.getAsJsonObject("store");
            if (delivery == 1) {
                JsonObject pickup = new JsonObject();
                for (String key : new String[]{"province", "city", "district", "address", "detail", "latitude", "longitude"}) {
                    String value = MerchantServer.text(call, key, "请设置自提点地址");
                    if (key.startsWith("l") && Double.parseDouble(value) == 0) {
                        throw new MerchantServer.Reply(MerchantServer.ERROR, "请设置自提点地址");
                    }
                    pickup.addProperty(key, value);
                }
                store.add("pickup", pickup);
            }
            store.addProperty("delivery", delivery);
            return null;
        });
    }

    private static JsonArray templates(MerchantServer.Call call) {
        return MerchantServer.list(call.merchant, "freightTemplates");
    }

    private static JsonObject find(MerchantServer.Call call) {
        return MerchantServer.find(templates(call), "id", MerchantServer.text(call, "id", "运费模板不存在"), "运费模板不存在");
    }

    /** The template the call sends, checked: a name, its type, the default amounts and fees, and each region row. */
    private static JsonObject template(MerchantServer.Call call) {
        JsonObject template = new JsonObject();
        template.addProperty("name", MerchantServer.text(call, "name", "请输入模板名称"));
        template.addProperty("type", MerchantServer.number(call, "type", 0) == 1 ? 1 : 0);
        for (String key : AMOUNTS) {
            template.addProperty(key, amount(call.params, key, "请填全信息"));
        }
        JsonArray info = new JsonArray();
        JsonElement rows = call.params.get("info");
        for (JsonElement element : rows != null && rows.isJsonArray() ? rows.getAsJsonArray() : new JsonArray()) {
            JsonObject row = element.getAsJsonObject();
            JsonObject kept = new JsonObject();
            kept.add("citys", MerchantServer.array(row, "citys", "运费模板所属地区未填写"));
            for (String key : AMOUNTS) {
                kept.addProperty("emr_" + key, amount(row, "emr_" + key, "请填全运费信息"));
            }
            info.add(kept);
        }
        template.add("info", info);
        template.addProperty("oper_time", MerchantServer.now());
        return template;
    }

    /** A non-negative number given as text, kept as the text sent. */
    private static String amount(JsonObject values, String key, String missing) {
        JsonElement value = values.get(key);
        if (value == null || !value.isJsonPrimitive() || value.getAsString().trim().isEmpty()) {
            throw new MerchantServer.Reply(MerchantServer.ERROR, missing);
        }
        try {
            if (Double.parseDouble(value.getAsString()) >= 0) {
                return value.getAsString().trim();
            }
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new MerchantServer.Reply(MerchantServer.ERROR, "运费须为不小于0的数字");
    }
}
