// Part of the merchant server's stand-in (see MerchantServer): its calls for this area of the app.
package merchantserver;

class OrderRoutes {

    static void register(MerchantServer server) {
    }
}
