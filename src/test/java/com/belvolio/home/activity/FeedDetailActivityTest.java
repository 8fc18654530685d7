/*
 * Runs the family feed detail screen against a local ApiServer. Each test posts a feed over HTTP
 * with call() and opens the screen with only the feed's id and family. It waits for the server's
 * text to show, then comments or replies and reads back what the server kept. Setup routes the six
 * feed URL keys to the server and signs in Ann as user 100900 before any screen opens. The local
 * await moves the main looper 100 ms on each poll, so timed animations and the delayed load can
 * finish.
 */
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
    /**
     * Base URL that every key is appended to, both for the screen's routes and for call().
     */
    private static final String API = "http://127.0.0.1:" + ApiServer.PORT + "/api/";
    /**
     * The feed's content; seeing it on screen is the sign that the server's copy has loaded.
     */
    private static final String FEED_TEXT = "Picnic on Sunday";
    private ApiServer server;

    @Before
    public void startServerAndSignIn() throws IOException {
        server = ApiServer.start();
        Map<String, String> urls = new HashMap<>();
        // Only the keys the detail screen uses are routed; family_time_create is reached through
        // call() alone.
        for (String key : new String[]{"family_time_feed", "family_time_like_list", "family_time_comment",
                "family_time_comment_replay", "family_time_comment_list", "family_time_gift_list"}) {
            urls.put(key, API + key);
        }
        UrlManager.put(urls);
        UserBean member = new UserBean();
        member.setUserId(100900);
        member.setNickName("Ann");
        member.setSurfing("100900");
        // Ann is signed in before any activity starts, so the screen acts as her from its first
        // request.
        UserManager.getInstance().loginSuccess(member);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Opens the detail of a feed kept by the server and waits until the server's copy shows. */
    private static FeedDetailActivity open(FamilyFeedBean feed, Intent intent) {
        FeedDetailActivity screen = Robolectric.buildActivity(FeedDetailActivity.class, intent).setup().get();
        TextView text = screen.findViewById(R.id.text_view_12);
        // The page loads when the pull-to-refresh animation has run, so the clock moves on too.
        await("the feed", () -> FEED_TEXT.contentEquals(text.getText()));
        return screen;
    }

    /** A feed another member posted; the screen gets only its id and family, as from a message. */
    private static FamilyFeedBean postFeed() throws IOException {
        // The content is URL-encoded because call() sends the form body as given; the answer
        // carries the new feedId under data.
        JsonObject posted = call("family_time_create", "family=7&content=" + URLEncoder.encode(FEED_TEXT, "UTF-8"));
        FamilyFeedBean feed = new FamilyFeedBean();
        feed.setFeedId(posted.getAsJsonObject("data").get("feedId").getAsString());
        feed.setFamily(7);
        return feed;
    }

    /**
     * Opens the feed to answer a comment Bo left on it, as a tap on that comment does; the field
     * then holds the reply prefix.
     */
    private static FeedDetailActivity openReplyToBo(FamilyFeedBean feed) throws IOException {
        FamilyFeedBean.ReplayBeansBean comment = new FamilyFeedBean.ReplayBeansBean();
        // Bo's comment is made on the server first so the reply has a real comment id; the
        // author's name is set only locally, for the prefix.
        comment.setId(call("family_time_comment", "feedId=" + feed.getFeedId() + "&content=Who%20brings%20food")
                .getAsJsonObject("data").get("id").getAsString());
        FamilyFeedBean.ReplayBeansBean.UserInfoBeanBean author = new FamilyFeedBean.ReplayBeansBean.UserInfoBeanBean();
        author.setNickName("Bo");
        comment.setUserInfoBean(author);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedDetailActivity.class)
                .putExtra("data", feed).putExtra("position", 0).putExtra("action", 3)
                .putExtra("replayBeansBean", comment);
        return open(feed, intent);
    }

    private static void send(FeedDetailActivity screen, String replies) {
        // Taps send, then waits until the reply counter reads the expected total, e.g. 2 for Bo's
        // comment plus the reply.
        screen.findViewById(R.id.click_text_view).performClick();
        TextView count = screen.findViewById(R.id.third_text_view);
        await("the reply count " + replies, () -> replies.contentEquals(count.getText()));
    }

    private static JsonArray commentsOf(FamilyFeedBean feed) throws IOException {
        // The query string is put in the key itself, and call() posts an empty form to it.
        return call("family_time_comment_list?feedId=" + feed.getFeedId(), "").getAsJsonArray("data");
    }

    @Test
    public void showsTheFeedAndPostsACommentTheServerKeeps() throws IOException {
        FamilyFeedBean feed = postFeed();
        FeedDetailActivity screen = open(feed, new Intent(RuntimeEnvironment.getApplication(), FeedDetailActivity.class)
                .putExtra("data", feed).putExtra("position", 0));
        EditText field = screen.findViewById(R.id.edit_text);
        field.setText("Count me in");
        send(screen, "1");

        // A successful send clears the field.
        assertEquals("", field.getText().toString());
        JsonArray kept = commentsOf(feed);
        assertEquals(1, kept.size());
        assertEquals("Count me in", kept.get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void aReplySendsOnlyWhatFollowsTheReplyPrefix() throws IOException {
        FamilyFeedBean feed = postFeed();
        FeedDetailActivity screen = openReplyToBo(feed);
        EditText field = screen.findViewById(R.id.edit_text);
        // The prefix is the exact text the screen builds, with no space before the name.
        assertEquals("Reply toBo:", field.getText().toString());
        field.append("I do");
        send(screen, "2");

        // The assertions take the first entry of the server's list to be the new reply.
        JsonObject reply = commentsOf(feed).get(0).getAsJsonObject();
        assertEquals("replay", reply.get("type").getAsString());
        assertEquals("I do", reply.get("content").getAsString());
    }

    @Test
    public void deletingTheReplyPrefixGoesBackToCommentingOnTheFeed() throws IOException {
        FamilyFeedBean feed = postFeed();
        FeedDetailActivity screen = openReplyToBo(feed);
        EditText field = screen.findViewById(R.id.edit_text);
        // One backspace on the prefix's colon clears the whole prefix.
        field.getText().delete(field.length() - 1, field.length());
        assertEquals("", field.getText().toString());

        field.setText("See you all");
        // A count of 2 is Bo's comment plus this one.
        send(screen, "2");

        JsonObject second = commentsOf(feed).get(0).getAsJsonObject();
        // With the prefix gone the text is sent as a plain comment and not as a reply to Bo.
        assertEquals("comment", second.get("type").getAsString());
        assertEquals("See you all", second.get("content").getAsString());
    }

    private static void await(String what, BooleanSupplier done) {
        MainLooper.await(what, () -> {
            // The clock moves before each check, so the condition only sees state after the posted
            // and delayed work has had time to run.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return done.getAsBoolean();
        });
    }

    private static JsonObject call(String key, String form) throws IOException {
        // Posts go straight to the server with HttpURLConnection, outside the app's request code;
        // an error status makes getInputStream throw IOException.
        HttpURLConnection http = (HttpURLConnection) new URL(API + key).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)) {
            // Every answer is parsed as a JSON object, and callers take data from it.
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }
}
