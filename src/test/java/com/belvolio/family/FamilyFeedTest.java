/*
 * Robolectric tests that drive the family moment screens against a test server that each StartPath
 * opens and closes. Each test first seeds the server through Families and Accounts: a family led
 * by PHONE (Ann), with BO (Bo) joined and posting when needed. Only then does it open the home
 * screen as PHONE, because the app reads the seeded state as it loads. The private helpers find a
 * moment's row in the timeline by its text and open its FeedDetailActivity, waiting for the page's
 * server reads to settle. Other helpers read like counts, tab lists and visible text, so each
 * check goes by what the screen or the server holds.
 */
package com.belvolio.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.Accounts;
import com.belvolio.MainLooper;
import com.belvolio.R;
import com.belvolio.StartPath;
import com.belvolio.account.Pick;
import com.belvolio.family.feed.FeedCommentFragment;
import com.belvolio.family.feed.FeedGiftFragment;
import com.belvolio.home.activity.Family2Activity;
import com.belvolio.home.activity.FeedDetailActivity;
import com.belvolio.home.activity.FeedSendActivity;
import com.belvolio.home.activity.MessageNoticeActivity;
import com.belvolio.user.activity.UserProfileActivity;
import com.belvolio.viewmodel.FamilyViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.base.manager.UserManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.IntStream;

