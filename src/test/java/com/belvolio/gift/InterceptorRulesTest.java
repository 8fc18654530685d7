/*
 * Runs each of the two interceptors alone in a plain OkHttpClient against a MockWebServer on the
 * loopback address, posting one form to /room/list. HeaderInterceptor is judged by the recorded
 * request: the expected headers are added, and the method and body are unchanged.
 * ResponseCodeInterceptor is judged by how the app reacts to the reply's code. A 401 signs the
 * user out, shows a toast and opens the phone login. Code 120019 shows a toast giving the mute
 * length taken from ext.len.
 */
package com.belvolio.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.belvolio.R;
import com.belvolio.login.activity.LoginChinaActivity;
import com.belvolio.login.activity.PhoneActivity;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.base.application.App;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.utils.DateTimeUtils;
import com.lee.module_base.utils.SPUtils;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The interceptors Wiki adds to HttpManager: common headers on the way out, code rules on the way in.
 */
@RunWith(RobolectricTestRunner.class)
public class InterceptorRulesTest {
    private MockWebServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // The application context, MMKV and the toast library are set up before any interceptor
        // runs, because the rules read stored values such as the token and show toasts.
        app = RuntimeEnvironment.getApplication();
        App.context = app;
        com.tencent.mmkv.MMKV.initialize(app);
        com.hjq.toast.ToastUtils.init(app);
        server = new MockWebServer();
        // Port 0 lets the system choose a free port, and server.url later builds request URLs
        // against it.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * The answer is queued first so the server has a body ready for the single call. A new client
     * is built for each call and carries only the interceptor under test.
     */
    private Response post(Interceptor interceptor, String answer) throws Exception {
        server.enqueue(new MockResponse().setBody(answer));
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
        Request request = new Request.Builder().url(server.url("/room/list"))
                .post(new FormBody.Builder().add("page", "1").build()).build();
        return client.newCall(request).execute();
    }

    @Test
    public void headersAreAddedAndTheRequestIsKept() throws Exception {
        // The token stored under user_token is what the server must receive as X-Token.
        SPUtils.getInstance().put("user_token", "token-7");
        post(new HeaderInterceptor(), "{}").close();
        RecordedRequest sent = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", sent.getMethod());
        // The form body arrives intact, so adding headers did not drop or change the body.
        assertEquals("page=1", sent.getBody().readUtf8());
        assertEquals("token-7", sent.getHeader("X-Token"));
        assertEquals("200", sent.getHeader("X-Client-Type"));
        assertEquals("135", sent.getHeader("X-Client-Version"));
        assertEquals("application/x-www-form-urlencoded", sent.getHeader("Content-Type"));
        // no channel in an APK that was not installed from a channel build
        assertNull(sent.getHeader("X-Market-Id"));
    }

    @Test
    public void loginExpiredLogsOutAndOpensTheLoginScreen() throws Exception {
        // A started activity gives the app a screen to open the login from, and its shadow is
        // where the test reads the next started activity.
        Activity shown = Robolectric.buildActivity(Activity.class).setup().get();
        LoginChinaActivity.autoRedirect = true; // as the splash sets it at each start of the app
        UserBean user = new UserBean();
        user.setUserId(7L);
        user.setToken("token-7");
        // A signed-in user gives the 401 a session to end, which is checked with isLogin
        // afterwards.
        UserManager.getInstance().loginSuccess(user);

        post(new ResponseCodeInterceptor(), "{\"code\":401}").close();
        // Runs main-looper work posted within 200 ms, because the logout, toast and navigation
        // happen after execute has returned.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

        assertFalse(UserManager.getInstance().isLogin());
        assertEquals(app.getString(R.string.login_expired_desc), ShadowToast.getTextOfLatestToast());
        assertEquals(PhoneActivity.class.getName(), shadowOf(shown).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mutedChatToastsHowLongTheMuteLasts() throws Exception {
        post(new ResponseCodeInterceptor(), "{\"code\":120019,\"ext\":{\"len\":\"90\"}}").close();
        ShadowLooper.idleMainLooper();
        // The expected text is chat_disable_msg formatted with millis2Time(90), where 90 is the
        // ext.len value in the reply.
        assertEquals(String.format(app.getString(R.string.chat_disable_msg), DateTimeUtils.millis2Time(90)), ShadowToast.getTextOfLatestToast());
    }
}
