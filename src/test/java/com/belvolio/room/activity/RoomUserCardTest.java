/*
 * Drives the room screen as the PHONE account against a test server, while other accounts act
 * through server posts, and checks what the user card, seats, chat list and profile screens show.
 * Most tests open a StartPath, seed accounts and rooms through Accounts, enter the room with
 * enter, and then wait with await for pushes and replies before they click or assert, because
 * those changes arrive asynchronously. Card actions such as ban, kick off the seat and kick out
 * are then confirmed on the server through Accounts.post and seats, not only on screen.
 */
package com.belvolio.room.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.Accounts;
import com.belvolio.R;
import com.belvolio.StartPath;
import com.belvolio.home.activity.JoinOnlineActivity;
import com.belvolio.user.activity.UserProfileActivity;
import com.belvolio.util.RichCharmLevels;
import com.google.gson.JsonElement;
import com.lee.module_base.api.bean.room.JoinRoomBean;
import com.lee.module_base.base.manager.AudioRoomManager;

import org.junit.Test;

/**
 * A user's card in the owner's room, its riches' progress, and the owner's moderation from it;
 * another user's noble rank, frame and car on his entrance, seat, chat line and card.
 */
public class RoomUserCardTest extends InRoom {
    @Test
    public void theOwnerBansKicksOffTheSeatAndKicksOutAUserFromTheirCard() throws Exception {
        // Try-with-resources closes the StartPath when the test ends, even when an assertion
        // fails.
        try (StartPath path = new StartPath()) {
            long roomId = Accounts.createRoom(user(path.server, PHONE, "Sam"), "Sam's room");
            // Bob is seated before the owner enters, so the first seat list the screen loads
            // already has him on seat 2.
            String bob = bobSeated(path.server, roomId, 2);
            RoomActivity room = enter(path, PHONE, "Sam's room");
            await("Bob on seat 2", () -> "Bob".equals(seatName(room, 2)));

            // Clicking an occupied seat opens that user's card, so the card's views are looked up
            // only after the click.
            seat(room, 2).performClick();
            TextView name = room.findViewById(R.id.user_item_nick);
            TextView friend = room.findViewById(R.id.tv_delta);
            TextView ban = room.findViewById(R.id.ban_top_text);
            // The ban label's text is checked as well as its visibility, so the later change to
            // the banned text proves that the click took effect.
            await("Bob's card", () -> "Bob".contentEquals(name.getText()) && ban.isShown()
                    && room.getString(R.string.ban).contentEquals(ban.getText()));
            path.save("card-of-bob", null);
            // a stranger is offered friendship, not chat
            assertEquals(room.getString(R.string.add_buddy), friend.getText().toString());

            // the head opens Bob's profile
            room.findViewById(R.id.user_item_head).findViewById(R.id.iv_face_icon).performClick();
            // The profile receives the user id as a string extra, so Bob's numeric id is compared
            // in its string form.
            assertEquals(String.valueOf(id(bob)), started(UserProfileActivity.class).getStringExtra("userId"));

            ban.performClick();
            await("Bob banned", () -> room.getString(R.string.baned).contentEquals(ban.getText()));

            // Kicking Bob off the seat closes the card, and the server's seat list is then read
            // directly.
            room.findViewById(R.id.kick_mic).performClick();
            await("the card closed", () -> !name.isShown());
            // Entry 1 of the server's seat list is the second seat, and it has no user key once
            // the seat is free.
            assertFalse(seats(roomId).get(1).getAsJsonObject().has("user"));
            // the room server's push frees the seat on the owner's screen
            await("seat 2 freed", () -> "2".equals(seatName(room, 2)));

            // the card, opened again from the room's users, shows what the server keeps: banned, and off the seat
            row(room.findViewById(R.id.room_online_recycler), "Bob").performClick();
            // The card opened from the online list is recognised by its invite layout, and its ban
            // state is in ban_bottom_text, not in the top label used earlier.
            await("Bob's card again", () -> room.findViewById(R.id.invite_layout).isShown());
            assertEquals(room.getString(R.string.baned), ((TextView) room.findViewById(R.id.ban_bottom_text)).getText().toString());

            // Kicking out goes through the more menu: first the action and then the kick type,
            // each picked by its displayed text.
            room.findViewById(R.id.imgv_more).performClick();
            choose(room.getString(R.string.kicked_out_of_the_room));
            choose(room.getString(R.string.kick_type1));
            await("the card closed", () -> !name.isShown());
            // No entry in the server's user list may still be named Bob.
            for (JsonElement user : Accounts.post("list_room_users", "roomId=" + roomId, null)
                    .getAsJsonObject("data").getAsJsonArray("list")) {
                assertFalse("Bob".equals(user.getAsJsonObject().get("nickName").getAsString()));
            }
            // a kicked user is on the room's black list and can't come back in
            assertEquals(140018, Accounts.post("join_room", "roomId=" + roomId, bob).get("code").getAsInt());
        }
    }

