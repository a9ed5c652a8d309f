/*
 * Declares the merchant server's HTTP calls for Retrofit; ApiClient turns it into an
 * implementation bound to its base URL. Every call is a POST whose path is a ConstantUtil prefix
 * plus a fixed segment. Every reply arrives as a raw JsonObject, left for a SubscriberCallBack
 * subclass to check and convert. Map bodies are written as JSON by Gson with their keys as given,
 * and request classes are written with their field names as keys. Each returned Observable makes
 * its request when subscribed, which BasePresenter.addSubscription does on the io scheduler.
 */
package com.braveno.merchantterminal.api;

import com.braveno.merchantterminal.constant.ConstantUtil;
import com.braveno.merchantterminal.model.CommodityReleaseRequest;
import com.braveno.merchantterminal.model.FreightTemplateRequest;
import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The merchant server's calls. Each answers {code, msg, data}; SubscriberCallBack reads it.
 */
public interface ApiService {

    // 账号
    @POST(ConstantUtil.USERAPI + "/login")
    Observable<JsonObject> loginRequest(@Query("phone") String phone, @Query("password") String password);

    /**
     * Sends no body; the request carries only the terminal header and, when a token is stored, the
     * token added by ApiClient's interceptor.
     */
    @POST(ConstantUtil.USERAPI + "/logout")
    Observable<JsonObject> logoutRequest();

    /**
     * phoneNumber travels as a URL query parameter, not in the body, as do loginRequest's phone
     * and password.
     */
    @POST(ConstantUtil.SYSTEMAPI + "/sendMessage")
    Observable<JsonObject> sendMessageRequest(@Query("phoneNumber") String phoneNumber);

    /**
     * Map bodies are written by Gson with the keys exactly as the caller put them, so a misspelt
     * key is sent as is.
     */
    @POST(ConstantUtil.USERAPI + "/forgetPassword")
    Observable<JsonObject> forgetPasswordRequest(@Body Map<String, Object> params);

    /**
     * Has neither arguments nor a body; like logoutRequest, it depends on the headers ApiClient
     * adds.
     */
    @POST(ConstantUtil.GOODSSHOPAPI + "/findBusiness")
    Observable<JsonObject> FindBusiness();

    @POST(ConstantUtil.GOODSSHOPAPI + "/shopHome")
    Observable<JsonObject> ShopHomeRequest(@Body Map<String, Object> params);

    // 配送
    @POST(ConstantUtil.GOODSSHOPAPI + "/storePickup")
    Observable<JsonObject> storePickup(@Body Map<String, Object> params);

    @POST(ConstantUtil.GOODSSHOPAPI + "/storeDelivery")
    Observable<JsonObject> storeDelivery(@Body Map<String, Object> params);

    /**
     * Gson omits null fields, so a template whose id was never set is sent with no id key at all;
     * EditFreightTemplate sends the same class.
     */
    @POST(ConstantUtil.GOODSSHOPAPI + "/addFreightTemplate")
    Observable<JsonObject> addFreightTemplate(@Body FreightTemplateRequest request);

    @POST(ConstantUtil.GOODSSHOPAPI + "/FreightTemplateList")
    Observable<JsonObject> FreightTemplateList(@Body Map<String, Object> params);

    @POST(ConstantUtil.GOODSSHOPAPI + "/FreightTemplateDetails")
    Observable<JsonObject> FreightTemplateDetails(@Body Map<String, Object> params);

    @POST(ConstantUtil.GOODSSHOPAPI + "/EditFreightTemplate")
    Observable<JsonObject> EditFreightTemplate(@Body FreightTemplateRequest request);

    @POST(ConstantUtil.GOODSSHOPAPI + "/deleteFreightTemplate")
    Observable<JsonObject> deleteFreightTemplate(@Body Map<String, Object> params);

    // 我的
    @POST(ConstantUtil.USERAPI + "/userInfo")
    Observable<JsonObject> getUserInfo(@Header("Authorization") String authorization);

    @POST(ConstantUtil.ORDERAPI + "/account")
    Observable<JsonObject> getAccount(@Body Map<String, Object> params);

    /**
     * cashOrder, cashApply and cashList have no header parameter and rely on the interceptor alone
     * for the token.
     */
    @POST(ConstantUtil.ORDERAPI + "/cashOrder")
    Observable<JsonObject> cashOrder(@Body Map<String, Object> params);

    @POST(ConstantUtil.ORDERAPI + "/cashApply")
    Observable<JsonObject> cashApply(@Body Map<String, Object> params);

    @POST(ConstantUtil.ORDERAPI + "/cashList")
    Observable<JsonObject> cashList(@Body Map<String, Object> params);

    // 商品
    @POST(ConstantUtil.GOODSSHOPAPI + "/findCategory")
    Observable<JsonObject> findCategory(@Header(ConstantUtil.REQUEST_INFO) String token, @Body Map<String, Object> params);

    /**
     * An explicit token is sent under REQUEST_INFO and, since it is already present, the
     * interceptor keeps it. A null token is dropped by Retrofit, so the interceptor adds the
     * stored one instead. The other REQUEST_INFO calls below behave the same.
     */
    @POST(ConstantUtil.GOODSSHOPAPI + "/getSkuInfo")
    Observable<JsonObject> getSkuInfo(@Header(ConstantUtil.REQUEST_INFO) String token, @Body Map<String, Object> params);

    @POST(ConstantUtil.GOODSSHOPAPI + "/addClassifySku")
    Observable<JsonObject> addClassifySku(@Header(ConstantUtil.REQUEST_INFO) String token, @Body Map<String, Object> params);

