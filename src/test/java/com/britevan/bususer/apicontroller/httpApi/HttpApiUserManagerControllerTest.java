/*
 * Drives the HTTP controllers against a freshly started `ApiServer`, signed in as "audience"
 * before each test. `Reply` captures a callback's code, message, data and thread. Its `await`
 * pumps the main looper until the answer arrives and demands that it ran on the main thread. The
 * tests cover a success with list data, two form shapes of one request as the server received
 * them, an empty list, a refusal, and a dead port.
 */
package com.britevan.bususer.apicontroller.httpApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.britevan.bususer.apicontroller.model_fun.UserManagerController_addUserAppeal;
import com.britevan.bususer.model.UserAppealTypeVO;
import com.britevan.buscommon.modelvo.ApiUsersLiveWish;
import com.britevan.libbas.model.HttpNone;
import com.britevan.libuser.httpApi.HttpApiAnchorWishList;
import com.britevan.util.account.login.LoginManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.net.ServerSocket;
import java.util.List;
import java.util.Map;

import frame.net.api.http.HttpCallback;
import frame.net.api.http.HttpListCallback;
import frame.net.api.http.UserSession;
import voicelive.server.ApiServer;

/** APP-7 (report a user) and the HTTP layer's answers, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HttpApiUserManagerControllerTest {
    private ApiServer server;

    /** One callback's arguments, and whether it ran on the main thread. */
    static class Reply<T> implements HttpCallback<T>, HttpListCallback<Object> {
        Integer code;
        String msg;
        Object data;
        Thread thread;

        @Override
        public void onHttpRet(int code, String msg, T data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
            this.thread = Thread.currentThread();
        }

        @Override
        public void onHttpRet(int code, String msg, List<Object> data) {
            // The list is forwarded through an unchecked cast, so `data` holds the list itself.
            onHttpRet(code, msg, (T) data);
        }

        Reply<T> await() throws InterruptedException {
            // Polls at most 500 times at 10 ms, about five seconds. It idles the main looper each
            // pass, since answers are delivered there.
            for (int i = 0; i < 500 && code == null; i++) {
                Thread.sleep(10);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull("no answer", code);
            // Fails if the callback ran on any thread but the main one.
            assertSame(Looper.getMainLooper().getThread(), thread);
            return this;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        // Points the app at this test's server; `tearDown` clears the property so no later test
        // reaches a stopped server.
        System.setProperty("voicelive.server", server.url());
        System.setProperty("voicelive.user", "audience");
        Reply<Object> login = new Reply<>();
        // The raw cast is needed because `Reply<Object>` does not match the generic type `login`
        // expects. Code 1 is treated as success throughout.
        LoginManager.getInstance().login((HttpCallback) login);
        assertEquals(1, (int) login.await().code);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("voicelive.server");
        System.clearProperty("voicelive.user");
    }

    @Test
    public void reportsAUserWithBothForms() throws Exception {
        Reply<Object> types = new Reply<>();
        HttpApiUserManagerController.getUserAppealTypeList((HttpListCallback) types);
        List<UserAppealTypeVO> reasons = (List<UserAppealTypeVO>) types.await().data;
        // The server offers two reasons, and the second has id 2 and name "Spam".
        assertEquals(2, reasons.size());
        assertEquals(2, reasons.get(1).id);
        assertEquals("Spam", reasons.get(1).appealTypeName);

        UserManagerController_addUserAppeal model = new UserManagerController_addUserAppeal();
        model.toUserId = server.userId("anchor");
        model.userAppealDescription = "shouting";
        model.userAppealImages = "";
        model.userAppealTypeId = 1;
        model.userAppealTypeName = "Abuse";
        Reply<HttpNone> byModel = new Reply<>();
        HttpApiUserManagerController.addUserAppeal(model, byModel);
        assertEquals("Report received", byModel.await().msg);
        assertEquals(1, (int) byModel.code);
        Reply<HttpNone> byFields = new Reply<>();
        // Arguments go in the order target uid, description, images, type id, type name.
        HttpApiUserManagerController.addUserAppeal(model.toUserId, "spam again", "", 2, "Spam", byFields);
        assertEquals(1, (int) byFields.await().code);

        // One parameter map per request, in call order: index 0 is the model form, index 1 the
        // field form.
        List<Map<String, String>> appeals = server.received("addUserAppeal");
        assertEquals("shouting", appeals.get(0).get("userAppealDescription"));
        // `_uid_` is not set by either form, so it comes from the signed-in session.
        assertEquals(String.valueOf(UserSession.getUid()), appeals.get(1).get("_uid_"));
        assertEquals("Spam", appeals.get(1).get("userAppealTypeName"));
    }

    @Test
    public void anEmptyListIsEmptyNotNull() throws Exception {
        Reply<Object> wishes = new Reply<>();
        HttpApiAnchorWishList.getWishList(server.userId("fan"), (HttpListCallback) wishes);
        assertEquals(1, (int) wishes.await().code);
        // The user "fan" has no wishes, and the callback still gets an empty list rather than
        // null.
        assertTrue(((List<ApiUsersLiveWish>) wishes.data).isEmpty());
    }

    @Test
    public void refusalPassesCodeAndMessageThrough() throws Exception {
        Reply<HttpNone> reply = new Reply<>();
        // Uid 99999 is unknown to the server, which refuses with code 0. The code and message
        // reach the callback unchanged.
        HttpApiUserManagerController.addUserAppeal(99999, "x", "", 1, "Abuse", reply);
        assertEquals(0, (int) reply.await().code);
        assertEquals("No such user", reply.msg);
    }

    @Test
    public void connectionFailureGivesMinusOne() throws Exception {
        // Binding port 0 picks a free port, and closing it at once leaves nothing listening there.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("voicelive.server", "http://127.0.0.1:" + closed.getLocalPort());
        }
        Reply<Object> reply = new Reply<>();
        HttpApiUserManagerController.getUserAppealTypeList((HttpListCallback) reply);
        // Even a failed connection answers on the main thread, with code -1 and a message.
        assertEquals(-1, (int) reply.await().code);
        assertNotNull(reply.msg);
    }
}
