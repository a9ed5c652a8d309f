// Part of the merchant server's stand-in (see MerchantServer): the goods, their categories and
// specification values, photo uploads, release and edit for review, putting on and taking off sale.
package merchantserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class GoodsRoutes {

    /** State of a good on sale; any other is not on sale. */
    private static final int ON_SALE = 2, OFF_SALE = 1;

    static void register(MerchantServer server) throws IOException {
        server.mergeSeed("seed-goods.json");
        // The seeded goods' photos: a plain grey square.
        byte[] seedPhoto = MerchantServer.picture(8, Color.LIGHT_GRAY);
        for (JsonObject merchant : server.merchants.values()) {
            for (JsonElement good : MerchantServer.list(merchant, "goods")) {
                for (JsonElement picture : MerchantServer.list(good.getAsJsonObject(), "picture")) {
                    JsonObject p = picture.getAsJsonObject();
                    p.addProperty("pic", server.serveFile(p.get("pic").getAsString(), seedPhoto));
                }
                setPic(good.getAsJsonObject());
            }
        }

        server.route("/yswmg/findCategory", true, call -> {
            JsonArray classify = new JsonArray();
            for (JsonElement e : MerchantServer.list(call.merchant, "categories")) {
                JsonObject category = new JsonObject();
                for (String key : new String[]{"id", "categoryName", "url"}) {
                    category.add(key, e.getAsJsonObject().get(key));
                }
                classify.add(category);
            }
            JsonObject data = new JsonObject();
            data.add("classify", classify);
            return data;
        });
        server.route("/yswmg/getSkuInfo", true, call -> {
            JsonArray sku = new JsonArray();
            for (JsonElement e : category(call).getAsJsonArray("skus")) {
                JsonObject key = new JsonObject();
                key.add("sku_key", e.getAsJsonObject().get("sku_key"));
                List<String> values = new ArrayList<>();
                e.getAsJsonObject().getAsJsonArray("values").forEach(v -> values.add(v.getAsString()));
                key.addProperty("sku_value", String.join("#", values));
                sku.add(key);
            }
            JsonObject data = new JsonObject();
            data.add("sku", sku);
            return data;
        });
        server.route("/yswmg/addClassifySku", true, call -> {
            String key = MerchantServer.text(call, "sku_key", "请选择规格");
            String value = MerchantServer.text(call, "sku_value", "请输入值");
            if (value.contains("#")) {
                throw new MerchantServer.Reply(MerchantServer.ERROR, "规格值不能含有#");
            }
            for (JsonElement e : category(call).getAsJsonArray("skus")) {
                if (e.getAsJsonObject().get("sku_key").getAsString().equals(key)) {
                    JsonArray values = e.getAsJsonObject().getAsJsonArray("values");
                    if (values.contains(new JsonPrimitive(value))) {
                        throw new MerchantServer.Reply(MerchantServer.ERROR, "该规格值已存在");
                    }
                    values.add(value);
                    return null;
                }
            }
            throw new MerchantServer.Reply(MerchantServer.ERROR, "该分类没有这个规格");
        });

        server.route("/yswmg/findGoodsList", true, call -> {
            boolean onSale = "on".equals(text(call.params, "type", ""));
            List<JsonElement> goods = MerchantServer.filter(MerchantServer.list(call.merchant, "goods"), good -> (good.get("state").getAsInt() == ON_SALE) == onSale);
            Collections.reverse(goods);
            return MerchantServer.page(goods, call, "order");
        });
        server.route("/yswmg/goodsDetails", true, call -> {
            JsonObject good = good(call);
            JsonObject infos = new JsonObject();
            for (String key : new String[]{"id", "name", "desc", "classify_name", "classify_id", "em_id", "weight", "result", "free_shipping", "verify", "state"}) {
                infos.add(key, good.get(key));
            }
            infos.add("descApp", JsonParser.parseString(text(good, "desc", "[]")));
            JsonObject data = new JsonObject();
            data.add("infos", infos);
            data.add("picture", MerchantServer.list(good, "picture"));
            return data;
        });
        server.route("/yswmg/getGoodsSku", true, call -> {
            JsonObject good = good(call);
            JsonArray skus = MerchantServer.list(good, "sku");
            Map<String, String> names = new LinkedHashMap<>();
            JsonArray column = new JsonArray();
            for (JsonElement e : skus) {
                JsonObject sku = e.getAsJsonObject();
                names.put(sku.get("sku_id").getAsString(), sku.get("sku_value").getAsString());
                if (!column.contains(sku.get("sku_key"))) {
                    column.add(sku.get("sku_key"));
                }
            }
            JsonArray app = new JsonArray();
            for (JsonElement e : MerchantServer.list(good, "info")) {
                JsonObject row = new JsonObject();
                String[] ids = e.getAsJsonObject().get("spu_id").getAsString().split("-");
                for (int i = 0; i < ids.length; i++) {
                    row.addProperty("a" + i, names.get(ids[i]));
                }
                row.add("gs_price", e.getAsJsonObject().get("gs_price"));
                row.add("gs_num", e.getAsJsonObject().get("gs_num"));
                app.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("info", MerchantServer.list(good, "info"));
            data.add("sku", skus);
            data.add("column", column);
            data.add("app", app);
            return data;
        });

        server.route("/yswmg/upLoad", true, call -> {
            JsonArray pic = new JsonArray();
            for (Map.Entry<String, byte[]> file : files(call).entrySet()) {
                String name = file.getKey();
                String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
                pic.add(server.serveFile(UUID.randomUUID() + ext, file.getValue()));
            }
            JsonObject data = new JsonObject();
            data.add("pic", pic);
            return data;
        });
        server.route("/yswmg/commodityRelease", true, call -> {
            JsonObject good = new JsonObject();
            good.addProperty("id", UUID.randomUUID().toString().substring(0, 8));
            good.addProperty("sales", 0);
            save(call, good);
            MerchantServer.list(call.merchant, "goods").add(good);
            return null;
        });
        server.route("/yswmg/commodityEdit", true, call -> {
            JsonObject good = good(call);
            if (good.get("state").getAsInt() == ON_SALE) {
                throw new MerchantServer.Reply(MerchantServer.ERROR, "请先下架商品");
            }
            save(call, good);
            return null;
        });
        server.route("/yswmg/commodityShelves", true, call -> {
            JsonObject good = good(call);
            if (good.get("verify").getAsInt() != 1) {
                throw new MerchantServer.Reply(MerchantServer.ERROR, "审核通过才能上架商品");
            }
            good.addProperty("state", ON_SALE);
            return null;
        });
        server.route("/yswmg/commodityUpperShelf", true, call -> {
            good(call).addProperty("state", OFF_SALE);
            return null;
        });
        server.route("/yswmg/commodityDelete", true, call -> {
            JsonObject good = good(call);
            if (good.get("state").getAsInt() == ON_SALE) {
                throw new MerchantServer.Reply(MerchantServer.ERROR, "请先下架商品");
            }
            MerchantServer.list(call.merchant, "goods").remove(good);
            return null;
        });
    }

    /**
     * Sets a good from a release or edit: it then waits for review, off sale. The info rows'
     * sku_value comes with the values of its keys joined without a separator ("红L"); a row that
     * keeps its spu_id and sends no value stays as it was.
     */
    private static void save(MerchantServer.Call call, JsonObject good) {
        String name = MerchantServer.text(call, "name", "请输入商品名称");
        // An edit that sends no category keeps the good's own.
        String classifyId = text(call.params, "classify_id", text(good, "classify_id", ""));
        if (classifyId.isEmpty()) {
            throw new MerchantServer.Reply(MerchantServer.ERROR, "请选择商品分类");
        }
        JsonObject category = category(call, classifyId);
        JsonArray picture = MerchantServer.array(call.params, "picture", "请先上传商品主图");
        JsonArray info = MerchantServer.array(call.params, "info", "请填写商品规格");
        JsonArray sku = MerchantServer.array(call.params, "sku", "请填写商品规格");
        int free = MerchantServer.number(call, "free_shipping", 0);
        String weight = text(call.params, "weight", "");
        if (free == 0) {
            MerchantServer.text(call, "em_id", "请选择运费模板");
            try {
                Double.parseDouble(MerchantServer.text(call, "weight", "请填写商品重量"));
            } catch (NumberFormatException e) {
                throw new MerchantServer.Reply(MerchantServer.ERROR, "商品重量不对");
            }
        }
        List<String> keys = new ArrayList<>();
        for (JsonElement e : sku) {
            JsonObject value = e.getAsJsonObject();
            if (text(value, "sku_id", "").isEmpty()) {
                value.addProperty("sku_id", UUID.randomUUID().toString().substring(0, 8));
            }
            if (!keys.contains(value.get("sku_key").getAsString())) {
                keys.add(value.get("sku_key").getAsString());
            }
        }
        double price = Double.MAX_VALUE;
        int stock = 0;
        for (JsonElement e : info) {
            JsonObject row = e.getAsJsonObject();
            row.addProperty("spu_id", spuId(row, sku, keys));
            row.remove("sku_value");
            try {
                price = Math.min(price, Double.parseDouble(text(row, "gs_price", "")));
                stock += Integer.parseInt(text(row, "gs_num", ""));
            } catch (NumberFormatException ex) {
                throw new MerchantServer.Reply(MerchantServer.ERROR, "请填全价格库存");
            }
        }
        good.addProperty("name", name);
        good.add("classify_id", category.get("id"));
        good.add("classify_name", category.get("path"));
        good.addProperty("desc", text(call.params, "desc", "[]"));
        good.addProperty("free_shipping", free);
        good.addProperty("weight", weight);
        good.addProperty("em_id", free == 0 ? call.params.get("em_id").getAsString() : "");
        good.add("picture", picture);
        good.add("sku", sku);
        good.add("info", info);
        good.addProperty("price", new java.math.BigDecimal(price).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        good.addProperty("num", stock + good.get("sales").getAsInt());
        good.addProperty("verify", 0);
        good.addProperty("result", "");
        good.addProperty("state", OFF_SALE);
        setPic(good);
    }

    /** The ids of a row's values, joined by '-', found by its joined values or kept from its spu_id. */
    private static String spuId(JsonObject row, JsonArray sku, List<String> keys) {
        String joined = text(row, "sku_value", "");
        List<List<JsonObject>> byKey = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (String key : keys) {
            List<JsonObject> values = new ArrayList<>();
            for (JsonElement e : sku) {
                if (e.getAsJsonObject().get("sku_key").getAsString().equals(key)) {
                    values.add(e.getAsJsonObject());
                    ids.add(e.getAsJsonObject().get("sku_id").getAsString());
                }
            }
            byKey.add(values);
        }
        if (joined.isEmpty()) {
            String spu = text(row, "spu_id", "");
            if (!spu.isEmpty() && ids.containsAll(java.util.Arrays.asList(spu.split("-")))) {
                return spu;
            }
        } else if (byKey.size() == 1) {
            for (JsonObject a : byKey.get(0)) {
                if (a.get("sku_value").getAsString().equals(joined)) {
                    return a.get("sku_id").getAsString();
                }
            }
        } else if (byKey.size() == 2) {
            for (JsonObject a : byKey.get(0)) {
                for (JsonObject b : byKey.get(1)) {
                    if ((a.get("sku_value").getAsString() + b.get("sku_value").getAsString()).equals(joined)) {
                        return a.get("sku_id").getAsString() + "-" + b.get("sku_id").getAsString();
                    }
                }
            }
        }
        throw new MerchantServer.Reply(MerchantServer.ERROR, "规格不对：" + joined);
    }

    private static void setPic(JsonObject good) {
        JsonArray picture = MerchantServer.list(good, "picture");
        good.addProperty("pic", picture.size() == 0 ? "" : picture.get(0).getAsJsonObject().get("pic").getAsString());
    }

    private static JsonObject good(MerchantServer.Call call) {
        return MerchantServer.find(MerchantServer.list(call.merchant, "goods"), "id", MerchantServer.text(call, "id", "请选择商品"), "商品不存在");
    }

    private static JsonObject category(MerchantServer.Call call) {
        return category(call, MerchantServer.text(call, "c_id", "请先选择商品分类"));
    }

    private static JsonObject category(MerchantServer.Call call, String id) {
        return MerchantServer.find(MerchantServer.list(call.merchant, "categories"), "id", id, "没有这个分类");
    }

    private static String text(JsonObject object, String key, String defaultValue) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? defaultValue : value.getAsString().trim();
    }

    /** The files of a multipart/form-data body, by their file names, in the order sent. */
    private static Map<String, byte[]> files(MerchantServer.Call call) {
        Map<String, byte[]> files = new LinkedHashMap<>();
        String type = call.contentType == null ? "" : call.contentType;
        if (!type.startsWith("multipart/form-data") || !type.contains("boundary=")) {
            return files;
        }
        byte[] delimiter = ("\r\n--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = new byte[call.body.length + 2];
        body[0] = '\r';
        body[1] = '\n';
        System.arraycopy(call.body, 0, body, 2, call.body.length);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length + 2;
            int end = indexOf(body, delimiter, partStart);
            if (end < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            String headers = new String(body, partStart, Math.max(0, headersEnd - partStart), StandardCharsets.UTF_8);
            int name = headers.indexOf("filename=\"");
            if (headersEnd >= 0 && headersEnd < end && name >= 0) {
                String fileName = headers.substring(name + 10, headers.indexOf('"', name + 10));
                byte[] data = new byte[end - headersEnd - 4];
                System.arraycopy(body, headersEnd + 4, data, 0, data.length);
                files.put(files.size() + "-" + fileName, data);
            }
            start = end;
        }
        return files;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
