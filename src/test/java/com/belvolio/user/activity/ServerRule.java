package com.belvolio.user.activity;

import androidx.lifecycle.MutableLiveData;

import com.belvolio.StartPath;
import com.belvolio.cache.NobleManager;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;
import com.sysadex.videolibrary.VideoConfig;

import org.junit.rules.ExternalResource;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A signed-in user (id 100001, male) and a loopback server that answers the host-URL keys put in
 * {@link #answers} with their response body (others get success without data) and keeps what
 * each key was last sent (the form or multipart body, or the query of a GET). Requests run on
 * the calling thread.
 */
public class ServerRule extends ExternalResource {

    public final Map<String, String> answers = new HashMap<>();
    public final Map<String, String> posted = new HashMap<>();
    private final MockWebServer server = new MockWebServer();

    @Override
    protected void before() throws Throwable {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String key = request.getRequestUrl().pathSegments().get(0);
                String body = request.getBody().readUtf8();
                posted.put(key, body.isEmpty() ? request.getRequestUrl().query() : body);
                return new MockResponse().setHeader("Content-Type", "application/json")
                        .setBody(answers.getOrDefault(key, "{\"code\":0,\"timestamp\":1,\"data\":null}"));
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        Map<String, String> urls = new HashMap<>();
        for (String key : new String[]{"self_info", "user_profile", "user_update_sex", "noble_info_level",
                "user_update_disturb", "feedback", "report_user_room", "black_list", "security_cancel_black",
                "Gashapon_Info", "gashapon_start"}) {
            urls.put(key, server.url("/" + key).toString());
        }
        UrlManager.put(urls);
        UserBean user = new UserBean();
        user.userId = 100001;
        user.setSex(1);
        StartPath.dropUndelivered(UserManager.getInstance().userLiveData);
        UserManager.getInstance().loginSuccess(user);
        // a fresh process has fetched no noble levels (a walk before may have kept its server's)
        StartPath.forget(NobleManager.getInstance(), "nobelLevels");
        NobleManager.getInstance().nobelLevelsLiveData = new MutableLiveData<>();
        // what the app's main process sets at start, for the room bar every screen checks
        VideoConfig.setAppKey("agora");
        VideoConfig.setAppId("test");
    }

    @Override
    protected void after() {
        try {
            server.shutdown();
        } catch (Exception ignored) {
        }
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    public static String ok(String data) {
        return "{\"code\":0,\"timestamp\":1,\"data\":" + data + "}";
    }
}
