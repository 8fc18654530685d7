package com.belvolio.room.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.Accounts;
import com.belvolio.MainLooper;
import com.belvolio.R;
import com.belvolio.StartPath;
import com.belvolio.fragment.LuckyPoolAltFragment;
import com.belvolio.fragment.LuckyPoolFragment;
import com.belvolio.home.activity.MainActivity;
import com.belvolio.room.gift.model.TurntableEvent;
import com.belvolio.room.view.PlaneDialog;
import com.lee.module_base.api.bean.login.UserBean;
import com.lee.module_base.api.bean.room.WinnerResultBean;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.manager.WinnerManager;
import com.lee.module_base.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Room games from the app's start, in another user's room entered from home's list: a lucky draw
 * paid from gold whose symbols the synthesis screen then counts; a super winner stake refused for
 * too little gold, then a game made and kept, started once a second player joins, or left by its
 * creator, who has the stake back; the dating plane offered when its cool-down is over.
 * In the user's own room, the menu's Turntable opens the same lucky draw.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class RoomGamesTest {
    private static final String PHONE = "13800000001";

    @After
    public void leave() {
        AudioRoomManager.getInstance().leaveRoom();
    }

    private static RoomActivity enter(StartPath path) throws Exception {
        Accounts.createRoom(path.server, "13800000009", "Game night");
        path.home(PHONE);
        return RoomEntry.fromHome(path, "Game night");
    }

    /** The user, holding this much gold, in Game night opens the lucky draw from its side widget; gives it once its pool shows. */
    private static DialogFragment luckyDraw(StartPath path, int gold) throws Exception {
        RoomActivity room = enter(path);
        path.server.setGold(PHONE, gold);
        path.click(R.id.toolbar2_lucky);
        DialogFragment lucky = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("lucky");
        MainLooper.await("the pool", () -> go(lucky, LuckyPoolFragment.class) != null);
        return lucky;
    }

    @Test
    public void aLuckyDrawIsPaidFromGoldAndItsSymbolsCountForSynthesis() throws Exception {
        try (StartPath path = new StartPath()) {
            DialogFragment lucky = luckyDraw(path, 1000);
            RoomActivity room = (RoomActivity) lucky.getActivity();
            // each prize shows its picture
            RecyclerView pool = (RecyclerView) go(lucky, LuckyPoolFragment.class).getParent().getParent();
            MainLooper.await("the prizes' pictures", () -> {
                boolean shown = true;
                for (int i = 0; i < pool.getChildCount(); i++) {
                    ImageView picture = pool.getChildAt(i).findViewById(R.id.iv_gift_icon);
                    shown &= i == 4 || picture.getDrawable() != null;
                }
                return shown;
            });
            go(lucky, LuckyPoolFragment.class).performClick();

            // the draw lands after its spin: the result shows the prize, the gold is paid and won
            Dialog result = result(lucky);
            path.save("lucky-result", result);
            RecyclerView prizes = result.findViewById(R.id.result_list);
            int won = Integer.parseInt(((TextView) prizes.getChildAt(0).findViewById(R.id.tv_score)).getText().toString());
            assertEquals(1000 - 20 + won, path.server.goldOf(PHONE));
            TextView gold = lucky.getDialog().findViewById(R.id.tv_gold);
            assertEquals(String.valueOf(1000 - 20 + won), gold.getText().toString());
            int symbols = 0;
            for (int id : new int[]{R.id.lucky_result_count1, R.id.lucky_result_count2, R.id.lucky_result_count3}) {
                symbols += Integer.parseInt(((TextView) result.findViewById(id)).getText().toString());
            }
            assertEquals(1, symbols);
            result.dismiss();

            lucky.getDialog().findViewById(R.id.txtShenzuBtn).performClick();
            ShadowLooper.idleMainLooper();
            DialogFragment house = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("house");
            RecyclerView recipes = house.getDialog().findViewById(R.id.rv_synthesis_gift_list);
            MainLooper.await("the recipes", () -> recipes.getAdapter().getItemCount() == 2);
            // the symbols held come with the user's profile, which may answer after the recipes
            MainLooper.await("the symbol held", () -> {
                int held = 0;
                for (int id : new int[]{R.id.tv_1st_symbol, R.id.tv_2nd_symbol, R.id.tv_3rd_symbol}) {
                    held += Integer.parseInt(((TextView) house.getDialog().findViewById(id)).getText().toString());
                }
                return held == 1;
            });
        }
    }

    @Test
    public void aPrinceTurnsTheLuckyDrawNoticesOffAndTheNextStartRestoresTheSession() throws Exception {
        try (StartPath path = new StartPath()) {
            // a million gold spent on gifts makes a Prince (noble 7), to whom the lucky draw offers its notice box
            long roomId = Accounts.createRoom(path.server, "13800000009", "Game night");
            String me = Accounts.registerCompleted(path.server, PHONE);
            path.server.setGold(PHONE, 1_000_480);
            Accounts.post("room_gift", "goodsId=2&goodsNum=1924&roomId=" + roomId + "&toUserIds=" + path.server.account("13800000009").get("userId"), me);
            path.home(PHONE);
            RoomActivity room = RoomEntry.fromHome(path, "Game night");
            // opened once: the room reshows one dialog whose old view model hands its last update on again, so a
            // reopened box reads off or on by whether find_turntable_notice answers before it starts
            path.click(R.id.toolbar2_lucky);
            DialogFragment lucky = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("lucky");
            MainLooper.await("the pool", () -> go(lucky, LuckyPoolFragment.class) != null);
            CheckBox notices = lucky.getDialog().findViewById(R.id.cb_bonus);
            MainLooper.await("the notice box", () -> notices.isShown() && !notices.isChecked());
            notices.setPressed(true);
            notices.performClick();
            // the finger lifts, as after a real tap: a box left pressed sends the dialog's own later setChecked on as taps
            notices.setPressed(false);
            MainLooper.await("the notices off", () -> Boolean.FALSE.equals(path.server.account(PHONE).get("turntableNotice")));
            path.save("lucky-notices-off", lucky.getDialog());
            lucky.dismiss();
            ShadowLooper.idleMainLooper();

            // the next start restores the session from the kept sign-in (self_info reads the switch back)
            UserBean before = UserManager.getInstance().getUserBean();
            path.launch();
            path.next(MainActivity.class);
            // (a user answer asked for before the switch may still land first, with the notices on)
            MainLooper.await("the session restored with the notices off", () -> UserManager.getInstance().getUserBean() != before
                    && !UserManager.getInstance().getUserBean().isTurntableNotice());
        }
    }

    @Test
    public void aGiftMadeOfTheDrawsSymbolsGoesToTheBag() throws Exception {
        try (StartPath path = new StartPath()) {
            DialogFragment lucky = luckyDraw(path, 2000);
            RoomActivity room = (RoomActivity) lucky.getActivity();
            // a hundred draws bring symbols of each kind
            page(lucky, LuckyPoolFragment.class).findViewById(R.id.tv_draw_third).performClick();
            go(lucky, LuckyPoolFragment.class).performClick();
            result(lucky).dismiss();

            lucky.getDialog().findViewById(R.id.txtShenzuBtn).performClick();
            ShadowLooper.idleMainLooper();
            RecyclerView recipes = ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("house")).getDialog().findViewById(R.id.rv_synthesis_gift_list);
            MainLooper.await("the recipes", () -> recipes.getChildCount() == 2);
            recipes.getChildAt(0).performClick(); // the rose: one symbol of each kind
            ShadowLooper.idleMainLooper();
            Dialog make = ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("house")).getDialog();
            View synthesise = make.findViewById(R.id.synthesis_btn);
            MainLooper.await("symbols enough", synthesise::isEnabled);
            path.save("synthesis-rose", make);
            synthesise.performClick();
            MainLooper.await("the rose in the bag", () -> path.server.backpackOf(PHONE).getOrDefault(1L, 0) == 1);
        }
    }

    @Test
    public void theOwnersMenuTurntableOpensTheLuckyDrawAndADrawIsMade() throws Exception {
        try (StartPath path = new StartPath()) {
            Accounts.createRoom(Accounts.registerCompleted(path.server, PHONE), "My night");
            path.home(PHONE);
            RoomActivity room = RoomEntry.fromHome(path, "My night");
            path.server.setGold(PHONE, 1000);
            room.findViewById(R.id.avatarButton).performClick();
            InRoom.tap(room.findViewById(R.id.rcv_menu), room.getString(R.string.room_turntable));
            DialogFragment lucky = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("lucky");
            MainLooper.await("the pool", () -> go(lucky, LuckyPoolFragment.class) != null);
            // the Turntable again while the draw is open keeps the one dialog
            EventBus.getDefault().post(new TurntableEvent());
            ShadowLooper.idleMainLooper();
            assertTrue(lucky.getDialog().isShowing());
            go(lucky, LuckyPoolFragment.class).performClick();
            result(lucky);
            String me = SPUtils.getInstance().getString("user_token");
            assertEquals(1, Accounts.post("turntable_history", "", me).getAsJsonObject("data").get("total").getAsInt());
        }
    }

    /** Enters the room and opens the lucky draw's gift pool page. */
    private static DialogFragment giftPool(StartPath path) throws Exception {
        RoomActivity room = enter(path);
        path.click(R.id.toolbar2_lucky);
        DialogFragment lucky = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("lucky");
        InRoom.tapWord(lucky.getDialog().getWindow().getDecorView(), room.getString(R.string.new_lucky_title));
        MainLooper.await("the pool", () -> go(lucky, LuckyPoolAltFragment.class) != null);
        return lucky;
    }

    @Test
    public void theGiftPoolGivesOneFreeDrawADay() throws Exception {
        try (StartPath path = new StartPath()) {
            DialogFragment lucky = giftPool(path);
            // with no gold, the one draw is free: its price reads 0 by the free count
            View pool = page(lucky, LuckyPoolAltFragment.class);
            TextView free = pool.findViewById(R.id.tv_free_count);
            TextView one = pool.findViewById(R.id.tv_price_one);
            assertEquals("1 0", free.getText() + " " + one.getText());
            go(lucky, LuckyPoolAltFragment.class).performClick();
            result(lucky);
            path.save("lucky-free-draw", ShadowDialog.getLatestDialog());
            assertEquals("100", one.getText().toString());
            String me = SPUtils.getInstance().getString("user_token");
            assertEquals(1, Accounts.post("turntable_history", "", me).getAsJsonObject("data").get("total").getAsInt());
            assertEquals(0, Accounts.post("turntable_info", "type=6", me).getAsJsonObject("data").get("freeNum").getAsInt());
        }
    }

    @Test
    public void aFreeDrawTakenElsewhereIsRefusedAndThePoolStillDraws() throws Exception {
        try (StartPath path = new StartPath()) {
            DialogFragment lucky = giftPool(path);
            // the day's free draw is taken on another device, so the one still offered here is refused
            String me = SPUtils.getInstance().getString("user_token");
            int id = Accounts.post("turntable_info", "type=6", me).getAsJsonObject("data").get("id").getAsInt();
            Accounts.post("turntable_start_free_newest", "turntableId=" + id, me);
            path.server.setGold(PHONE, 1000);
            go(lucky, LuckyPoolAltFragment.class).performClick();
            TextView one = page(lucky, LuckyPoolAltFragment.class).findViewById(R.id.tv_price_one);
            MainLooper.await("the free draw refused", () -> "100".contentEquals(one.getText()));
            // the next tap is a paid draw
            go(lucky, LuckyPoolAltFragment.class).performClick();
            result(lucky);
            assertEquals(2, Accounts.post("turntable_history", "", me).getAsJsonObject("data").get("total").getAsInt());
        }
    }

    @Test
    public void aSuperWinnerStakeNeedsTheGoldAndTheGameIsKept() throws Exception {
        try (StartPath path = new StartPath()) {
            RoomActivity room = enter(path);
            path.click(R.id.toolbar2_winner);
            path.click(R.id.textViewCreate);
            // too little gold: the recharge offer
            Dialog[] shown = new Dialog[1];
            MainLooper.await("the recharge offer", () -> (shown[0] = ShadowDialog.getLatestDialog()) != null && shown[0].isShowing()
                    && shown[0].findViewById(com.lee.module_base.R.id.tv_sure_dialog) != null);
            Dialog offer = shown[0];
            assertEquals(room.getString(R.string.to_recharge), ((TextView) offer.findViewById(com.lee.module_base.R.id.tv_sure_dialog)).getText().toString());
            assertEquals(0, path.server.goldOf(PHONE));
            offer.dismiss();

            path.server.setGold(PHONE, 500);
            Thread.sleep(1000); // Create takes one tap a second
            path.click(R.id.textViewCreate);
            View game = room.winnerSlice.getRootView();
            TextView players = game.findViewById(R.id.tv_count);
            MainLooper.await("the game", () -> players.isShown() && "1/10".contentEquals(players.getText()));
            assertEquals("200", ((TextView) game.findViewById(R.id.tv_gold)).getText().toString());
            assertEquals(300, path.server.goldOf(PHONE));
            path.save("winner-game", null);
        }
    }

    /** The user, given 500 gold, creates a super winner game in Game night; gives the game's view. */
    private static View createGame(StartPath path, RoomActivity room) throws Exception {
        path.server.setGold(PHONE, 500);
        path.click(R.id.toolbar2_winner);
        path.click(R.id.textViewCreate);
        return room.winnerSlice.getRootView();
    }

    /** The user's super winner game in Game night, which the room's owner joins on his phone; gives the game's view once it counts two. */
    private static View gameOfTwo(StartPath path, RoomActivity room) throws Exception {
        View game = createGame(path, room);
        TextView players = game.findViewById(R.id.tv_count);
        MainLooper.await("the game", () -> players.isShown() && "1/10".contentEquals(players.getText()));
        String owner = Accounts.signIn(path.server, "13800000009");
        path.server.setGold("13800000009", 500);
        String roomId = "roomId=" + AudioRoomManager.getInstance().getRoomId();
        String id = Accounts.post("query_new_super_winner", roomId, owner).getAsJsonObject("data").get("superWinnerId").getAsString();
        Accounts.post("join_new_super_winner", roomId + "&superWinnerId=" + id, owner);
        MainLooper.await("two players", () -> "2/10".contentEquals(players.getText()));
        return game;
    }

    @Test
    public void theCreatorStartsTheSuperWinnerAsSoonAsASecondPlayerJoins() throws Exception {
        try (StartPath path = new StartPath()) {
            View game = gameOfTwo(path, enter(path));
            game.findViewById(R.id.btn_confirm).performClick();
            StartPath.awaitDialog(com.lee.module_base.R.id.tv_sure_dialog).findViewById(com.lee.module_base.R.id.tv_sure_dialog).performClick();
            MainLooper.await("the game started", () -> {
                WinnerResultBean started = WinnerManager.getInstance().getWinnerResultBean();
                return started != null && started.getState() == 1;
            });
        }
    }

    @Test
    public void theCreatorLeavesTheSuperWinnerByTheStakeAndHasItBack() throws Exception {
        try (StartPath path = new StartPath()) {
            View game = createGame(path, enter(path));
            TextView stake = game.findViewById(R.id.tv_cost);
            MainLooper.await("the stake", () -> stake.isShown() && "+200".contentEquals(stake.getText()));
            assertEquals(300, path.server.goldOf(PHONE));
            stake.performClick();
            StartPath.awaitDialog(com.lee.module_base.R.id.tv_sure_dialog).findViewById(com.lee.module_base.R.id.tv_sure_dialog).performClick();
            // the game is called off and the stake comes back
            MainLooper.await("the game called off", () -> !game.isShown() && path.server.goldOf(PHONE) == 500);
        }
    }

    @Test
    public void aStartedSuperWinnerSpinsAndFlashesTheWinnersCard() throws Exception {
        try (StartPath path = new StartPath()) {
            RoomActivity room = enter(path);
            View game = gameOfTwo(path, room);
            // closed and opened again, the game is read afresh and can start
            path.click(R.id.img_close);
            path.click(R.id.toolbar2_winner);
            MainLooper.await("the game read again", () -> {
                WinnerResultBean again = WinnerManager.getInstance().getWinnerResultBean();
                return again != null && again.getJoinSortList() != null && again.getJoinSortList().size() == 2;
            });
            game.findViewById(R.id.btn_confirm).performClick();
            StartPath.awaitDialog(com.lee.module_base.R.id.tv_sure_dialog).findViewById(com.lee.module_base.R.id.tv_sure_dialog).performClick();
            // the wheel spins, then the winner's card shows with its flashing icon
            ImageView flash = game.findViewById(R.id.img_spin);
            MainLooper.await("the card's flash", () -> {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                return game.findViewById(R.id.layout_nick).isShown() && flash.getDrawable() != null;
            });
        }
    }

    @Test
    public void theDatingPlaneIsOfferedWhenItsCoolDownIsOver() throws Exception {
        try (StartPath path = new StartPath()) {
            RoomActivity room = enter(path);
            // the plane is for users on a seat
            shadowOf(room.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
            RoomChatTest.seat(room, "2").performClick();
            MainLooper.await("the plane", () -> room.findViewById(R.id.toolbar2_plane).isShown());
            path.click(R.id.toolbar2_plane);
            MainLooper.await("the plane dialog", () -> room.getSupportFragmentManager().findFragmentByTag("plane") instanceof PlaneDialog);
            Fragment plane = room.getSupportFragmentManager().findFragmentByTag("plane");
            assertTrue(((DialogFragment) plane).getDialog().isShowing());
            path.save("plane", ((DialogFragment) plane).getDialog());
        }
    }

    /** The Go of the lucky draw's pool on this page, once its prizes show. */
    private static View go(DialogFragment lucky, Class<? extends Fragment> pool) {
        View page = page(lucky, pool);
        RecyclerView grid = page == null ? null : page.findViewById(R.id.recyclerView);
        return grid != null && grid.getChildCount() == 9 ? grid.getChildAt(4).findViewById(R.id.svg_lucky) : null;
    }

    /** The draw's result, shown over the lucky draw once its spin has run. */
    private static Dialog result(DialogFragment lucky) {
        Dialog[] shown = new Dialog[1];
        MainLooper.await("the draw's result", () -> {
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            shown[0] = ShadowDialog.getLatestDialog();
            return shown[0] != lucky.getDialog() && shown[0].isShowing() && shown[0].findViewById(R.id.result_list) != null;
        });
        return shown[0];
    }

    /** The view of the lucky draw's page of this class, or null while it has none. */
    private static View page(DialogFragment lucky, Class<? extends Fragment> pool) {
        for (Fragment page : lucky.getChildFragmentManager().getFragments()) {
            if (pool.isInstance(page)) {
                return page.getView();
            }
        }
        return null;
    }
}
