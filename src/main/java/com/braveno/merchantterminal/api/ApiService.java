package com.braveno.merchantterminal.api;

import com.braveno.merchantterminal.constant.ConstantUtil;
import com.google.gson.JsonObject;

import java.util.Map;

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

    @POST(ConstantUtil.USERAPI + "/logout")
    Observable<JsonObject> logoutRequest();

    @POST(ConstantUtil.SYSTEMAPI + "/sendMessage")
    Observable<JsonObject> sendMessageRequest(@Query("phoneNumber") String phoneNumber);

    @POST(ConstantUtil.USERAPI + "/forgetPassword")
    Observable<JsonObject> forgetPasswordRequest(@Body Map<String, Object> params);

    @POST(ConstantUtil.GOODSSHOPAPI + "/findBusiness")
    Observable<JsonObject> FindBusiness();

    @POST(ConstantUtil.GOODSSHOPAPI + "/shopHome")
    Observable<JsonObject> ShopHomeRequest(@Body Map<String, Object> params);

    // 配送


    // 我的
    @POST(ConstantUtil.USERAPI + "/userInfo")
    Observable<JsonObject> getUserInfo(@Header("Authorization") String authorization);

    @POST(ConstantUtil.ORDERAPI + "/account")
    Observable<JsonObject> getAccount(@Body Map<String, Object> params);

    @POST(ConstantUtil.ORDERAPI + "/cashOrder")
    Observable<JsonObject> cashOrder(@Body Map<String, Object> params);

    @POST(ConstantUtil.ORDERAPI + "/cashApply")
    Observable<JsonObject> cashApply(@Body Map<String, Object> params);

    @POST(ConstantUtil.ORDERAPI + "/cashList")
    Observable<JsonObject> cashList(@Body Map<String, Object> params);


    // 商品


    // 订单


    // 售后

}
