package com.belvolio.home.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.belvolio.MainLooper;
import com.belvolio.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lee.module_base.api.bean.family.FamilyFeedBean;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.manager.UrlManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.server.ApiServer;

/** The feed detail job: a member opens a family feed from the server and comments on it. */
@RunWith(RobolectricTestRunner.class)
public class FeedDetailActivityTest {
    private static final String API = "http://127.0.0.1:" + ApiServer.PORT + "/api/";
    private ApiServer server;

    @Before
    public void startServerAndSignIn() throws IOException {
        server = ApiServer.start();
        Map<String, String> urls = new HashMap<>();
        for (String key : new String[]{"family_time_feed", "family_time_like_list", "family_time_comment",
                "family_time_comment_list", "family_time_gift_list"}) {
            urls.put(key, API + key);
        }
        UrlManager.put(urls);
        UserBean member = new UserBean();
        member.setUserId(100900);
        member.setNickName("Ann");
        member.setSurfing("100900");
        UserManager.getInstance().loginSuccess(member);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void showsTheFeedAndPostsACommentTheServerKeeps() throws IOException {
        JsonObject posted = call("family_time_create", "family=7&content=" + URLEncoder.encode("Picnic on Sunday", "UTF-8"));
        FamilyFeedBean feed = new FamilyFeedBean();
        feed.setFeedId(posted.getAsJsonObject("data").get("feedId").getAsString());
        feed.setFamily(7);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedDetailActivity.class)
                .putExtra("data", feed).putExtra("position", 0);
        FeedDetailActivity screen = Robolectric.buildActivity(FeedDetailActivity.class, intent).setup().get();
        TextView text = screen.findViewById(R.id.text_view_12);
        // The page loads when the pull-to-refresh animation has run, so the clock moves on too.
        await("the feed", () -> "Picnic on Sunday".contentEquals(text.getText()));

        EditText field = screen.findViewById(R.id.edit_text);
        field.setText("Count me in");
        screen.findViewById(R.id.click_text_view).performClick();
        TextView replies = screen.findViewById(R.id.third_text_view);
        await("the reply count", () -> "1".contentEquals(replies.getText()));

        assertEquals("", field.getText().toString());
        JsonArray kept = call("family_time_comment_list?feedId=" + feed.getFeedId(), "").getAsJsonArray("data");
        assertEquals(1, kept.size());
        assertEquals("Count me in", kept.get(0).getAsJsonObject().get("content").getAsString());
    }

    private static void await(String what, BooleanSupplier done) {
        MainLooper.await(what, () -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return done.getAsBoolean();
        });
    }

    private static JsonObject call(String key, String form) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(API + key).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }
}
