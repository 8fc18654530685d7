package com.belvolio.room.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.Accounts;
import com.belvolio.R;
import com.belvolio.StartPath;
import com.belvolio.account.Pick;
import com.belvolio.fragment.NobleBackgroundFragment;
import com.google.gson.JsonObject;
import com.lee.module_base.api.bean.room.SongInfo;
import com.lee.module_base.api.bean.staticbean.BackGroundItemBean;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/** J14: the owner runs their room from the room info sheet's member page, the room menu and the header. */
public class MyRoomTest extends InRoom {
    @Test
    public void theOwnerRenamesTheRoomAndSetsItsCoverInItsSettings() throws Exception {
        try (StartPath path = new StartPath()) {
            long roomId = Accounts.createRoom(user(path.server, PHONE, "Sam"), "Sam's room");
            RoomActivity room = enter(path, PHONE, "Sam's room");
            openMemberPage(path, room, R.id.setting_text);
            RoomSettingActivity settings = path.next(RoomSettingActivity.class);

            path.click(R.id.text_title);
            RoomInputActivity input = path.next(RoomInputActivity.class);
            path.type(R.id.ed_input, "Jazz night");
            path.click(com.lee.module_base.R.id.toolBarMenu);
            assertTrue(input.isFinishing());
            shadowOf(settings).receiveResult(input.getIntent(), Activity.RESULT_OK, shadowOf(input).getResultIntent());

            TextView title = room.findViewById(R.id.room_title);
            await("the new title in the room's header", () -> "Jazz night".contentEquals(title.getText()));
            assertEquals("Jazz night", info(roomId).get("roomTitle").getAsString());

            // the cover picked from the gallery is sent; the header shows it from where the server serves it
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
            path.screen = settings;
            path.click(R.id.image_room_head);
            Pick.galleryPicture(settings);
            ImageView cover = room.findViewById(R.id.room_pic);
            await("the picked cover in the room's header", () -> Pick.shown(cover));
            assertTrue(info(roomId).get("roomPicUrl").getAsString().startsWith("media/"));
        }
    }

    @Test
    public void theOwnerMakesAUserInTheRoomAnAdmin() throws Exception {
        try (StartPath path = new StartPath()) {
            long roomId = Accounts.createRoom(user(path.server, PHONE, "Sam"), "Sam's room");
            Accounts.post("join_room", "roomId=" + roomId, user(path.server, "13800000011", "Bob"));
            RoomActivity room = enter(path, PHONE, "Sam's room");
            openMemberPage(path, room, R.id.admin_text);
            RoomAdminActivity admins = path.next(RoomAdminActivity.class);
            TextView count = admins.findViewById(R.id.admin_count_view);
            await("no admins yet", () -> count.getText().toString().equals(admins.getString(R.string.admin_count, "0")));

            path.click(com.lee.module_base.R.id.toolBarMenu);
            RoomOnlineActivity audience = path.next(RoomOnlineActivity.class);
            TextView make = row(audience.findViewById(R.id.rv_user_list), "Bob").findViewById(R.id.room_user_state);
            assertEquals(audience.getString(R.string.room_set_admin), make.getText().toString());
            make.performClick();
            StartPath.awaitDialog().findViewById(com.lee.module_base.R.id.tv_sure_dialog).performClick();
            await("Bob made admin", () -> audience.getString(R.string.room_admin).equals(
                    ((TextView) row(audience.findViewById(R.id.rv_user_list), "Bob").findViewById(R.id.room_user_state)).getText().toString()));

            // the admins page, opened again (its button takes one tap a second), lists Bob
            Thread.sleep(1000);
            openMemberPage(path, room, R.id.admin_text);
            RoomAdminActivity again = path.next(RoomAdminActivity.class);
            TextView counted = again.findViewById(R.id.admin_count_view);
            await("one admin", () -> counted.getText().toString().equals(again.getString(R.string.admin_count, "1")));
            path.save("my-room-admins", null);
            row(again.findViewById(R.id.recycler_view), "Bob");
        }
    }

    @Test
    public void aUserKickedOutIsOnTheBlackListUntilTakenOff() throws Exception {
        try (StartPath path = new StartPath()) {
            String sam = user(path.server, PHONE, "Sam");
            long roomId = Accounts.createRoom(sam, "Sam's room");
            String bob = user(path.server, "13800000011", "Bob");
            Accounts.post("join_room", "roomId=" + roomId, bob);
            Accounts.post("kick_room_v2", "kickedType=1&roomId=" + roomId + "&kickedUserId=" + id(bob), sam);
            RoomActivity room = enter(path, PHONE, "Sam's room");
            openMemberPage(path, room, R.id.black_list_text);
            RoomBlackActivity black = path.next(RoomBlackActivity.class);

            row(black.findViewById(R.id.rcl_view), "Bob").performClick();
            path.save("my-room-black-list", null);
            path.click(com.lee.module_base.R.id.toolBarMenu);
            RecyclerView list = black.findViewById(R.id.rcl_view);
            await("the black list emptied", () -> list.getAdapter().getItemCount() == 0);
            assertEquals(0, Accounts.post("black_users", "roomId=" + roomId, null).getAsJsonObject("data").get("total").getAsInt());
            assertEquals(0, Accounts.post("join_room", "roomId=" + roomId, bob).get("code").getAsInt());
        }
    }