    @Test
    public void bobsNobleRankFrameAndCarShowOnHisEntranceSeatLineAndCard() throws Exception {
        try (StartPath path = new StartPath()) {
            // Olga uses another phone number, so Sam on PHONE is only a visitor in her room.
            String olga = user(path.server, "13800000010", "Olga");
            long roomId = Accounts.createRoom(olga, "Olga's room");
            // The nickname changes after the room exists, so "Olga B" on seat 1 shows that the
            // room reads the name as it is now.
            Accounts.post("user_update_nick", "nickname=Olga+B", olga);
            // Bob, on his phone, wears a head frame and a car and gives gifts: 2140 gold spent, a noble (Agent)
            String bob = user(path.server, "13800000011", "Bob");
            path.server.setGold("13800000011", 2140);
            String[] done = {"buy_dress_mall", "dressId=1", "wear_dress", "goodsId=101", "buy_dress_mall", "dressId=11",
                    "wear_dress", "goodsId=601", "room_gift", "goodsId=2&goodsNum=2&roomId=" + roomId + "&toUserIds=" + id(olga)};
            // done holds endpoint and parameter pairs, and the step of two posts each pair once as
            // Bob, which makes five posts from ten entries.
            for (int i = 0; i < done.length; i += 2) {
                Accounts.post(done[i], done[i + 1], bob);
            }
            user(path.server, PHONE, "Sam");
            RoomActivity room = enter(path, PHONE, "Olga's room");
            // the owner's name as it is now, on seat 1 while she is off it
            await("Olga B on seat 1", () -> "Olga B".equals(seatName(room, 1)));
            // The join is posted only after the server reports a listener on this room, so the
            // entrance push is not sent before the screen can receive it.
            await("the room's pushes", () -> path.server.listeners(roomId) > 0);

            Accounts.post("join_room", "roomId=" + roomId, bob);
            // The whole window is searched here, while the chat line below is looked for in the
            // message list only.
            await("Bob's entrance in his car", () -> reading(room.getWindow().getDecorView(), "Bob drove in on City scooter") != null);
            path.save("others-entrance", null);
            Accounts.post("up_room", "roomId=" + roomId + "&index=2", bob);
            View seat = seat(room, 2);
            // The default frame gone and the noble icon shown together confirm both Bob's frame
            // and his noble rank.
            await("Bob on seat 2 in his frame, a noble", () -> "Bob".equals(seatName(room, 2))
                    && seat.findViewById(R.id.mic_default_frame).getVisibility() == View.GONE && seat.findViewById(R.id.mic_noble_icon).isShown());
            Accounts.post("room_message", "roomId=" + roomId + "&messageType=RoomText&content=Evening+all", bob);
            await("Bob's line", () -> reading(room.findViewById(R.id.recyclerView), "Evening all") != null);
            // The view is looked up again because the wait keeps no result.
            View line = reading(room.findViewById(R.id.recyclerView), "Evening all");
            // Climbs from the matched text up to the list's direct child, which is the whole chat
            // row, so the noble tag in that row can be found.
            while (!(line.getParent() instanceof RecyclerView)) {
                line = (View) line.getParent();
            }
            assertTrue(line.findViewById(R.id.msg_noble_tag).isShown());
            path.save("others-seat-and-line", null);

            seat.performClick();
            TextView name = room.findViewById(R.id.user_item_nick);
            await("Bob's card, a noble", () -> "Bob".contentEquals(name.getText()) && room.findViewById(R.id.nobleLevelLabel).isShown());
            path.save("others-card", null);
        }
    }

