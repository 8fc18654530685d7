/*
 * Runs the app end to end: a fixture on the test server builds two rooms with gifts, the user
 * signs in, opens the first room from home's list, taps the header's contribution entry and waits
 * until the rank screen lists exactly that room's givers. Gifts supplies the fixture, draws frames
 * so the rank pager settles on its page, and finds only views that are actually on screen.
 */
package com.belvolio.rank;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.MainLooper;
import com.belvolio.R;
import com.belvolio.StartPath;
import com.belvolio.home.activity.MainActivity;
import com.belvolio.room.activity.RoomActivity;
import com.belvolio.room.activity.RoomRankActivity;
import com.lee.module_base.base.manager.AudioRoomManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A room's contribution rank: from the room's header, what each user gave in this room today,
 * highest first; gifts given in another room don't count.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomRankTest {
    private static final String PHONE = "13800000061";

    @Test
    public void theRoomRankTotalsWhatWasGivenInTheRoom() throws Exception {
        try (StartPath path = new StartPath()) {
            // Index 0 is the Evening room, which received a castle and three roses; the five roses
            // given in Night must not show up in its rank.
            long room = Gifts.eveningAndNight(path.server)[0];

            MainActivity home = path.home(PHONE);
            RecyclerView rooms = home.findViewById(R.id.recyclerView);
            MainLooper.await("the rooms", () -> rooms.getChildCount() > 0);
            // The next wait confirms that this first row leads into the Evening room before the
            // header is tapped.
            rooms.getChildAt(0).performClick();
            RoomActivity inRoom = path.next(RoomActivity.class);
            try {
                // The contribution click only means something once the room manager reports the
                // Evening room's id.
                MainLooper.await("in Lily's room", () -> AudioRoomManager.getInstance().getRoomId() == room);
                path.click(R.id.week_contribution);
                RoomRankActivity rank = path.next(RoomRankActivity.class);
                MainLooper.await("today's givers", () -> {
                    Gifts.frame(rank);
                    // Every attempt draws a frame first so the pager can move to its page; the
                    // expected order is highest first, the castle's 520 above three roses' 30.
                    return rows(rank).equals(List.of("Nia 520", "Mark 30"));
                });
            } finally {
                // Leaving in finally keeps the shared room manager from carrying this room into
                // later tests, even when a wait fails.
                AudioRoomManager.getInstance().leaveRoom();
            }
        }
    }

    /** The rows of the rank list on screen: name and what they gave. */
    private static List<String> rows(RoomRankActivity rank) {
        List<String> rows = new ArrayList<>();
        // Looking only among on-screen views picks the list on the shown page rather than lists on
        // the pages beside it; if no list is found yet, rows is empty and the wait tries again.
        RecyclerView list = (RecyclerView) Gifts.onScreen(rank.getWindow().getDecorView(), R.id.rcl_view);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_nick_name)).getText() + " "
                    + ((TextView) list.getChildAt(i).findViewById(R.id.tv_rich_value)).getText());
        }
        return rows;
    }
}
