/*
 * Robolectric tests that drive a room screen's mic seats, and the user and friend lists opened
 * from it, against a server started for each test by StartPath or Friends.start and closed by
 * try-with-resources. Each test first sets up accounts, rooms, gold and friendships through
 * Accounts calls to that server. It then enters a room and clicks seats, menu choices and dialog
 * buttons, checking both the screen (seat names, badges, toasts) and the server's own records
 * (seat list, gold, invitations). Other people's actions are posted straight to the server with
 * their own tokens, so the screen only learns of them through the room's pushes. State changes are
 * waited for with await or MainLooper.await.
 */
package com.belvolio.room.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.Accounts;
import com.belvolio.MainLooper;
import com.belvolio.R;
import com.belvolio.StartPath;
import com.belvolio.fragment.InviteFragment;
import com.belvolio.friend.Friends;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lee.module_base.api.bean.friend.FriendInfoBean;
import com.lee.module_base.api.bean.room.RoomUsersBean;
import com.lee.module_base.api.message.chat.BaseChatMessage;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.utils.AppUtils;
import com.lee.module_base.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

/** The mic seats of a room entered from home's list; friends invited from an empty seat. */
public class RoomSeatsTest extends InRoom {
    /**
     * Sam, not the owner, takes an empty seat by clicking it, then leaves it through the mic
     * action on his own card.
     */
    @Test
    public void aSeatTakenInAnotherUsersRoomIsLeftFromOnesOwnCard() throws Exception {
        try (StartPath path = new StartPath()) {
            Accounts.createRoom(user(path.server, "13800000010", "Olga"), "Olga's room");
            user(path.server, PHONE, "Sam");
            // Both accounts exist before Sam enters, so Olga's room is already on his home list.
            RoomActivity room = enter(path, PHONE, "Olga's room");
            // the user lets the app use the microphone when it asks
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

            // A non-owner's click on an empty seat takes it; the RECORD_AUDIO grant just above is
            // what lets that go through on the test's shadow application.
            seat(room, 3).performClick();
            MainLooper.await("Sam on seat 3", () -> "Sam".equals(seatName(room, 3)));
            // The server's seat list is indexed from zero, so seat 3 is get(2); the same offset
            // holds for every seats(...) lookup below.
            assertEquals("Sam", seats(AudioRoomManager.getInstance().getRoomId())
                    .get(2).getAsJsonObject().getAsJsonObject("user").get("nickName").getAsString());

            seat(room, 3).performClick();
            // the card, once loaded, knows the seat Sam holds
            MainLooper.await("Sam's card", () -> room.findViewById(R.id.roleFlag).isShown());
            path.save("seats-own-card", null);
            room.findViewById(R.id.action_mic).performClick();
            // A freed seat shows its own number as its name, so seat 3 reads "3"; on the server
            // the entry loses its "user" key instead.
            MainLooper.await("seat 3 freed", () -> "3".equals(seatName(room, 3)));
            assertFalse(seats(AudioRoomManager.getInstance().getRoomId()).get(2).getAsJsonObject().has("user"));
        }
    }

