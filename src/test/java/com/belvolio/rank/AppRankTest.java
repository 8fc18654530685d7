/*
 * Checks the rank screens against gifts recorded on the test server. The Gifts helpers set up
 * people, rooms and gifts, and StartPath opens the home screen. The home rank ticker leads to
 * RanksActivity, where podium() reads the visible user places and rooms() reads the room cards.
 * tab() finds a tab's clickable view by its title. Each on-screen read is repeated inside
 * MainLooper.await until it matches.
 */
package com.belvolio.rank;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.belvolio.Accounts;
import com.belvolio.MainLooper;
import com.belvolio.R;
import com.belvolio.StartPath;
import com.belvolio.home.activity.MainActivity;
import com.belvolio.home.activity.RanksActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The app's rank lists, totalled by the server from the room gifts it keeps: the home ticker
 * shows who gave most today, and opens the ranks, where wealth lists the givers and charm the
 * receivers, highest first; the room rank lists the rooms by what was given in them.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRankTest {
    /**
     * The viewing phone, which neither gives nor receives any of the gifts.
     */
    private static final String PHONE = "13800000051";

    @Test
    public void theRanksTotalTodaysGiftsByGiverAndReceiver() throws Exception {
        try (StartPath path = new StartPath()) {
            // Ids in the order Lily, Mark, Nia.
            long[] lilyMarkNia = Gifts.people(path.server);
            long room = Accounts.createRoom(path.server, Gifts.LILY, "Evening");
            // The expected totals follow from these three gifts. Given: Lily 2 roses = 20, Mark 1
            // rose = 10, Nia 1 castle = 520. Received: Mark 20 + 520 = 540, Lily 10.
            Gifts.give(path.server, Gifts.LILY, room, Gifts.ROSE, 2, lilyMarkNia[1]);
            Gifts.give(path.server, Gifts.NIA, room, Gifts.CASTLE, 1, lilyMarkNia[1]);
            Gifts.give(path.server, Gifts.MARK, room, Gifts.ROSE, 1, lilyMarkNia[0]);

            MainActivity home = path.home(PHONE);
            ViewSwitcher ticker = home.findViewById(R.id.rankSwitcher);
            // The ticker is ready once the third avatar in its current view is visible, which
            // needs three givers.
            MainLooper.await("the wealth ticker", () -> ticker.getCurrentView().findViewById(R.id.iv_third_avatar).getVisibility() == View.VISIBLE);

            path.click(R.id.rankSwitcher);
            RanksActivity ranks = path.next(RanksActivity.class);
            // The first podium shown is wealth, givers from highest to lowest.
            MainLooper.await("the wealth podium", () -> podium(ranks).equals("Nia 520, Lily 20, Mark 10"));

            // The tab titled rank_type_day is the one whose podium the test then waits to show the
            // charm totals.
            tab(ranks.findViewById(R.id.tab_indicator), ranks.getString(R.string.rank_type_day)).performClick();
            MainLooper.await("the charm podium", () -> {
                // Each poll advances the main looper by 300 ms and calls Gifts.frame before
                // reading, so work the tab switch left pending has run.
                ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
                Gifts.frame(ranks);
                // There are only two receivers, so the third place is hidden and the text has two
                // entries.
                return podium(ranks).equals("Mark 540, Lily 10");
            });
        }
    }

    @Test
    public void theRoomRankOrdersRoomsByWhatWasGivenInThemToday() throws Exception {
        try (StartPath path = new StartPath()) {
            // Sets up the Evening and Night rooms and their gifts, which should total 550 and 50.
            Gifts.eveningAndNight(path.server);
            path.home(PHONE);
            path.click(R.id.rankSwitcher);
            RanksActivity ranks = path.next(RanksActivity.class);
            tab(ranks.findViewById(R.id.tab_indicator), ranks.getString(R.string.rank_copper_room)).performClick();
            MainLooper.await("the room podium", () -> {
                ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
                Gifts.frame(ranks);
                // Rooms are ordered by their gift total, highest first.
                return rooms(ranks).equals("Evening 550, Night 50");
            });
        }
    }

    /** The room podium on screen: the first room's name and score, then the second's. */
    private static String rooms(RanksActivity ranks) {
        // Builds "name score" pairs joined by ", ".
        StringBuilder shown = new StringBuilder();
        for (int id : new int[]{R.id.first_card_view, R.id.second_card_view}) {
            View card = Gifts.onScreen(ranks.getWindow().getDecorView(), id);
            // Gifts.onScreen gives null for a card not on screen, and such a card adds nothing.
            if (card != null) {
                // txt_from_name holds the room name and txt_vip its score.
                shown.append(shown.length() > 0 ? ", " : "").append(((TextView) card.findViewById(R.id.txt_from_name)).getText())
                        .append(' ').append(((TextView) card.findViewById(R.id.txt_vip)).getText());
            }
        }
        return shown.toString();
    }

    /** The indicator's tab with this title (the clickable view around the title). */
    private static View tab(View view, String title) {
        // Once the title's TextView is found, the walk climbs its parents until one has a click
        // listener, and that parent is returned.
        if (view instanceof TextView && title.contentEquals(((TextView) view).getText())) {
            while (!view.hasOnClickListeners()) {
                view = (View) view.getParent();
            }
            return view;
        }
        // Depth-first search in child order, so the first match found is returned.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = tab(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no TextView below this view carries the title.
        return null;
    }

    /** The podium on screen: each shown place's name and score. */
    private static String podium(RanksActivity ranks) {
        // Returns "" when the first place is not on screen yet, so the await condition fails and
        // is polled again.
        View head = Gifts.onScreen(ranks.getWindow().getDecorView(), R.id.first_rank_layout);
        if (head == null) {
            return "";
        }
        StringBuilder shown = new StringBuilder();
        // The other places are looked up under the first place's parent, so all three come from
        // the same on-screen podium rather than from the first matching id anywhere in the window.
        View places = (View) head.getParent();
        for (int id : new int[]{R.id.first_rank_layout, R.id.second_rank_layout, R.id.third_rank_layout}) {
            View place = places.findViewById(id);
            // Hidden places are left out; with two receivers, the charm podium reads "Mark 540,
            // Lily 10".
            if (place.getVisibility() == View.VISIBLE) {
                shown.append(shown.length() > 0 ? ", " : "")
                        .append(((TextView) place.findViewById(R.id.userNikeName)).getText())
                        .append(' ').append(((TextView) place.findViewById(R.id.get_rank_point)).getText());
            }
        }
        return shown.toString();
    }
}
