/*
 * Registers a new account through StartPath and opens the Messages tab. The test waits for the
 * conversation adapter to hold a row with itemType 3 whose last message is the
 * new_user_registe_tip text. It then scrolls that row into view and checks its bound content and
 * its nickname, which is the system_account string.
 */
package com.belvolio.notice;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.MainLooper;
import com.belvolio.R;
import com.belvolio.StartPath;
import com.belvolio.adapter.MessageAdapter;
import com.belvolio.chat.item.ConversationItem;
import com.belvolio.home.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/**
 * A new account's IM connects with the token the server issues (third_token), and the
 * welcome from the System account shows in the Messages tab's System row.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeMessageTest {

    @Test
    public void aNewAccountFindsTheWelcomeInTheSystemRow() throws Exception {
        try (StartPath path = new StartPath()) {
            // newAccountHome goes through registration rather than logging in an existing phone,
            // so the welcome is sent for this account.
            MainActivity main = path.newAccountHome("13800000021");
            path.click(R.id.tab_message);
            RecyclerView list = main.findViewById(R.id.recycler_view);
            String welcome = main.getString(com.lee.module_base.R.string.new_user_registe_tip);
            // A one-element array lets the lambda record the matching index for use after the
            // wait.
            int[] system = {-1};
            MainLooper.await("the System row", () -> {
                List<ConversationItem> rows = ((MessageAdapter) list.getAdapter()).getData();
                for (int i = 0; i < rows.size(); i++) {
                    // A row matches only if both its itemType and its lastMessage agree; if
                    // several match, the last index found is kept.
                    if (rows.get(i).itemType == 3 && welcome.equals(rows.get(i).lastMessage)) {
                        system[0] = i;
                    }
                }
                return system[0] >= 0;
            });
            // Scrolling is needed because findViewHolderForAdapterPosition returns null for a
            // position that has no bound view.
            list.scrollToPosition(system[0]);
            ShadowLooper.idleMainLooper();
            View row = list.findViewHolderForAdapterPosition(system[0]).itemView;
            assertEquals(welcome, ((TextView) row.findViewById(R.id.tv_message_content)).getText().toString());
            // The row's nickname must be the system_account string.
            assertEquals(main.getString(com.lee.module_base.R.string.system_account),
                    ((TextView) row.findViewById(R.id.tv_message_nick_name)).getText().toString());
        }
    }
}