/**
 * A family's moments: a member posts one with a picture from the family page and the timeline shows
 * the family's moments, newest first, the picture as the server serves it; the family's notices
 * open from the same page. A moment is liked once, given a gift (paid, on the moment and on its
 * author's gift wall), and a comment and a moment are deleted.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1000dp")
public class FamilyFeedTest {
    /**
     * The signed-in user in every test, who leads each family these tests create.
     */
    private static final String PHONE = "13800000041";
    /**
     * The second member: joined and posting through the server only, never signed in on screen.
     */
    private static final String BO = "13800000042";

    @Test
    public void aPostedMomentShowsInTheFamilyTimeline() throws Exception {
        try (StartPath path = new StartPath()) {
            // Families.create gives the new family's id, which the later server posts and member
            // checks use.
            int family = Families.create(path.server, PHONE, "Ann", "Seven Seas", 0);
            Families.apply(path.server, "13800000042", "Bo", family);
            // Bo's moment is created on the server with his token before the app starts, so the
            // timeline holds exactly one moment when the tab first loads.
            Accounts.post("family_time_create", "family=" + family + "&content=" + URLEncoder.encode("Sailing at noon", "UTF-8"),
                    Accounts.registerCompleted(path.server, "13800000042"));
            path.home(PHONE);
            Family2Activity tab = Families.openFamilyTab(path);
            RecyclerView timeline = tab.findViewById(R.id.recycler_view);
            MainLooper.await("Bo's moment", () -> moments(timeline).equals(List.of("Sailing at noon")));

            path.click(R.id.second_click_image);
            FeedSendActivity post = path.next(FeedSendActivity.class);
            path.type(R.id.edit_text, "Who brings the songs?");
            // The permission is granted before the picture button is tapped; the post screen's
            // gallery pick comes back through Pick.galleryPicture.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
            path.click(R.id.image_view);
            Pick.galleryPicture(post);
            path.click(R.id.text_view);
            MainLooper.await("posted", post::isFinishing);

            path.screen = tab;
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);   // the first load's refresh has settled
            ((SmartRefreshLayout) tab.findViewById(R.id.refresh_layout)).autoRefresh();
            MainLooper.await("the timeline", () -> {
                ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
                return moments(timeline).equals(List.of("Who brings the songs?", "Sailing at noon"));
            });
            // Each row's photo group is checked, and it passes once any row's first picture is
            // shown. Which row holds the new moment is not assumed.
            MainLooper.await("the moment's picture, as the server serves it", () -> IntStream.range(0, timeline.getChildCount())
                    .mapToObj(row -> (ViewGroup) timeline.getChildAt(row).findViewById(R.id.photo))
                    .anyMatch(pictures -> pictures != null && pictures.getChildCount() > 0 && Pick.shown((ImageView) pictures.getChildAt(0))));

            // The family page's notice button opens the notice screen, whose assistant row must be
            // visible, not only present.
            path.click(R.id.first_click_image);
            MessageNoticeActivity notices = path.next(MessageNoticeActivity.class);
            TextView assistant = notices.findViewById(R.id.tv_message_assistant);
            assertEquals(notices.getString(R.string.message_assistant_title), assistant.getText().toString());
            assertEquals(true, assistant.isShown());
        }
    }

    @Test
    public void aMomentIsLikedOnceAndItsLikersListed() throws Exception {
        try (StartPath path = new StartPath()) {
            // Bo's post gives the moment id, which his like below names.
            String feedId = boPosts(path, Families.create(path.server, PHONE, "Ann", "Seven Seas", 0), "Sailing at noon");
            Accounts.post("family_time_like", "feedId=" + feedId, Accounts.registerCompleted(path.server, BO));
            path.home(PHONE);
            Family2Activity tab = Families.openFamilyTab(path);
            FeedDetailActivity moment = openMoment(path, tab, "Sailing at noon");
            // Bo's like comes from the server, so the count text reads 1 and the like row lists
            // one liker: "1 by 1".
            MainLooper.await("Bo's like", () -> likes(moment).equals("1 by 1"));
            path.click(R.id.third_image_view);
            // Ann's tap adds hers, so both numbers become 2.
            MainLooper.await("liked", () -> likes(moment).equals("2 by 2"));

            // Reopening the moment reads it again from the server, so "2 by 2" here proves the
            // like was stored, not only drawn.
            path.back(moment);
            FeedDetailActivity again = openMoment(path, tab, "Sailing at noon");
            MainLooper.await("the likes kept", () -> likes(again).equals("2 by 2"));
            path.save("family-moment-liked", null);
            path.click(R.id.third_image_view);   // liked already: no second like
            path.back(again);
            FeedDetailActivity once = openMoment(path, tab, "Sailing at noon");
            MainLooper.await("liked once", () -> likes(once).equals("2 by 2"));
        }
    }

    @Test
    public void aGiftOnAMomentIsPaidAndShownOnItAndOnItsAuthorsWall() throws Exception {
        try (StartPath path = new StartPath()) {
            boPosts(path, Families.create(path.server, PHONE, "Ann", "Seven Seas", 0), "Sailing at noon");
            path.home(PHONE);
            // Gold is set after the home screen opens, so the amount checked below goes by the
            // server's ledger: 100 less the rose's 10 leaves 90.
            path.server.setGold(PHONE, 100);
            Family2Activity tab = Families.openFamilyTab(path);
            FeedDetailActivity moment = openMoment(path, tab, "Sailing at noon");
            path.click(R.id.second_icon_view);
            View panel = moment.findViewById(R.id.send_gift_panel);
            RecyclerView[] gifts = new RecyclerView[1];
            // The one-element array lets the lambda keep the gift list it found. The wait holds
            // until the panel has laid out three gift cells, so the second one exists to tap.
            MainLooper.await("the gifts", () -> (gifts[0] = panel.findViewById(com.lee.module_base.R.id.recyclerView)) != null
                    && gifts[0].getChildCount() == 3);
            gifts[0].getChildAt(1).performClick();   // the rose, 10 gold
            ShadowLooper.idleMainLooper();
            panel.findViewById(com.lee.module_base.R.id.tv_send).performClick();
            // Payment is checked on the server's gold, not on the app's balance.
            MainLooper.await("the rose paid", () -> path.server.goldOf(PHONE) == 90);

            path.back(moment);
            FeedDetailActivity again = openMoment(path, tab, "Sailing at noon");
            // The gift count is read from the reopened page, so it comes from the server's copy of
            // the moment.
            assertEquals("1", ((TextView) again.findViewById(R.id.fourth_text_view)).getText().toString());
            path.click(R.id.fourth_text_view);   // its gifts
            MainLooper.await("the gift on the moment", () -> {
                RecyclerView given = list(again, FeedGiftFragment.class);
                return given != null && rows(given) == 1
                        && "Ann".contentEquals(((TextView) given.getChildAt(0).findViewById(R.id.tv_user_name)).getText())
                        && "X1".contentEquals(((TextView) given.getChildAt(0).findViewById(R.id.tv_gift_num)).getText());
            });
            path.save("family-moment-gifts", null);
            path.click(R.id.rounded_image_view);   // its author
            UserProfileActivity bo = path.next(UserProfileActivity.class);
            // Bo's profile is opened from the moment's author picture. Its gift section must show
            // a visible "x1" somewhere in its text.
            MainLooper.await("Bo's gift wall", () -> words(bo.findViewById(R.id.rl_gift)).contains("x1"));
        }
    }

    @Test
    public void aDeletedCommentAndMomentAreGoneAfterAReload() throws Exception {
        try (StartPath path = new StartPath()) {
            int family = Families.create(path.server, PHONE, "Ann", "Seven Seas", 0);
            String ann = Accounts.registerCompleted(path.server, PHONE);
            // Ann posts both moments herself, Morning first. The later Evening tide is the one
            // opened, commented on and deleted.
            for (String text : new String[]{"Morning tide", "Evening tide"}) {
                Accounts.post("family_time_create", "family=" + family + "&content=" + URLEncoder.encode(text, "UTF-8"), ann);
            }
            path.home(PHONE);
            Family2Activity tab = Families.openFamilyTab(path);
            FeedDetailActivity moment = openMoment(path, tab, "Evening tide");
            path.type(R.id.edit_text, "Who sails?");
            path.click(R.id.click_text_view);
            // Counts the comment tab's data rows, which only makes sense because openMoment waited
            // for both comment loads.
            MainLooper.await("the comment", () -> rows(list(moment, FeedCommentFragment.class)) == 1);
            path.save("family-moment-comment", null);
            list(moment, FeedCommentFragment.class).getChildAt(0).findViewById(R.id.ivMore).performClick();
            // The comment's more menu: the first choice is picked and confirmed, and the list must
            // drop to zero rows.
            Families.chooseAndConfirm(1);
            MainLooper.await("the comment deleted", () -> rows(list(moment, FeedCommentFragment.class)) == 0);

            path.back(moment);
            FeedDetailActivity again = openMoment(path, tab, "Evening tide");
            // After reopening, both the comment count text and the freshly read list must be
            // empty, showing the server deleted the comment.
            MainLooper.await("no comment", () -> "0".contentEquals(((TextView) again.findViewById(R.id.third_text_view)).getText())
                    && rows(list(again, FeedCommentFragment.class)) == 0);
            // The moment's own more menu, where the same first choice deletes the moment and
            // closes its page.
            path.click(R.id.second_image_view_2);
            Families.chooseAndConfirm(1);
            MainLooper.await("the moment deleted", again::isFinishing);

            path.screen = tab;
            RecyclerView timeline = tab.findViewById(R.id.recycler_view);
            ((SmartRefreshLayout) tab.findViewById(R.id.refresh_layout)).autoRefresh();
            // The refresh reads the timeline again, and only Morning tide may remain.
            MainLooper.await("the timeline read again", () -> {
                ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
                return moments(timeline).equals(List.of("Morning tide"));
            });
        }
    }

    /** The leader removes a moment's author from the family through the moment's more menu. */
    @Test
    public void theLeaderRemovesTheMomentsAuthorFromItsMenu() throws Exception {
        leaderRemovesBoThroughHisMoment(false);
    }

    /** Opened from a moment's comment count, the page has no family passed; the removal goes to the moment's. */
    @Test
    public void theLeaderRemovesTheAuthorOfAMomentOpenedFromItsCommentCount() throws Exception {
        leaderRemovesBoThroughHisMoment(true);
    }

    /** Bo posts; Ann, the leader, opens his moment (by its row or its comment count) and removes him from its menu. */
    private static void leaderRemovesBoThroughHisMoment(boolean byCommentCount) throws Exception {
        // Both cases share the setup: Ann's family, Bo's moment, Ann at home. Only how the
        // moment's page is reached differs.
        try (StartPath path = new StartPath()) {
            int family = Families.create(path.server, PHONE, "Ann", "Seven Seas", 0);
            boPosts(path, family, "Sailing at noon");
            path.home(PHONE);
            if (byCommentCount) {
                openFromCount(path, "Sailing at noon", R.id.tv_comment_count);
            } else {
                openMoment(path, Families.openFamilyTab(path), "Sailing at noon");
            }
            path.click(R.id.second_image_view_2);
            // The menu entry is picked by position and confirmed. Success is then judged on the
            // server's member list, not on the screen.
            Families.chooseAndConfirm(2);
            awaitOnlyAnn(family);
        }
    }

    /** A member taps another member's moment's comment count: its page opens on the comment box, not the gift panel. */
    @Test
    public void aMomentsCommentCountOpensItsCommentBox() throws Exception {
        try (StartPath path = new StartPath()) {
            // Bo is the author, so Ann opens another member's moment.
            boPosts(path, Families.create(path.server, PHONE, "Ann", "Seven Seas", 0), "Who sails tonight?");
            path.home(PHONE);
            FeedDetailActivity moment = openFromCount(path, "Who sails tonight?", R.id.tv_comment_count);
            // The comment box is opened with the keyboard showing, and the gift panel stays
            // hidden.
            assertTrue(shadowOf((InputMethodManager) moment.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
            assertFalse(moment.findViewById(R.id.send_gift_panel).isShown());
        }
    }

    /** Opened from a moment's gift count, the gift panel shows once: closed, it stays closed when the moment is liked. */
    @Test
    public void aMomentsGiftPanelClosedStaysClosedWhenTheMomentIsLiked() throws Exception {
        try (StartPath path = new StartPath()) {
            boPosts(path, Families.create(path.server, PHONE, "Ann", "Seven Seas", 0), "Sailing at noon");
            path.home(PHONE);
            // Opened from the gift count, the page starts with the gift panel showing, as the next
            // assertion checks.
            FeedDetailActivity moment = openFromCount(path, "Sailing at noon", R.id.tv_gift_count);
            View panel = moment.findViewById(R.id.send_gift_panel);
            assertTrue(panel.isShown());
            // Sent to the activity directly, the back key closes the panel while the moment's page
            // stays open.
            moment.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            MainLooper.await("the panel closed", () -> !panel.isShown());
            path.click(R.id.third_image_view);
            // The like refreshes the page; the panel must not come back with it.
            MainLooper.await("liked", () -> likes(moment).equals("1 by 1"));
            assertFalse(panel.isShown());
        }
    }

    /** Opens the family tab and taps this count (comments or gifts) of the moment with this text. */
    private static FeedDetailActivity openFromCount(StartPath path, String text, int count) throws InterruptedException {
        RecyclerView timeline = Families.openFamilyTab(path).findViewById(R.id.recycler_view);
        // Waits for both the moment's row and the user's family, which is loaded into UserManager
        // separately from the timeline.
        MainLooper.await(text, () -> moments(timeline).contains(text)
                && UserManager.getInstance().getUserBean().getFamilyBean() != null);
        // Every row whose text matches gets its count tapped, not only the first.
        for (int i = 0; i < timeline.getChildCount(); i++) {
            TextView content = timeline.getChildAt(i).findViewById(R.id.tv_content);
            if (content != null && text.contentEquals(content.getText())) {
                timeline.getChildAt(i).findViewById(count).performClick();
            }
        }
        FeedDetailActivity moment = path.next(FeedDetailActivity.class);
        // The page is ready once its text matches the moment and its content block is shown. The
        // clock is advanced 300 ms on each try so its loads can land.
        MainLooper.await("the moment read", () -> {
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            return text.contentEquals(((TextView) moment.findViewById(R.id.text_view_12)).getText())
                    && moment.findViewById(R.id.second_relative_layout).isShown();
        });
        return moment;
    }

    /** Waits until the server keeps Ann alone as the family's member. */
    private static void awaitOnlyAnn(int family) {
        MainLooper.await("Bo removed", () -> {
            try {
                // The member list is asked for with no token. One entry left means only the
                // leader, Ann, remains.
                return Accounts.post("family_user_list", "family=" + family, null).getAsJsonObject("data").getAsJsonArray("list").size() == 1;
            } catch (IOException e) {
                // The lambda cannot throw the checked IOException, so it is rethrown unchecked and
                // fails the wait.
                throw new IllegalStateException(e);
            }
        });
    }

    /** Bo joins the family and posts a moment with this text; gives its id. */
    private static String boPosts(StartPath path, int family, String text) throws IOException {
        // Bo joins before posting, since the post is made in the family's name.
        Families.apply(path.server, BO, "Bo", family);
        // The moment's id is taken from the create response's data object as a string.
        return Accounts.post("family_time_create", "family=" + family + "&content=" + URLEncoder.encode(text, "UTF-8"),
                Accounts.registerCompleted(path.server, BO)).getAsJsonObject("data").get("feedId").getAsString();
    }

    /** Taps the moment with this text in the family's timeline; its page opens and reads the moment from the server. */
    private static FeedDetailActivity openMoment(StartPath path, Family2Activity tab, String text) throws InterruptedException {
        // Later clicks in the shared StartPath go to the family tab.
        path.screen = tab;
        RecyclerView timeline = tab.findViewById(R.id.recycler_view);
        MainLooper.await(text, () -> moments(timeline).contains(text));
        // Without the wait, a tap made soon after the previous open would be dropped and path.next
        // would find no new page.
        Thread.sleep(450);   // the timeline drops a tap within 400 ms of the last one
        for (int i = 0; i < timeline.getChildCount(); i++) {
            TextView content = timeline.getChildAt(i).findViewById(R.id.tv_content);
            if (content != null && text.contentEquals(content.getText())) {
                timeline.getChildAt(i).performClick();
            }
        }
        FeedDetailActivity moment = path.next(FeedDetailActivity.class);
        // its comments are read as it opens and again by its refresh (a second on), which reads the moment too;
        // a comment posted before the second list comes is replaced by it
        List<Object> commentLists = new ArrayList<>();
        // Every value the comment LiveData emits is collected, with the moment page as owner, so
        // the list counts how many comment loads have arrived.
        ViewModelProviders.of(moment).get(FamilyViewModel.class).feedComments.observe(moment, commentLists::add);
        // Moves the main looper's clock one second on, so the page's delayed refresh runs now
        // instead of being waited for.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        MainLooper.await("the moment read", () -> moment.findViewById(R.id.second_relative_layout).isShown());
        // Two emissions mean the opening read and the refresh have both landed. A comment posted
        // after this will not be wiped by a late list.
        MainLooper.await("its comments read twice", () -> commentLists.size() >= 2);
        return moment;
    }

    /** The moment's like count and how many likers its like row shows, as "count by likers". */
    private static String likes(FeedDetailActivity moment) {
        RecyclerView likers = moment.findViewById(R.id.recycler_view);
        // A hidden like row counts as 0 likers whatever its adapter holds. With the count text "2"
        // and two likers shown, this gives "2 by 2".
        return ((TextView) moment.findViewById(R.id.seventh_text_view)).getText() + " by " + (likers.isShown() ? likers.getAdapter().getItemCount() : 0);
    }

    /** The list of one of the moment's tabs (comments, gifts), once it is on the page. */
    private static RecyclerView list(FeedDetailActivity moment, Class<?> tab) {
        // Looks through the page's fragments for an instance of the given tab class. A match whose
        // view is not yet created is skipped, and null is returned while none qualifies.
        for (Fragment fragment : moment.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.recycler_view);
            }
        }
        return null;
    }

    /** How many rows a list holds (its load-more row aside). */
    private static int rows(RecyclerView list) {
        // Counts the adapter's data, so rows not yet laid out count too.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /**
     * Gathers the text of every shown TextView under a view, depth first, each with a leading
     * space. A group with visible "Rose" and "x1" gives " Rose x1". A hidden TextView adds
     * nothing.
     */
    private static String words(View view) {
        if (view instanceof TextView && view.isShown()) {
            return " " + ((TextView) view).getText();
        }
        StringBuilder words = new StringBuilder();
        // The instanceof check sits in the loop condition, so a view that is neither a TextView
        // nor a group adds nothing.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            words.append(words(((ViewGroup) view).getChildAt(i)));
        }
        return words.toString();
    }

    /**
     * Gives the content text of each row attached to the timeline, in screen order; rows without a
     * text field are skipped. Only attached rows count, so the checks use the full list in order
     * or test one text with contains.
     */
    private static List<String> moments(RecyclerView timeline) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < timeline.getChildCount(); i++) {
            TextView content = timeline.getChildAt(i).findViewById(R.id.tv_content);
            if (content != null) {
                texts.add(content.getText().toString());
            }
        }
        return texts;
    }
}