    @Test
    public void aBackgroundBoughtAndPutOnShowsInTheRoom() throws Exception {
        try (StartPath path = new StartPath()) {
            long roomId = Accounts.createRoom(user(path.server, PHONE, "Sam"), "Sam's room");
            path.server.setGold(PHONE, 1000);
            RoomActivity room = enter(path, PHONE, "Sam's room");
            // the menu's Music opens the music bar over the play list (a song the user put on it before)
            DBManager.getInstance().getDaoSession().insert(new SongInfo(null, "Moon River", "Audrey", "moon_river.mp3", UserManager.getInstance().getUserId()));
            room.findViewById(R.id.avatarButton).performClick();
            tap(room.findViewById(R.id.rcv_menu), room.getString(R.string.music));
            RecyclerView songs = room.findViewById(R.id.rv_song_list);
            await("the music bar's song", () -> songs.isShown() && songs.getChildCount() == 1);
            path.save("my-room-music", null);

            Thread.sleep(1000); // the menu button takes one tap a second
            room.findViewById(R.id.avatarButton).performClick();
            tap(room.findViewById(R.id.rcv_menu), room.getString(R.string.background));
            RoomBackgroundActivity shop = path.next(RoomBackgroundActivity.class);

            RecyclerView backgrounds = null;
            for (Fragment page : shop.getSupportFragmentManager().getFragments()) {
                backgrounds = page instanceof NobleBackgroundFragment ? page.getView().findViewById(R.id.recyclerView) : backgrounds;
            }
            path.save("my-room-backgrounds", null);
            View nightSky = row(backgrounds, item -> item instanceof BackGroundItemBean && ((BackGroundItemBean) item).getPrice() == 300);
            // its picture previews it; a tap closes the preview
            nightSky.findViewById(R.id.image).performClick();
            Dialog preview = StartPath.awaitDialog(R.id.preview_root);
            path.save("my-room-background-preview", preview);
            preview.findViewById(R.id.preview_root).performClick();
            await("the preview closed", () -> !preview.isShowing());
            nightSky.findViewById(R.id.purchase).performClick();
            // not a noble: the price is asked to be confirmed; then, bought, it is offered to be put on
            Dialog price = StartPath.awaitDialog();
            price.findViewById(com.lee.module_base.R.id.tv_sure_dialog).performClick();
            await("the offer to put it on", () -> ShadowDialog.getLatestDialog() != price && ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().findViewById(com.lee.module_base.R.id.tv_sure_dialog).performClick();

            await("the background put on", shop::isFinishing);
            assertEquals("bg/night_sky.png", AudioRoomManager.getInstance().getRoomInfoBean().getRoomBackground());
            assertTrue(room.findViewById(R.id.mask_view).isShown());
            assertEquals("bg/night_sky.png", info(roomId).get("roomBackground").getAsString());
            assertEquals("700", ((TextView) shop.findViewById(R.id.gold_text)).getText().toString());
        }
    }

    @Test
    public void theHeadersRewardButtonOpensTheRoomsRewardScreen() throws Exception {
        try (StartPath path = new StartPath()) {
            Accounts.createRoom(user(path.server, PHONE, "Sam"), "Sam's room");
            path.server.roomStreamFlowed(PHONE, 1200);
            enter(path, PHONE, "Sam's room");
            path.click(R.id.rewardBtn);
            RoomWaterRewardActivity reward = path.next(RoomWaterRewardActivity.class);
            TextView claimable = reward.findViewById(R.id.third_text_view_2);
            await("today's reward", () -> "1200".contentEquals(claimable.getText()));
        }
    }

    /** The header's member button opens the room info sheet; taps a tool of its member page. */
    private static void openMemberPage(StartPath path, RoomActivity room, int tool) throws IOException {
        path.screen = room;
        room.findViewById(R.id.member_button).performClick();
        await("the member page", () -> room.findViewById(tool) != null && room.findViewById(tool).isShown());
        path.save("my-room-info", null);
        room.findViewById(tool).performClick();
    }

    private static JsonObject info(long roomId) throws IOException {
        return Accounts.post("room_info", "roomId=" + roomId, null).getAsJsonObject("data");
    }
}