    /**
     * The token goes under the literal header name Authorization instead of REQUEST_INFO.
     */
    @POST(ConstantUtil.GOODSSHOPAPI + "/findGoodsList")
    Observable<JsonObject> findGoodsList(@Header("Authorization") String token, @Body Map<String, Object> params);

    @POST(ConstantUtil.GOODSSHOPAPI + "/goodsDetails")
    Observable<JsonObject> goodsDetails(@Header(ConstantUtil.REQUEST_INFO) String token, @Body Map<String, Object> params);

    @POST(ConstantUtil.GOODSSHOPAPI + "/getGoodsSku")
    Observable<JsonObject> getGoodsSku(@Header(ConstantUtil.REQUEST_INFO) String token, @Body Map<String, Object> params);

    /**
     * A MultipartBody is sent unchanged, with its own multipart content type and boundary; it does
     * not pass through the Gson converter.
     */
    @POST(ConstantUtil.GOODSSHOPAPI + "/upLoad")
    Observable<JsonObject> upLoad(@Header(ConstantUtil.REQUEST_INFO) String token, @Body MultipartBody body);

    /**
     * Unlike CommodityEdit, this takes no token parameter, so only the interceptor's stored token
     * goes with it; Gson omits an unset id.
     */
    @POST(ConstantUtil.GOODSSHOPAPI + "/commodityRelease")
    Observable<JsonObject> CommodityRelease(@Body CommodityReleaseRequest request);

    @POST(ConstantUtil.GOODSSHOPAPI + "/commodityEdit")
    Observable<JsonObject> CommodityEdit(@Header(ConstantUtil.REQUEST_INFO) String token, @Body CommodityReleaseRequest request);

    /** Puts a good on sale. */
    @POST(ConstantUtil.GOODSSHOPAPI + "/commodityShelves")
    Observable<JsonObject> CommodityShelves(@Header(ConstantUtil.REQUEST_INFO) String token, @Body Map<String, Object> params);

    /** Takes a good off sale. */
    @POST(ConstantUtil.GOODSSHOPAPI + "/commodityUpperShelf")
    Observable<JsonObject> CommodityUpperShelf(@Header(ConstantUtil.REQUEST_INFO) String token, @Body Map<String, Object> params);

    @POST(ConstantUtil.GOODSSHOPAPI + "/commodityDelete")
    Observable<JsonObject> CommodityDelete(@Header(ConstantUtil.REQUEST_INFO) String token, @Body Map<String, Object> params);

    // 订单
    @POST(ConstantUtil.ORDERAPI + "/findOrderList")
    Observable<JsonObject> findOrderList(@Header("Authorization") String token, @Body Map<String, Object> params);

    @POST(ConstantUtil.ORDERAPI + "/orderDetails")
    Observable<JsonObject> OrderDetails(@Header(ConstantUtil.REQUEST_INFO) String token, @Body Map<String, Object> params);

    @POST(ConstantUtil.ORDERAPI + "/orderSelfMentionDetails")
    Observable<JsonObject> OrderSelfMentionDetails(@Header(ConstantUtil.REQUEST_INFO) String token, @Body Map<String, Object> params);

    @POST(ConstantUtil.ORDERAPI + "/deliverGoods")
    Observable<JsonObject> deliverGoods(@Header(ConstantUtil.REQUEST_INFO) String token, @Body Map<String, Object> params);

    @POST(ConstantUtil.ORDERAPI + "/pickUpGoods")
    Observable<JsonObject> pickUpGoods(@Header(ConstantUtil.REQUEST_INFO) String token, @Body Map<String, Object> params);

    @POST(ConstantUtil.ORDERAPI + "/DeliverInfo")
    Observable<JsonObject> DeliverInfo(@Body Map<String, Object> params);

    @POST(ConstantUtil.ORDERAPI + "/expressList")
    Observable<JsonObject> expressList(@Body Map<String, Object> params);

    /**
     * The only call under the PAYAPI prefix.
     */
    @POST(ConstantUtil.PAYAPI + "/payDetails")
    Observable<JsonObject> payDetails(@Body Map<String, Object> params);

    /**
     * Mixes both styles: the token goes as an Authorization header and userId as a URL query
     * parameter.
     */
    @POST(ConstantUtil.USERAPI + "/getUserInfoByUserId")
    Observable<JsonObject> getUserInfoByUserId(@Header("Authorization") String token, @Query("userId") String userId);

    // 售后
    @POST(ConstantUtil.ORDERAPI + "/merchantRefundList")
    Observable<JsonObject> merchantRefundList(@Header("Authorization") String token, @Body Map<String, Object> params);

    @POST(ConstantUtil.ORDERAPI + "/customerServiceDetails")
    Observable<JsonObject> CustomerServiceDetails(@Header(ConstantUtil.REQUEST_INFO) String token, @Body Map<String, Object> params);

    /**
     * Acceptance, agreeCustomer and rejectCustomer take the same token and map; only the path
     * tells the server which action is meant.
     */
    @POST(ConstantUtil.ORDERAPI + "/acceptance")
    Observable<JsonObject> Acceptance(@Header(ConstantUtil.REQUEST_INFO) String token, @Body Map<String, Object> params);

    @POST(ConstantUtil.ORDERAPI + "/agreeCustomer")
    Observable<JsonObject> agreeCustomer(@Header(ConstantUtil.REQUEST_INFO) String token, @Body Map<String, Object> params);

    @POST(ConstantUtil.ORDERAPI + "/rejectCustomer")
    Observable<JsonObject> rejectCustomer(@Header(ConstantUtil.REQUEST_INFO) String token, @Body Map<String, Object> params);
}
