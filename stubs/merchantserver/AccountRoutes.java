// Part of the merchant server's stand-in (see MerchantServer): log in and out, the store, SMS codes and
// the password reset. Its SMS gateway is a plain stand-in that prints the code on the server's console.
package merchantserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.UUID;

class AccountRoutes {

    static void register(MerchantServer server) {
        for (JsonElement e : server.seed("seed-account.json").getAsJsonArray()) {
            JsonObject merchant = e.getAsJsonObject();
            server.merchants.put(merchant.get("phone").getAsString(), merchant);
        }
        SecureRandom random = new SecureRandom();

        server.route("/yswmc/login", false, call -> {
            String phone = MerchantServer.text(call, "phone", "请输入手机号");
            String password = MerchantServer.text(call, "password", "请输入密码");
            JsonObject merchant = server.merchants.get(phone);
            if (merchant == null || !merchant.get("password").getAsString().equals(password)) {
                throw new MerchantServer.Reply(MerchantServer.ERROR, "手机号或密码错误");
            }
            String token = UUID.randomUUID().toString();
            server.tokens.put(token, phone);
            JsonObject data = new JsonObject();
            data.addProperty("requestInfo", token);
            return data;
        });
        server.route("/yswmc/logout", true, call -> {
            server.tokens.remove(call.token);
            return null;
        });
        server.route("/yswmg/findBusiness", true, call -> {
            JsonObject data = new JsonObject();
            data.add("store", call.merchant.get("store"));
            return data;
        });
        server.route("/yswms/sendMessage", false, call -> {
            String phone = MerchantServer.text(call, "phoneNumber", "请输入手机号");
            if (!server.merchants.containsKey(phone)) {
                throw new MerchantServer.Reply(MerchantServer.ERROR, "该手机号未注册");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            server.smsCodes.put(phone, code);
            System.out.println("SMS to " + phone + ": 验证码 " + code);
            return null;
        });
        server.route("/yswmc/forgetPassword", false, call -> {
            String phone = MerchantServer.text(call, "phoneNumber", "请输入手机号");
            String code = MerchantServer.text(call, "identifyingCode", "请输入验证码");
            String password = MerchantServer.text(call, "password", "请输入新密码");
            if (!code.equals(server.smsCodes.get(phone))) {
                throw new MerchantServer.Reply(MerchantServer.ERROR, "验证码错误");
            }
            server.smsCodes.remove(phone);
            server.merchants.get(phone).addProperty("password", password);
            return null;
        });
    }
}