    @Test
    public void bobsCardReadsTheLevelTablesWithoutTheLevelScreenOpened() throws Exception {
        try (StartPath path = new StartPath()) {
            String sam = user(path.server, PHONE, "Sam");
            long roomId = Accounts.createRoom(sam, "Sam's room");
            String bob = bobSeated(path.server, roomId, 2);
            // Bob gets 520 gold, and the one gift spends all of it, so the card's riches read 520.
            path.server.setGold("13800000011", 520);
            Accounts.post("room_gift", "goodsId=2&roomId=" + roomId + "&toUserIds=" + id(sam), bob);
            RoomActivity room = enter(path, PHONE, "Sam's room");
            await("Bob on seat 2", () -> "Bob".equals(seatName(room, 2)));

            seat(room, 2).performClick();
            TextView riches = room.findViewById(R.id.riches_value);
            await("Bob's riches", () -> riches.isShown() && "520".contentEquals(riches.getText()));
            // the card reckons his riches' progress from the tables: 520 of the 1000 level 2 starts at
            RichCharmLevels levels = RichCharmLevels.getInstance();
            // 520 of 1000 gives 0.52, formatted as 52%, read from the RichCharmLevels instance
            // with no level screen opened.
            assertEquals("52%", levels.formatPercent(levels.getCharmProgress(1, 520)));
        }
    }

    @Test
    public void aMembersProfileShowsTheirMemberCardWhichOpensTheRoomsTheyJoined() throws Exception {
        try (StartPath path = new StartPath()) {
            long roomId = Accounts.createRoom(user(path.server, "13800000010", "Olga"), "Olga's room");
            // Bob joins Olga's room as a member, which puts the room in his joined list and gives
            // his profile a member card.
            Accounts.post("join_room_member", "roomId=" + roomId, bobSeated(path.server, roomId, 2));
            user(path.server, PHONE, "Sam");
            RoomActivity room = enter(path, PHONE, "Olga's room");
            await("Bob on seat 2", () -> "Bob".equals(seatName(room, 2)));

            seat(room, 2).performClick();
            TextView name = room.findViewById(R.id.user_item_nick);
            await("Bob's card", () -> "Bob".contentEquals(name.getText()));
            room.findViewById(R.id.user_item_head).findViewById(R.id.iv_face_icon).performClick();
            // path.next takes the activity that the click started.
            UserProfileActivity profile = path.next(UserProfileActivity.class);
            ImageView card = profile.findViewById(R.id.iv_member_card);
            // The member card image loads asynchronously, so a drawable being set marks it as
            // shown.
            await("Bob's member card", () -> card.getDrawable() != null);
            path.save("profile-member-card", null);
            path.click(R.id.view_right);
            JoinOnlineActivity joined = path.next(JoinOnlineActivity.class);
            // row looks for the list entry whose item matches the predicate, here the joined-room
            // bean titled Olga's room.
            row(joined.findViewById(R.id.rv_content), item -> item instanceof JoinRoomBean.ListBean && "Olga's room".equals(((JoinRoomBean.ListBean) item).getRoomTitle()));
            path.save("profile-joined-rooms", null);
        }
    }

    @Test
    public void aUserTheOwnerKicksOutLeavesTheRoom() throws Exception {
        try (StartPath path = new StartPath()) {
            // samInOlgasRoom returns Olga's account and leaves Sam's room screen as the current
            // screen.
            String olga = samInOlgasRoom(path);
            RoomActivity room = (RoomActivity) path.screen;
            long roomId = AudioRoomManager.getInstance().getRoomId();

            // Olga posts the kick with Sam's server user id and kick type 1, so only the server's
            // push can make the screen react.
            Accounts.post("kick_room_v2", "roomId=" + roomId + "&kickedUserId=" + path.server.account(PHONE).get("userId") + "&kickedType=1", olga);
            await("the room left", room::isFinishing);
            // After the room is left, AudioRoomManager holds -1 as the room id.
            assertEquals(-1, AudioRoomManager.getInstance().getRoomId());
        }
    }
}
