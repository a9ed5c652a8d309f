/*
 * Turns each reply envelope into one of three outcomes. onNext reads the code field, treating a
 * missing or JSON-null code as CODE_SYS_ERROR. It then does one of three things: parses the data
 * field into the subclass's type argument for onSuccess; clears the token and launches
 * LoginActivity; or toasts the message and calls onError(). A transport failure toasts a fixed
 * text and also ends in onError().
 */
package com.braveno.merchantterminal.api;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.braveno.merchantterminal.app.MyApp;
import com.braveno.merchantterminal.constant.ConstantUtil;
import com.braveno.merchantterminal.ui.activity.LoginActivity;
import com.braveno.merchantterminal.utils.LoginUtils;
import com.braveno.merchantterminal.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import rx.Subscriber;

/**
 * Reads the server's {code, msg, data} reply. CODE_SUCCESS hands data, as T, to onSuccess; CODE_NO_LOGIN
 * drops the token and opens the login screen; any other code, or a failed request, shows the
 * message and calls onError.
 */
public abstract class SubscriberCallBack<T> extends Subscriber<JsonObject> {

    private final Context context;

    public SubscriberCallBack() {
        this(null);
    }

    public SubscriberCallBack(FragmentActivity context) {
        // Falling back to the application keeps context non-null, which the login redirect needs.
        this.context = context != null ? context : MyApp.getInstances();
    }

    protected abstract void onSuccess(T response);

    protected abstract void onError();

    @Override
    public void onNext(JsonObject reply) {
        JsonElement code = reply.get(ConstantUtil.CODE_BACK_NAME);
        JsonElement msg = reply.get(ConstantUtil.CODE_BACK_MSG);
        int result = code == null || code.isJsonNull() ? ConstantUtil.CODE_SYS_ERROR : code.getAsInt();
        switch (result) {
            case ConstantUtil.CODE_SUCCESS:
                onSuccess(parseData(reply.get(ConstantUtil.CODE_BACK_DATA)));
                break;
            case ConstantUtil.CODE_NO_LOGIN:
                LoginUtils.getInstance().signOutRemoveToken();
                Intent intent = new Intent(context, LoginActivity.class);
                // Starting an activity from a non-activity context such as the application
                // requires FLAG_ACTIVITY_NEW_TASK; an activity context does not.
                if (!(context instanceof FragmentActivity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                break;
            default:
                ToastUtils.showShortToast(msg == null || msg.isJsonNull() ? "请求失败" : msg.getAsString());
                onError();
                break;
        }
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showShortToast("网络连接失败，请稍后重试");
        onError();
    }

    @Override
    public void onCompleted() {
    }

    private T parseData(JsonElement data) {
        // The generic superclass must carry a concrete type, as in an anonymous new
        // SubscriberCallBack<AccountBean>() {...}; a raw subclass fails the ParameterizedType
        // cast.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // Missing, JSON-null or empty-string data becomes {}, so for a class type, onSuccess gets
        // an instance with default field values instead of null.
        if (data == null || data.isJsonNull() || (data.isJsonPrimitive() && data.getAsString().isEmpty())) {
            data = new JsonObject();
        }
        return new Gson().fromJson(data, type);
    }
}
