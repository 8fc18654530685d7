/*
 * Checks how gift notices reach a third user. bobSendsNotices uses direct server calls to make Bob
 * send Cleo two gifts with sendNotice=true. A different phone then logs in through StartPath and
 * checks three places: the notices badge on Me, the top notice in the Notices header together with
 * the normal notice in its list, and the single entry on Top notices. firstRowText waits for a
 * list's first row to be bound before reading its text.
 */
package com.belvolio.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.Accounts;
import com.belvolio.MainLooper;
import com.belvolio.R;
import com.belvolio.StartPath;
import com.belvolio.home.activity.AppNoticeActivity;
import com.belvolio.home.activity.MainActivity;
import com.belvolio.home.activity.TopNoticeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Gifts another user sent with "send notice" are kept as notices; Me shows the notices badge,
 * Notices shows the top one in its header and the normal one in its list, and Top notices lists
 * the top one.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftNoticeTest {

    /** Another phone, Bob, gives Cleo gifts in his room with "send notice" on. */
    private static void bobSendsNotices(StartPath path) throws Exception {
        String bob = "13800000032";
        // Bob is registered and completed on the test server, and the returned token is used for
        // all his calls below.
        String token = Accounts.registerCompleted(path.server, bob);
        Accounts.post("user_init", "nickName=Bob", token);
        // Cleo is added straight to the server, and her returned user id is the gift receiver.
        long cleo = path.server.addUser("13800000033", "Cleo", 2);
        // The new room's id is read from data.roomInfoBean.roomId in the room_create response.
        long room = Accounts.post("room_create", "roomCountryId=1&roomTagId=2&roomTitle=Night&roomType=1", token)
                .getAsJsonObject("data").getAsJsonObject("roomInfoBean").get("roomId").getAsLong();
        // Bob gets gold before gifting so both sends can be paid for.
        path.server.setGold(bob, 1000);
        // Sends goods ids "2" and "1" once each, to Cleo only, with sendNotice=true.
        for (String goodsId : new String[]{"2", "1"}) {
            Accounts.post("room_gift", "goodsId=" + goodsId + "&goodsNum=1&roomId=" + room + "&toUserIds=" + cleo
                    + "&allMic=false&sendNotice=true", token);
        }
    }

    private static String firstRowText(RecyclerView list) {
        // Rows are bound after the list's data arrives, so reading child 0 before this wait could
        // find no child.
        MainLooper.await("a notice row", () -> list.getChildCount() > 0);
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void giftNoticesShowInNoticesAndTopNotices() throws Exception {
        try (StartPath path = new StartPath()) {
            bobSendsNotices(path);
            // The viewer is a third phone, neither the giver nor the receiver.
            MainActivity main = path.home("13800000031");
            path.click(R.id.tab_me);
            View badge = main.findViewById(R.id.second_badge_image);
            MainLooper.await("the notices badge", () -> badge.getVisibility() == View.VISIBLE);

            path.click(R.id.second_layout);
            AppNoticeActivity notices = path.next(AppNoticeActivity.class);
            TextView header = notices.findViewById(R.id.tv_notice_content);
            // Waits for the header to show "Castle", then checks that it also names both the giver
            // and the receiver.
            MainLooper.await("the top notice", () -> header.getText().toString().contains("Castle"));
            assertTrue(header.getText().toString().contains("Bob"));
            assertTrue(header.getText().toString().contains("Cleo"));
            String normal = firstRowText(notices.findViewById(R.id.rcl_gift_list));
            // The row text is passed as the failure message so a mismatch shows what was on
            // screen.
            assertTrue(normal, normal.contains("Bob") && normal.contains("Rose"));

            path.click(R.id.tv_top_notice_more);
            TopNoticeActivity top = path.next(TopNoticeActivity.class);
            RecyclerView topList = top.findViewById(R.id.rcl_gift_list);
            String first = firstRowText(topList);
            assertTrue(first, first.contains("Castle") && first.contains("Cleo"));
            // Top notices holds exactly one entry, although two gifts were sent.
            assertEquals(1, topList.getAdapter().getItemCount());
        }
    }
}
