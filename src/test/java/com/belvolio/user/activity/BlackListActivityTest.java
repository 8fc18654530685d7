/*
 * Covers the black list screen against ServerRule's loopback answers: loading the list, unblocking
 * a ticked user from the toolbar, and emptying the list when a refresh finds no one.
 */
package com.belvolio.user.activity;

import static org.junit.Assert.assertEquals;

import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The black list: the blocked users are listed, and a ticked one is unblocked and leaves the list. */
@RunWith(RobolectricTestRunner.class)
public class BlackListActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void aTickedUserIsUnblocked() {
        // Two blocked users. Position 0 is Troll (300003) and position 1 is Spammer (300004).
        server.answers.put("black_list", ServerRule.ok("{\"page\":1,\"list\":["
                + "{\"userId\":\"300003\",\"nickName\":\"Troll\",\"surfing\":3003},"
                + "{\"userId\":\"300004\",\"nickName\":\"Spammer\",\"surfing\":3004}]}"));
        server.answers.put("security_cancel_black", ServerRule.ok("\"ok\""));
        BlackListActivity activity = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        // Two seconds of main-looper time let the first load fill the list.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        RecyclerView list = activity.findViewById(R.id.rv_list);
        assertEquals(2, list.getAdapter().getItemCount());

        // Ticks position 1, Spammer.
        CheckBox tick = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_choice);
        tick.setPressed(true);
        tick.performClick();
        // The toolbar menu sends the unblock request for the ticked users.
        activity.findViewById(R.id.toolbar).findViewById(R.id.toolBarMenu).performClick();
        ShadowLooper.idleMainLooper();

        // Only the ticked user's id is sent.
        assertEquals("userIds=300004", server.posted.get("security_cancel_black"));
        assertEquals(1, list.getAdapter().getItemCount());
        // The user left in the list is the one that was not ticked.
        assertEquals("Troll", activity.getAdapter().getData().get(0).getNickName());
    }

    @Test
    public void aRefreshThatFindsNoOneBlockedEmptiesTheList() {
        server.answers.put("black_list", ServerRule.ok("{\"page\":1,\"list\":["
                + "{\"userId\":\"300003\",\"nickName\":\"Troll\",\"surfing\":3003}]}"));
        BlackListActivity activity = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        RecyclerView list = activity.findViewById(R.id.rv_list);
        assertEquals(1, list.getAdapter().getItemCount());

        // unblocked meanwhile: the next pull-to-refresh finds no one
        server.answers.put("black_list", ServerRule.ok("{\"page\":1,\"list\":[]}"));
        ((SmartRefreshLayout) activity.findViewById(R.id.srl_refresh)).autoRefresh();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        // An empty answer replaces the list instead of being added to it.
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
