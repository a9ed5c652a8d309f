/*
 * Supplies one shared ApiService and rebuilds it only when the server address changes. Each call
 * reads the system property, falling back to the constant. A new OkHttp client and Retrofit
 * service are built when none exists yet or when the address differs from the one last used;
 * otherwise the cached instance is returned. The method is synchronized, so concurrent callers
 * cannot build two services at once.
 */
package com.braveno.merchantterminal.api;

import com.braveno.merchantterminal.app.ApiConstant;
import com.braveno.merchantterminal.app.MyApp;
import com.braveno.merchantterminal.constant.ConstantUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the service on ApiConstant.BASE_INFORMATION_URL_BRAVENO, or on the address that the
 * system property "braveno.server" names. Every request says which terminal sent it and carries
 * the login token.
 */
public class ApiClient {

    /**
     * Setting this system property before the next getApiService call switches the server.
     */
    public static final String SERVER_SETTING = "braveno.server";

    /**
     * The address that the cached apiService was built for, compared on each call.
     */
    private static String baseUrl;
    private static ApiService apiService;

    public static synchronized ApiService getApiService() {
        String url = System.getProperty(SERVER_SETTING, ApiConstant.BASE_INFORMATION_URL_BRAVENO);
        if (apiService == null || !url.equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request.Builder builder = chain.request().newBuilder()
                            .header(ConstantUtil.REQUEST_TERMINAL, ConstantUtil.REQUEST_MB_ADR);
                    String token = MyApp.getInstances().getToken();
                    // The stored token is added only when one exists and the call did not already
                    // set REQUEST_INFO itself, so a token passed through an @Header(REQUEST_INFO)
                    // parameter takes precedence.
                    if (token != null && chain.request().header(ConstantUtil.REQUEST_INFO) == null) {
                        builder.header(ConstantUtil.REQUEST_INFO, token);
                    }
                    return chain.proceed(builder.build());
                }
            }).build();
            apiService = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            // Assigned only after the service is built, so baseUrl names the address apiService
            // uses.
            baseUrl = url;
        }
        return apiService;
    }
}
