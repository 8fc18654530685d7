package com.belvolio.family;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.Accounts;
import com.belvolio.MainLooper;
import com.belvolio.R;
import com.belvolio.StartPath;
import com.belvolio.account.Pick;
import com.belvolio.home.activity.Family2Activity;
import com.belvolio.home.activity.FeedSendActivity;
import com.belvolio.home.activity.MessageNoticeActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.IntStream;

/**
 * A family's moments: a member posts one with a picture from the family page and the timeline shows
 * the family's moments, newest first, the picture as the server serves it; the family's notices
 * open from the same page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class FamilyFeedTest {
    private static final String PHONE = "13800000041";

    @Test
    public void aPostedMomentShowsInTheFamilyTimeline() throws Exception {
        try (StartPath path = new StartPath()) {
            int family = Families.create(path.server, PHONE, "Ann", "Seven Seas", 0);
            Families.apply(path.server, "13800000042", "Bo", family);
            Accounts.post("family_time_create", "family=" + family + "&content=" + URLEncoder.encode("Sailing at noon", "UTF-8"),
                    Accounts.registerCompleted(path.server, "13800000042"));
            path.home(PHONE);
            Family2Activity tab = Families.openFamilyTab(path);
            RecyclerView timeline = tab.findViewById(R.id.recycler_view);
            MainLooper.await("Bo's moment", () -> moments(timeline).equals(List.of("Sailing at noon")));

            path.click(R.id.second_click_image);
            FeedSendActivity post = path.next(FeedSendActivity.class);
            path.type(R.id.edit_text, "Who brings the songs?");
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
            MainLooper.await("the moment's picture, as the server serves it", () -> IntStream.range(0, timeline.getChildCount())
                    .mapToObj(row -> (ViewGroup) timeline.getChildAt(row).findViewById(R.id.photo))
                    .anyMatch(pictures -> pictures != null && pictures.getChildCount() > 0 && Pick.shown((ImageView) pictures.getChildAt(0))));

            path.click(R.id.first_click_image);
            MessageNoticeActivity notices = path.next(MessageNoticeActivity.class);
            TextView assistant = notices.findViewById(R.id.tv_message_assistant);
            assertEquals(notices.getString(R.string.message_assistant_title), assistant.getText().toString());
            assertEquals(true, assistant.isShown());
        }
    }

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