    @Test
    public void aFriendRequestFromTheRoomsUsersThatFailsLeavesTheUserToAdd() throws Exception {
        try (StartPath path = new StartPath()) {
            // samInOlgasRoom returns Olga's token; her join_room call makes her one of the room's
            // users, so she has a row in the online list.
            String olga = samInOlgasRoom(path);
            Accounts.post("join_room", "roomId=" + AudioRoomManager.getInstance().getRoomId(), olga);
            path.click(R.id.ll_online_count);
            RoomOnlineActivity online = path.next(RoomOnlineActivity.class);
            RecyclerView list = online.findViewById(R.id.rv_user_list);
            String add = online.getString(R.string.add_buddy);
            assertEquals(add, ((TextView) row(list, "Olga").findViewById(R.id.room_user_state)).getText().toString());
            // the server can't be reached: the request fails and Olga is still to be added
            path.server.stop();
            row(list, "Olga").findViewById(R.id.room_user_state).performClick();
            await("the failure", () -> online.getString(R.string.request_fail).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(add, ((TextView) row(list, "Olga").findViewById(R.id.room_user_state)).getText().toString());
        }
    }

    @Test
    public void aSeatAnotherUserTakesShowsOnTheOwnersScreen() throws Exception {
        try (StartPath path = new StartPath()) {
            // Sam owns this room, so his seat clicks below open owner menus rather than seating
            // him.
            long roomId = Accounts.createRoom(user(path.server, PHONE, "Sam"), "Sam's room");
            RoomActivity room = enter(path, PHONE, "Sam's room");
            // Bob's seating is posted only once the room has a listener on the server, so there is
            // a screen to push the change to.
            await("the room's pushes", () -> path.server.listeners(roomId) > 0);

            // Bob is seated on the server from his own account; seat 3's name changes on Sam's
            // screen only through the push.
            bobSeated(path.server, roomId, 3);
            await("Bob on seat 3", () -> "Bob".equals(seatName(room, 3)));
        }
    }

    @Test
    public void theOwnerLocksASeatThenIsOfferedToUnlockIt() throws Exception {
        try (StartPath path = new StartPath()) {
            Accounts.createRoom(user(path.server, PHONE, "Sam"), "Sam's room");
            RoomActivity room = enter(path, PHONE, "Sam's room");

            // An owner's click on an empty seat opens a menu dialog instead of seating him; choose
            // picks one of its entries by its exact text.
            seat(room, 4).performClick();
            path.save("seats-owner-menu", StartPath.awaitDialog());
            choose(room.getString(R.string.lock));
            View lock = seat(room, 4).findViewById(R.id.mic_lock);
            MainLooper.await("seat 4 locked", () -> lock.getVisibility() == View.VISIBLE);
            // The server reports micState 2 for the locked seat here and 1 again after unlocking.
            assertEquals(2, seats(AudioRoomManager.getInstance().getRoomId()).get(3).getAsJsonObject().get("micState").getAsInt());

            seat(room, 4).performClick();
            choose(room.getString(R.string.un_lock));
            MainLooper.await("seat 4 open", () -> lock.getVisibility() != View.VISIBLE);
            assertEquals(1, seats(AudioRoomManager.getInstance().getRoomId()).get(3).getAsJsonObject().get("micState").getAsInt());

            // the owner's menu also names a seat and clears its picture
            seat(room, 5).performClick();
            // This menu label is formatted with an integer read from SPUtils under "MIC_NAME" (and
            // "MIC_URL" below), so the same formatting is needed for choose to match the text.
            choose(AppUtils.format(R.string.room_set_mic_name, SPUtils.getInstance().getInt("MIC_NAME")));
            Dialog name = StartPath.awaitDialog(R.id.tv_clear);
            path.save("seats-mic-name", name);
            // Cancelling leaves the seat unchanged; this part of the test only saves the two
            // dialogs.
            name.findViewById(R.id.tv_cancel).performClick();
            seat(room, 5).performClick();
            choose(AppUtils.format(R.string.room_set_mic_url, SPUtils.getInstance().getInt("MIC_URL")));
            path.save("seats-mic-image", StartPath.awaitDialog(R.id.cb_mic_image_all));
        }
    }

    @Test
    public void theOwnerInvitesAUserInTheRoomToASeat() throws Exception {
        try (StartPath path = new StartPath()) {
            long roomId = Accounts.createRoom(user(path.server, PHONE, "Sam"), "Sam's room");
            String bob = user(path.server, "13800000011", "Bob");
            // Bob joins before Sam's screen enters the room, which the order checks below rely on.
            Accounts.post("join_room", "roomId=" + roomId, bob);
            RoomActivity room = enter(path, PHONE, "Sam's room");

            seat(room, 5).performClick();
            choose(room.getString(R.string.room_invite_to_mic));
            RoomOnlineActivity online = path.next(RoomOnlineActivity.class);
            RecyclerView list = online.findViewById(R.id.rv_user_list);
            View row = row(list, "Bob");
            path.save("seats-invite-list", null);
            // the owner first, under "Host", though Bob came in before him
            List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
            // Row 0 of the adapter data is a header holding the host string and row 1 is Sam, so
            // the owner leads the list even though Bob joined first.
            assertEquals(room.getString(R.string.host), ((RoomUsersBean) rows.get(0)).header);
            assertEquals("Sam", ((RoomUsersBean) rows.get(1)).getNickName());
            TextView invite = row.findViewById(R.id.room_user_state);
            assertEquals(room.getString(R.string.room_invite_to_mic), invite.getText().toString());

            invite.performClick();
            // Sending the invitation finishes the online list, so isFinishing is the signal to
            // check that the server holds Bob's invitation to seat 5.
            MainLooper.await("the invitation sent", online::isFinishing);
            assertEquals(Integer.valueOf(5), path.server.invitedTo(roomId, id(bob)));

            // Bob refuses on his phone: the invitation is dropped and the owner is told
            Accounts.post("room_refuse_up_mic", "roomId=" + roomId + "&toUserId=" + path.server.account(PHONE).get("userId"), bob);
            // Bob's refusal reaches Sam as a toast naming Bob; the server's record of the
            // invitation is also cleared.
            await("the refusal", () -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("Bob"));
            assertNull(path.server.invitedTo(roomId, id(bob)));
        }
    }

    @Test
    public void anInvitedUserRefusesTheSeat() throws Exception {
        try (StartPath path = new StartPath()) {
            String olga = samInOlgasRoom(path);
            long roomId = AudioRoomManager.getInstance().getRoomId();
            long sam = (Long) path.server.account(PHONE).get("userId");
            // Olga, as owner, invites Sam to seat index 4; Sam's screen answers with the dialog
            // found by its invite_refuse button.
            Accounts.post("invite_up_mic", "roomId=" + roomId + "&index=4&invitedUserId=" + sam, olga);
            Dialog invitation = StartPath.awaitDialog(R.id.invite_refuse);
            path.save("seats-invitation", invitation);
            invitation.findViewById(R.id.invite_refuse).performClick();
            await("the invitation dropped", () -> path.server.invitedTo(roomId, sam) == null);
        }
    }

    @Test
    public void theOwnerNamesASeatForItsPriceAndTheNameIsKept() throws Exception {
        try (StartPath path = new StartPath()) {
            Accounts.createRoom(user(path.server, PHONE, "Sam"), "Sam's room");
            path.server.setGold(PHONE, 100);
            RoomActivity room = enter(path, PHONE, "Sam's room");

            seat(room, 4).performClick();
            // The naming entry here is formatted with "50", the seat name's price; Sam's 100 gold
            // becomes 50 after naming.
            choose(room.getString(R.string.room_set_mic_name, "50"));
            Dialog naming = StartPath.awaitDialog(com.lee.module_base.R.id.et_input);
            ((TextView) naming.findViewById(com.lee.module_base.R.id.et_input)).setText("Singer");
            naming.findViewById(com.lee.module_base.R.id.tv_confirm).performClick();
            // seatName returns the given name once the server accepts it, here "Singer" in place
            // of the seat number.
            await("seat 4 named", () -> "Singer".equals(seatName(room, 4)));
            path.save("seats-named", null);
            assertEquals(50, path.server.goldOf(PHONE));
            // a second user's phone loads the seats with the name
            assertEquals("Singer", seats(AudioRoomManager.getInstance().getRoomId()).get(3).getAsJsonObject().get("micName").getAsString());
        }
    }

    @Test
    public void aMembersOnlySeatAsksToJoinForTheCostThenSeatsTheNewMember() throws Exception {
        try (StartPath path = new StartPath()) {
            String olga = user(path.server, "13800000010", "Olga");
            long roomId = Accounts.createRoom(olga, "Olga's room");
            // micRights=1 limits the seats to members and cost=100 sets the joining price; Sam
            // holds 150, so he can pay it and keep 50.
            Accounts.post("set_member_mic_rights", "roomId=" + roomId + "&micRights=1", olga);
            Accounts.post("set_member_cost", "roomId=" + roomId + "&cost=100", olga);
            user(path.server, PHONE, "Sam");
            path.server.setGold(PHONE, 150);
            RoomActivity room = enter(path, PHONE, "Olga's room");
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

            // not a member: the seat is refused and joining is offered at the room's cost
            seat(room, 3).performClick();
            Dialog join = StartPath.awaitDialog(R.id.tv_message_cancel);
            // The join dialog shows the room's cost, "100", read from the server.
            assertEquals("100", ((TextView) join.findViewById(R.id.tv_message_count)).getText().toString());
            path.save("seats-members-only", join);
            // Clicking the tv_message_cancel button is what joins here: afterwards isMember turns
            // true and 150 - 100 = 50 gold is left.
            join.findViewById(R.id.tv_message_cancel).performClick();
            MainLooper.await("a member", () -> AudioRoomManager.getInstance().isMember());
            assertEquals(50, path.server.goldOf(PHONE));
            // a member follows the room
            assertTrue(Accounts.post("room_info", "roomId=" + roomId, SPUtils.getInstance().getString("user_token"))
                    .getAsJsonObject("data").get("followed").getAsBoolean());
            // As a member, the same seat click that was refused before now seats Sam.
            seat(room, 3).performClick();
            MainLooper.await("Sam on seat 3", () -> "Sam".equals(seatName(room, 3)));

            // his card's member level opens the room's member card
            seat(room, 3).performClick();
            // Sam's own card, opened from his seat, shows the member level; clicking it opens a
            // card titled with the room's name.
            View level = room.findViewById(R.id.levelIcon);
            await("the member level", level::isShown);
            level.performClick();
            Dialog card = StartPath.awaitDialog(R.id.tv_member_card_title);
            assertEquals("Olga's room", ((TextView) card.findViewById(R.id.tv_member_card_title)).getText().toString());
            path.save("seats-member-card", card);
        }
    }

    @Test
    public void aSeatAnotherUserTookBeforeTheInvitationWasAcceptedIsRefused() throws Exception {
        try (StartPath path = new StartPath()) {
            String olga = samInOlgasRoom(path);
            long roomId = AudioRoomManager.getInstance().getRoomId();
            // samInOlgasRoom leaves the room screen as path.screen, so the cast gives the room Sam
            // is in.
            RoomActivity room = (RoomActivity) path.screen;
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
            Accounts.post("invite_up_mic", "roomId=" + roomId + "&index=3&invitedUserId=" + path.server.account(PHONE).get("userId"), olga);
            // The invitation is to seat 3, and the dialog stays open while Bob takes that seat.
            Dialog invitation = StartPath.awaitDialog(R.id.invite_accept);
            // Bob sits there on his phone before Sam accepts
            bobSeated(path.server, roomId, 3);
            // Accept is clicked only after Sam's screen shows Bob on seat 3, so the server
            // receives the acceptance for a taken seat.
            await("Bob on seat 3", () -> "Bob".equals(seatName(room, 3)));
            invitation.findViewById(R.id.invite_accept).performClick();
            // The refusal is checked against the toast's exact text; Sam stays off the mic and the
            // server still has Bob on seat 3.
            await("the seat refused", () -> "已经没有空余麦位了，请稍后再试！".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(AudioRoomManager.getInstance().isOnMic());
            assertEquals("Bob", seats(roomId).get(2).getAsJsonObject().getAsJsonObject("user").get("nickName").getAsString());
        }
    }

    @Test
    public void aSeatedUserWithASoulGemPairShowsItsBadge() throws Exception {
        try (StartPath path = new StartPath()) {
            // The pair and Bob's seat all exist before Sam enters, so the badge must come from the
            // room's first load rather than a push.
            pairInOlgasRoom(path);
            RoomActivity room = enter(path, PHONE, "Olga's room");
            View badge = seat(room, 2).findViewById(R.id.mic_soul_gem);
            await("the badge on Bob's seat", () -> badge.getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void aSoulGemPairGlowsWhenTheSecondSitsDownBesideTheFirst() throws Exception {
        try (StartPath path = new StartPath()) {
            long roomId = pairInOlgasRoom(path);
            RoomActivity room = enter(path, PHONE, "Olga's room");
            // Carl's joining and seating are posted only after the room has a listener, so the
            // glow is driven by pushes.
            await("the room's pushes", () -> path.server.listeners(roomId) > 0);

            // Carl comes in and sits down beside Bob on his phone: the pair glows
            String carl = Accounts.signIn(path.server, "13800000012");
            Accounts.post("join_room", "roomId=" + roomId, carl);
            // index=3 puts Carl on the seat next to Bob's seat 2, which is what makes the pair
            // glow at "LV(1)".
            Accounts.post("up_room", "roomId=" + roomId + "&index=3", carl);
            TextView glow = room.findViewById(R.id.tv_gem_level);
            await("the pair's glow", () -> glow.isShown() && glow.getText().toString().endsWith("LV(1)"));
            path.save("seats-soul-gem-pair", null);
        }
    }

    @Test
    public void theOwnerInvitesAFriendSeenJustNowFromTheUsersListsInviteMenu() throws Exception {
        // Friends.start is used instead of new StartPath, with Friends.awaitFetched and
        // Friends.latestMessage reading the friend and chat state below.
        try (StartPath path = Friends.start()) {
            String sam = user(path.server, PHONE, "Sam");
            Accounts.createRoom(sam, "Sam's room");
            String ann = user(path.server, "13800000021", "Ann");
            // Each of Ann and Cleo applies to Sam and Sam agrees, so both are his friends before
            // he enters the room.
            for (String friend : new String[]{ann, user(path.server, "13800000022", "Cleo")}) {
                Accounts.post("friend_apply", "friend_user_id=" + id(sam) + "&channel=0", friend);
                Accounts.post("friend_agree", "friend_user_id=" + id(friend), sam);
            }
            long annId = id(ann);
            RoomActivity room = enter(path, PHONE, "Sam's room");
            // The menus below are opened only after the friends have been fetched, so both rows
            // can be found.
            Friends.awaitFetched();
            // the room menu's Invite turns to the invite page: both friends, seen just now (active_list)
            room.findViewById(R.id.avatarButton).performClick();
            // The room menu is opened from avatarButton and its entry is tapped by the invite
            // text; the InviteFragment then comes from the fragment manager.
            tap(room.findViewById(R.id.rcv_menu), room.getString(R.string.invite));
            Fragment invitePage = room.getSupportFragmentManager().getFragments().stream()
                    .filter(page -> page instanceof InviteFragment).findFirst().get();
            for (String name : new String[]{"Ann", "Cleo"}) {
                // Each friend's tv_time must read TimeTips_Online, the text for a friend seen just
                // now.
                TextView seen = friend(invitePage.getView().findViewById(R.id.recycler_view), name).findViewById(R.id.tv_time);
                assertEquals(room.getString(R.string.TimeTips_Online), seen.getText().toString());
            }

            // an empty seat's Invite lists the room's users, whose title bar's Invite lists the friends
            seat(room, 5).performClick();
            choose(room.getString(R.string.room_invite_to_mic));
            path.next(RoomOnlineActivity.class);
            // toolBarMenu in the online list's title bar opens RoomFriendActivity, the friend list
            // to invite from.
            path.click(com.lee.module_base.R.id.toolBarMenu);
            RoomFriendActivity friends = path.next(RoomFriendActivity.class);
            friend(friends.findViewById(R.id.recycler_view), "Cleo");
            // Cleo's row is only required to be there; the delete_admin view on Ann's row is what
            // sends her the invitation.
            friend(friends.findViewById(R.id.recycler_view), "Ann").findViewById(R.id.delete_admin).performClick();
            // the server took the invitation (invite_join_room): it stands in the chat with Ann
            MainLooper.await("the invitation in Ann's chat", () -> Friends.latestMessage(annId) != null
                    && "RoomUserInvite".equals(((BaseChatMessage) Friends.latestMessage(annId).getContent()).messageType));
        }
    }

    /** Olga's room, Bob seated on seat 2, his soul gem agreed by Carl (not in the room), and Sam's account; gives the room's id. */
    private static long pairInOlgasRoom(StartPath path) throws IOException {
        // Olga owns the room; no one else from this setup enters it, and Carl stays outside it.
        long roomId = Accounts.createRoom(user(path.server, "13800000010", "Olga"), "Olga's room");
        String bob = bobSeated(path.server, roomId, 2);
        String carl = user(path.server, "13800000012", "Carl");
        // 99 is exactly the soul gem's price, since another test sees 100 gold become 1 after one
        // is sent, so Bob's send succeeds and leaves him with none.
        path.server.setGold("13800000011", 99);
        Accounts.post("send_soul_gem", "goodsId=3&roomId=" + roomId + "&toUserId=" + id(carl), bob);
        // Carl's agreement turns Bob's gem into a pair; Sam's account is made afterwards, so he
        // enters the room only when the test calls enter.
        Accounts.post("agree_soul_cp", "toUserId=" + id(bob), carl);
        user(path.server, PHONE, "Sam");
        return roomId;
    }

    /** The row of the friend with this name in a list of friends. */
    private static View friend(RecyclerView list, String name) {
        // Matches the adapter item by FriendInfoBean.getName, so a row is found by a friend's name
        // rather than by the text on screen.
        return row(list, friend -> friend instanceof FriendInfoBean && name.equals(((FriendInfoBean) friend).getName()));
    }
}
