/*
 * Drives the dress-up store, my dress-up and the car mall under Robolectric, against the server
 * that StartPath holds. Tests tap real views, then check gold and ownership both on screen and
 * through the server's HTTP API. Each test sets up its account through Store.open or the Friends
 * helpers, and polls with MainLooper.await until the expected text or server state shows before
 * going on. The gift and car tests pick a friend on the contacts screen and hand the pick back
 * with Pick.returnResult. The car test then acts as the friend over HTTP, using the ask id read
 * from the chat.
 */
package com.belvolio.dressup;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvolio.Accounts;
import com.belvolio.MainLooper;
import com.belvolio.R;
import com.belvolio.StartPath;
import com.belvolio.account.Me;
import com.belvolio.account.Pick;
import com.belvolio.chat.item.MessageItem;
import com.belvolio.friend.Friends;
import com.belvolio.friend.activity.ContactsActivity;
import com.belvolio.rank.Gifts;
import com.belvolio.user.activity.CarMallActivity;
import com.belvolio.user.activity.DressUpActivity;
import com.belvolio.user.activity.MyDressUpActivity;
import com.google.gson.JsonObject;
import com.lee.module_base.base.manager.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import io.rong.imlib.model.Message;

/**
 * The dress-up store: an avatar frame of the server's catalogue is bought with gold (the server
 * takes its price), shows up in my dress-up, and once worn is kept as the user's current dress;
 * given to a friend, it is the friend's; renewed, it lasts longer; a noble pays less for it. A car
 * asked of a friend in the car mall is theirs to give against the ask.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class DressUpStoreTest {
    /**
     * The user's login; the second phone is the friend in the gift and car tests.
     */
    private static final String PHONE = "13800000071";
    private static final String FRIEND = "13800000072";

    @Test
    public void aFrameBoughtWithGoldIsWornByTheUser() throws Exception {
        try (StartPath path = new StartPath()) {
            DressUpActivity store = Store.open(path, PHONE, 1000);
            View root = store.getWindow().getDecorView();
            // The catalogue fills in after the screen opens, and Store.cell scrolls the lists on
            // each miss, so polling it also brings the row into view.
            MainLooper.await("the avatar frames", () -> Store.cell(root, "Silver wreath") != null);
            Store.cell(root, "Silver wreath").findViewById(R.id.tv_goods_buy).performClick();
            // The buy button only opens a confirm dialog; its sure button is the tap that spends
            // the gold.
            StartPath.awaitDialog(com.lee.module_base.R.id.tv_sure_dialog).findViewById(com.lee.module_base.R.id.tv_sure_dialog).performClick();
            TextView gold = store.findViewById(R.id.tv_topup);
            // The account started with 1000, so 900 means the frame cost 100; the top bar and the
            // server must both show it.
            MainLooper.await("the gold left", () -> "900".contentEquals(gold.getText()));
            assertEquals(900, path.server.goldOf(PHONE));

            path.click(R.id.tv_my_dress_up);
            MyDressUpActivity mine = path.next(MyDressUpActivity.class);
            View mineRoot = mine.getWindow().getDecorView();
            MainLooper.await("the frame owned", () -> Store.cell(mineRoot, "Silver wreath") != null);
            Store.cell(mineRoot, "Silver wreath").performClick();
            // Tapping the owned cell brings up a Wear text; once Wear is tapped, a Take off text
            // appears, which shows that wearing went through.
            MainLooper.await("the frame picked", () -> Store.shown(mineRoot, mine.getString(R.string.dress_pack_wear)) != null);
            Store.shown(mineRoot, mine.getString(R.string.dress_pack_wear)).performClick();
            MainLooper.await("the frame worn", () -> Store.shown(mineRoot, mine.getString(R.string.dress_pack_take_off)) != null);
            // the user's current dress, read back from the server, wears it
            MainLooper.await("the frame on the user", () -> UserManager.getInstance().getUserBean().getDressCurrent().getHeadPendantId() == 101);
            path.save("dress_up_worn", null);
        }
    }

    @Test
    public void aFrameGivenIsTheFriends() throws Exception {
        try (StartPath path = Friends.start()) {
            // Makes the two phones friends on the server and gives the friend's user id, used
            // later to read the friend's profile.
            long bea = Friends.befriend(path.server, PHONE, FRIEND);
            DressUpActivity store = Store.open(path, PHONE, 1000);
            View root = store.getWindow().getDecorView();
            MainLooper.await("the avatar frames", () -> Store.cell(root, "Silver wreath") != null);
            // The give tap opens the contacts list and row 0 is clicked right away, so the friend
            // fetch is awaited first.
            Friends.awaitFetched();
            Store.cell(root, "Silver wreath").findViewById(R.id.tv_goods_give).performClick();
            ContactsActivity contacts = path.next(ContactsActivity.class);
            Friends.row(contacts.findViewById(R.id.friend_list_rlv), 0).findViewById(io.rong.imlib.R.id.content).performClick();
            // Hands the friend chosen on the contacts screen back to the store, which then opens
            // the give dialog with the frame's art.
            Pick.returnResult(store, contacts);
            Dialog give = StartPath.awaitDialog(R.id.btn_use);
            MainLooper.await("the frame's art", () -> ((ImageView) give.findViewById(R.id.iv_user_pendant)).getDrawable() != null);
            path.save("dress_up_give", give);
            give.findViewById(R.id.btn_use).performClick();
            // Giving costs the giver the same 100 as buying: 1000 - 100 = 900.
            MainLooper.await("the frame paid", () -> path.server.goldOf(PHONE) == 900);

            // The friend's profile, read without a token, must list the given frame, goods id 101,
            // first among their head pendants.
            JsonObject beas = Accounts.post("user_profile", "userId=" + bea, null).getAsJsonObject("data");
            assertEquals(101, beas.getAsJsonObject("dressWarehouseHeadpendant").getAsJsonObject("data")
                    .getAsJsonArray("currrentBeans").get(0).getAsJsonObject().get("goodsId").getAsInt());
            // the giver's wallet history: 100 gold out to a friend's backpack (23)
            JsonObject moved = Accounts.post("balance_history", "page=1&pageSize=10", Accounts.registerCompleted(path.server, PHONE))
                    .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
            // Both values go into one string, so a failure shows balance and consume type
            // together, e.g. "100 23".
            assertEquals("100 23", moved.get("balance").getAsInt() + " " + moved.get("consumeType").getAsInt());
        }
    }

    @Test
    public void aFrameRenewedLastsADayMoreForItsPrice() throws Exception {
        try (StartPath path = new StartPath()) {
            String token = Accounts.registerCompleted(path.server, PHONE);
            path.server.setGold(PHONE, 100);
            // Buying over HTTP with exactly the price gives a frame that starts at 7 days;
            // Store.open then resets the gold to 1000.
            Accounts.post("buy_dress_mall", "dressId=1", token); // the silver wreath: 7 days for 100
            Store.open(path, PHONE, 1000);
            path.click(R.id.tv_my_dress_up);
            MyDressUpActivity mine = path.next(MyDressUpActivity.class);
            View root = mine.getWindow().getDecorView();
            MainLooper.await("the frame owned", () -> Store.cell(root, "Silver wreath") != null);
            Store.cell(root, "Silver wreath").performClick();
            MainLooper.await("the frame picked", () -> Store.shown(root, mine.getString(R.string.dress_pack_detail)) != null);
            // The detail text of the owned frame opens the renew dialog, whose sure button pays
            // for one more day.
            Store.shown(root, mine.getString(R.string.dress_pack_detail)).performClick();
            Dialog renew = StartPath.awaitDialog(R.id.tv_sure_button);
            MainLooper.await("the frame's art", () -> ((ImageView) renew.findViewById(R.id.iv_user_pendant)).getDrawable() != null);
            path.save("dress_up_renew", renew);
            renew.findViewById(R.id.tv_sure_button).performClick();
            // one day more, at the frame's price for its days (100 / 7, rounded up)
            MainLooper.await("8 days", () -> Store.shown(root, mine.getString(R.string.ban_days_format, "8")) != null);
            // 100 / 7 is about 14.3, rounded up to 15; 1000 - 15 = 985.
            assertEquals(985, path.server.goldOf(PHONE));
        }
    }

    @Test
    public void aNoblePaysTheStoresDiscount() throws Exception {
        try (StartPath path = new StartPath()) {
            Gifts.castlesToLily(path.server, PHONE, 6); // 3120 gold given: the second noble level, 95% in the store
            DressUpActivity store = Store.open(path, PHONE, 1000);
            View root = store.getWindow().getDecorView();
            // Waits for both the frame and a shown 95% label, so the discount has reached the
            // store before the buy.
            MainLooper.await("the frames at 95%", () -> Store.cell(root, "Silver wreath") != null && Store.shown(root, "95%") != null);
            Store.cell(root, "Silver wreath").findViewById(R.id.tv_goods_buy).performClick();
            Dialog confirm = StartPath.awaitDialog(com.lee.module_base.R.id.tv_sure_dialog);
            // The confirm text is the discount prefix string followed by the rate, here 95.
            assertEquals(store.getString(R.string.use_discount_after) + "95",
                    ((TextView) confirm.findViewById(com.lee.module_base.R.id.tv_content_dialog_2)).getText().toString());
            confirm.findViewById(com.lee.module_base.R.id.tv_sure_dialog).performClick();
            // 95% of 100 is 95; 1000 - 95 = 905.
            MainLooper.await("the discounted price paid", () -> path.server.goldOf(PHONE) == 905);
        }
    }

    @Test
    public void aCarAskedOfAFriendIsGivenAgainstTheAsk() throws Exception {
        try (StartPath path = Friends.start()) {
            long bea = Friends.befriend(path.server, PHONE, FRIEND);
            // The car mall is reached from the Me tab's fourth row through Me.row.
            CarMallActivity mall = Me.row(path, path.home(PHONE), R.id.fourth_layout, CarMallActivity.class);
            View root = mall.getWindow().getDecorView();
            MainLooper.await("the cars", () -> Store.cell(root, "City scooter") != null);
            Friends.awaitFetched();
            // useBtn on a car asks a friend for it; the friend is picked on the contacts screen
            // just as for a gift.
            Store.cell(root, "City scooter").findViewById(R.id.useBtn).performClick();
            ContactsActivity contacts = path.next(ContactsActivity.class);
            Friends.row(contacts.findViewById(R.id.friend_list_rlv), 0).findViewById(io.rong.imlib.R.id.content).performClick();
            Pick.returnResult(mall, contacts);
            // The ask shows up as a message in the chat with the friend, and askTo reads its ask
            // id; the poll ends once one is found.
            MainLooper.await("the ask in the chat with Bea", () -> askTo(bea) != null);

            // Bea gives the car against the ask her chat shows
            path.server.setGold(FRIEND, 1000);
            // The asker's user id as the server keeps it, sent as the receiver of the car.
            Object ann = path.server.account(PHONE).get("userId");
            // The friend, now holding 1000 gold, sends dress 11 to the asker with that ask id as
            // the message id, so the gift answers the ask.
            Accounts.post("send_dress_mall", "dressId=11&friendUserId=" + ann + "&messageId=" + askTo(bea), Accounts.registerCompleted(path.server, FRIEND));
            // The asker's car warehouse must then hold goods 601 first.
            assertEquals(601, Accounts.post("user_profile", "userId=" + ann, null).getAsJsonObject("data").getAsJsonObject("carWarehouse")
                    .getAsJsonObject("data").getAsJsonArray("currrentBeans").get(0).getAsJsonObject().get("goodsId").getAsInt());
        }
    }

    /** The ask id the latest message the app keeps in the chat with this user carries, or null. */
    private static String askTo(long userId) {
        // Null while no message is kept yet; the car test's MainLooper.await polls until it is
        // not.
        Message latest = Friends.latestMessage(userId);
        return latest == null ? null : MessageItem.fromMessage(latest).messageId2;
    }
}
