/*
 * Checks how SubscriberCallBack routes a parsed JSON reply. Each test wraps a reply in an rx
 * Observable and subscribes a callback. Depending on the reply's code, the callback either hands
 * the data on to onSuccess, or clears the token and starts the login screen, or shows a toast and
 * calls onError. The results list records what each hook received, in order.
 */
package com.braveno.merchantterminal.api;

import com.braveno.merchantterminal.AppTest;
import com.braveno.merchantterminal.app.MyApp;
import com.braveno.merchantterminal.model.LoginBean;
import com.braveno.merchantterminal.model.NullBean;
import com.braveno.merchantterminal.ui.activity.LoginActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SubscriberCallBackTest extends AppTest {

    /**
     * Holds the bean given to onSuccess or the string error from onError; JUnit makes a new
     * instance for each test, so the list starts empty every time.
     */
    private final List<Object> results = new ArrayList<>();

    private <T> void reply(Observable<JsonObject> reply, SubscriberCallBack<T> callBack) {
        // Observable.just and Observable.error emit on the subscribing thread when no scheduler is
        // set, so the hooks have run by the time this returns.
        reply.subscribe(callBack);
    }

    private SubscriberCallBack<LoginBean> loginCallBack() {
        return new SubscriberCallBack<LoginBean>() {
            @Override
            protected void onSuccess(LoginBean response) {
                results.add(response);
            }

            @Override
            protected void onError() {
                results.add("error");
            }
        };
    }

    private static Observable<JsonObject> json(String text) {
        return Observable.just(JsonParser.parseString(text).getAsJsonObject());
    }

    @Test
    public void successHandsDataOnAsItsType() {
        reply(json("{\"code\":200,\"msg\":\"ok\",\"data\":{\"requestInfo\":\"t1\"}}"), loginCallBack());
        assertEquals("t1", ((LoginBean) results.get(0)).getRequestInfo());
    }

    @Test
    public void successWithEmptyDataStillCallsOnSuccess() {
        final List<NullBean> got = new ArrayList<>();
        // Data given as an empty string and data left out altogether are each expected to reach
        // onSuccess; the second must arrive as a non-null bean.
        for (String reply : new String[]{"{\"code\":200,\"msg\":\"ok\",\"data\":\"\"}", "{\"code\":200,\"msg\":\"ok\"}"}) {
            reply(json(reply), new SubscriberCallBack3<NullBean>(null) {
                @Override
                protected void onSuccess(NullBean response) {
                    got.add(response);
                }

                @Override
                protected void onError() {
                }
            });
        }
        assertEquals(2, got.size());
        assertNotNull(got.get(1));
    }

    @Test
    public void noLoginDropsTokenAndOpensLogin() {
        MyApp.getInstances().setToken("old");
        // Code 205 is expected to end the session: the token is dropped, the login screen is
        // started on the application, and neither hook is called.
        reply(json("{\"code\":205,\"msg\":\"请先登录\"}"), loginCallBack());
        assertNull(MyApp.getInstances().getToken());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(MyApp.getInstances()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, results.size());
    }

    @Test
    public void otherCodesShowServerMessageThenOnError() {
        reply(json("{\"code\":201,\"msg\":\"库存不足\"}"), loginCallBack());
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals("error", results.get(0));
    }

    @Test
    public void failedRequestShowsNetworkMessageThenOnError() {
        // A failed stream has no code or msg, so the toast is the fixed network message rather
        // than text from the server.
        reply(Observable.<JsonObject>error(new IOException("refused")), loginCallBack());
        assertEquals("网络连接失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals("error", results.get(0));
    }
}
