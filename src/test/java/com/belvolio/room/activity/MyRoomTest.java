/*
 * Drives the room owner's tools end to end under Robolectric, against the local server that each
 * StartPath opens and closes with its try block. Each test seeds users, rooms, gold and server
 * actions through Accounts posts and path.server. It then enters the room as Sam, moves through
 * screens with path.click, path.next and path.type, and waits with await before asserting on both
 * the views and the server's answers. The AudioRoomManager singleton carries the room info that
 * several assertions read. path.screen must point back at a screen before its ids are clicked, and
 * buttons that take one tap a second need a pause before a second tap.
 */
package com.belvolio.room.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belvolio.Accounts;
import com.belvolio.R;
import com.belvolio.StartPath;
import com.belvolio.account.Pick;
import com.belvolio.fragment.NobleBackgroundFragment;
import com.belvolio.fragment.ThemeSelectFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.lee.module_base.api.bean.room.RoomCarItemBean;
import com.lee.module_base.api.bean.room.RoomInfoBean;
import com.lee.module_base.api.bean.room.RoomMemberBean;
import com.lee.module_base.api.bean.room.SongInfo;
import com.lee.module_base.api.bean.staticbean.BackGroundItemBean;
import com.lee.module_base.base.db.DBManager;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.utils.PathUtils;
import com.lee.module_base.utils.SPUtils;
import com.yqritc.scalablevideoview.ScalableVideoView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.util.function.Predicate;
import java.util.stream.IntStream;

/** The owner runs their room from the room info sheet's member page, the room menu and the header. */
public class MyRoomTest extends InRoom {
    @Test
    public void theOwnerRenamesTheRoomAndSetsItsCoverInItsSettings() throws Exception {
        try (StartPath path = new StartPath()) {
            // createRoom returns the room id that later reads of room_info use, so each check sees
            // what the server stored and not only what the screen shows.
            long roomId = Accounts.createRoom(user(path.server, PHONE, "Sam"), "Sam's room");
            RoomActivity room = enter(path, PHONE, "Sam's room");
            openMemberPage(path, room, R.id.setting_text);
            RoomSettingActivity settings = path.next(RoomSettingActivity.class);

            path.click(R.id.text_title);
            RoomInputActivity input = path.next(RoomInputActivity.class);
            path.type(R.id.ed_input, "Jazz night");
            path.click(com.lee.module_base.R.id.toolBarMenu);
            assertTrue(input.isFinishing());
            // Hands the input screen's result intent to settings as if it came back from
            // startActivityForResult; this is how the typed title reaches settings here.
            shadowOf(settings).receiveResult(input.getIntent(), Activity.RESULT_OK, shadowOf(input).getResultIntent());

            TextView title = room.findViewById(R.id.room_title);
            await("the new title in the room's header", () -> "Jazz night".contentEquals(title.getText()));
            // Reads the title back from the server, so the rename is checked as stored as well as
            // shown.
            assertEquals("Jazz night", info(roomId).get("roomTitle").getAsString());

            // the cover picked from the gallery is sent; the header shows it from where the server serves it
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
            // The last screen opened was the input screen, so settings is made current again for
            // the click that follows.
            path.screen = settings;
            path.click(R.id.image_room_head);
            Pick.galleryPicture(settings);
            ImageView cover = room.findViewById(R.id.room_pic);
            await("the picked cover in the room's header", () -> Pick.shown(cover));
            // The stored cover is a server media path, checked only by its prefix because the
            // uploaded file's name is not fixed by the test.
            assertTrue(info(roomId).get("roomPicUrl").getAsString().startsWith("media/"));
        }
    }

    @Test
    public void theOwnerPicksTheRoomsCountryWhichItsSettingsShowWhenOpenedAgain() throws Exception {
        try (StartPath path = new StartPath()) {
            long roomId = Accounts.createRoom(user(path.server, PHONE, "Sam"), "Sam's room");
            RoomActivity room = enter(path, PHONE, "Sam's room");
            openMemberPage(path, room, R.id.setting_text);
            RoomSettingActivity settings = path.next(RoomSettingActivity.class);
            path.click(R.id.layout_country);
            SelectCountryActivity countries = path.next(SelectCountryActivity.class);
            RecyclerView list = countries.findViewById(R.id.recycler_view);
            // highest sort first, named in the app's language (100), each with its flag
            int[] flags = {0xFF006C35, 0xFF202020, 0xFF3C3B6E, 0xFFDE2910};
            // Waits until exactly four rows are laid out and each row's icon has the matching
            // centre colour from flags, in order; colour answers 0 while a flag is not loaded, so
            // the wait keeps polling.
            await("the countries with their flags", () -> list.getChildCount() == flags.length
                    && IntStream.range(0, flags.length).allMatch(i -> colour(list.getChildAt(i).findViewById(R.id.icon)) == flags[i]));
            assertEquals("沙特阿拉伯", ((TextView) list.getChildAt(0).findViewById(R.id.text_name)).getText().toString());
            path.save("my-room-countries", null);

            // Tapping this row closes the list; country id 2 is then expected both in the phone's
            // room info and on the server.
            tap(list, "埃及");
            assertTrue(countries.isFinishing());
            await("the country kept", () -> AudioRoomManager.getInstance().getRoomInfoBean().getRoomCountryId() == 2);
            assertEquals(2, info(roomId).get("roomCountryId").getAsInt());
            path.screen = settings;
            assertEquals("埃及", ((TextView) settings.findViewById(R.id.text_country_name)).getText().toString());
            ImageView flag = settings.findViewById(R.id.image_country);
            // The flag's centre colour must equal flags[1], the colour the list showed for the
            // picked row.
            await("the flag on the settings row", () -> colour(flag) == 0xFF202020);
            path.save("my-room-country-picked", null);

            // Leaves settings so that the reopened screen below loads the country afresh.
            path.back(settings);
            Thread.sleep(1000); // the settings button takes one tap a second
            openMemberPage(path, room, R.id.setting_text);
            RoomSettingActivity again = path.next(RoomSettingActivity.class);
            // The reopened screen shows the stored country, so the pick outlived the screen that
            // made it.
            assertEquals("埃及", ((TextView) again.findViewById(R.id.text_country_name)).getText().toString());
            ImageView flagAgain = again.findViewById(R.id.image_country);
            await("the flag on reopening", () -> colour(flagAgain) == 0xFF202020);
            path.save("my-room-country-reopened", null);
        }
    }

    @Test
    public void theOwnerMakesAUserInTheRoomAnAdmin() throws Exception {
        try (StartPath path = new StartPath()) {
            // Bob has come in with join_room, so he appears in the audience list that the admins
            // page's menu opens.
            long roomId = samsRoomWith(path, "join_room");
            RoomActivity room = enter(path, PHONE, "Sam's room");
            openMemberPage(path, room, R.id.admin_text);
            RoomAdminActivity admins = path.next(RoomAdminActivity.class);
            TextView count = admins.findViewById(R.id.admin_count_view);
            // admin_count is a format string; filled with "0" it is the text shown before anyone
            // is made admin.
            await("no admins yet", () -> count.getText().toString().equals(admins.getString(R.string.admin_count, "0")));

            path.click(com.lee.module_base.R.id.toolBarMenu);
            RoomOnlineActivity audience = path.next(RoomOnlineActivity.class);
            // Bob's state view shows the make-admin label before the tap; the same view later
            // shows the admin label.
            TextView make = row(audience.findViewById(R.id.rv_user_list), "Bob").findViewById(R.id.room_user_state);
            assertEquals(audience.getString(R.string.room_set_admin), make.getText().toString());
            make.performClick();
            // awaitDialog waits for the confirmation dialog the tap raised, and its sure button
            // confirms the change.
            StartPath.awaitDialog().findViewById(com.lee.module_base.R.id.tv_sure_dialog).performClick();
            await("Bob made admin", () -> audience.getString(R.string.room_admin).equals(
                    ((TextView) row(audience.findViewById(R.id.rv_user_list), "Bob").findViewById(R.id.room_user_state)).getText().toString()));

            // the admins page, opened again (its button takes one tap a second), lists Bob
            Thread.sleep(1000);
            openMemberPage(path, room, R.id.admin_text);
            RoomAdminActivity again = path.next(RoomAdminActivity.class);
            TextView counted = again.findViewById(R.id.admin_count_view);
            // The count now reads "1" through the same format string.
            await("one admin", () -> counted.getText().toString().equals(again.getString(R.string.admin_count, "1")));
            path.save("my-room-admins", null);
            // Looking up Bob's row in the admins list is the check that he is listed.
            row(again.findViewById(R.id.recycler_view), "Bob");
        }
    }

    @Test
    public void aUserKickedOutIsOnTheBlackListUntilTakenOff() throws Exception {
        try (StartPath path = new StartPath()) {
            String sam = user(path.server, PHONE, "Sam");
            long roomId = Accounts.createRoom(sam, "Sam's room");
            String bob = user(path.server, "13800000011", "Bob");
            // Bob joins and is kicked with kickedType=1 before Sam's screen opens, so the black
            // list already holds him when it loads.
            Accounts.post("join_room", "roomId=" + roomId, bob);
            Accounts.post("kick_room_v2", "kickedType=1&roomId=" + roomId + "&kickedUserId=" + id(bob), sam);
            RoomActivity room = enter(path, PHONE, "Sam's room");
            openMemberPage(path, room, R.id.black_list_text);
            RoomBlackActivity black = path.next(RoomBlackActivity.class);

            // Tapping Bob's row selects him; the toolbar menu button then removes the selected
            // users.
            row(black.findViewById(R.id.rcl_view), "Bob").performClick();
            path.save("my-room-black-list", null);
            path.click(com.lee.module_base.R.id.toolBarMenu);
            RecyclerView list = black.findViewById(R.id.rcl_view);
            await("the black list emptied", () -> list.getAdapter().getItemCount() == 0);
            // the removed users are no longer selected, so Remove goes back to its unselected colour
            TextView remove = black.findViewById(com.lee.module_base.R.id.toolBarMenu);
            assertEquals(black.getColor(R.color.colorTabText), remove.getCurrentTextColor());
            // The server's black list total is 0 and Bob's new join answers code 0, so the removal
            // reached the server.
            assertEquals(0, Accounts.post("black_users", "roomId=" + roomId, null).getAsJsonObject("data").get("total").getAsInt());
            assertEquals(0, Accounts.post("join_room", "roomId=" + roomId, bob).get("code").getAsInt());
        }
    }

    @Test
    public void aBackgroundBoughtAndPutOnShowsInTheRoom() throws Exception {
        try (StartPath path = new StartPath()) {
            RoomActivity room = samWithGoldInHisRoom(path, 1000);
            long roomId = AudioRoomManager.getInstance().getRoomId();
            // the menu's Music opens the music bar over the play list (a song the user put on it before)
            DBManager.getInstance().getDaoSession().insert(new SongInfo(null, "Moon River", "Audrey", "moon_river.mp3", UserManager.getInstance().getUserId()));
            room.findViewById(R.id.avatarButton).performClick();
            tap(room.findViewById(R.id.rcv_menu), room.getString(R.string.music));
            RecyclerView songs = room.findViewById(R.id.rv_song_list);
            // isShown as well as one child: the list must be visible, not just filled.
            await("the music bar's song", () -> songs.isShown() && songs.getChildCount() == 1);
            path.save("my-room-music", null);
            // its open button lists the songs on the phone
            path.screen = room;
            path.click(R.id.iv_open_music);
            MusicActivity local = path.next(MusicActivity.class);
            assertEquals("Local music", ((TextView) local.findViewById(com.lee.module_base.R.id.toolBarTitle)).getText().toString());
            path.save("my-room-local-music", null);
            path.back(local);

            Thread.sleep(1000); // the menu button takes one tap a second
            RoomBackgroundActivity shop = menu(path, room, R.string.background, RoomBackgroundActivity.class);

            RecyclerView backgrounds = null;
            for (Fragment page : shop.getSupportFragmentManager().getFragments()) {
                // Keeps the list of the last NobleBackgroundFragment among the shop's fragments;
                // any other fragment leaves the value as it was.
                backgrounds = page instanceof NobleBackgroundFragment ? page.getView().findViewById(R.id.recyclerView) : backgrounds;
            }
            path.save("my-room-backgrounds", null);
            // Picks the background priced 300; Sam's 1000 gold should drop to 700, checked at the
            // end on gold_text.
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
            // Waits for a dialog other than the price dialog to be showing, which is the offer to
            // put the bought background on.
            await("the offer to put it on", () -> ShadowDialog.getLatestDialog() != price && ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().findViewById(com.lee.module_base.R.id.tv_sure_dialog).performClick();

            // The shop closes once the background is on; the phone's room info and the server then
            // both hold the same path.
            await("the background put on", shop::isFinishing);
            assertEquals("bg/night_sky.png", AudioRoomManager.getInstance().getRoomInfoBean().getRoomBackground());
            assertTrue(room.findViewById(R.id.mask_view).isShown());
            assertEquals("bg/night_sky.png", info(roomId).get("roomBackground").getAsString());
            // 1000 - 300 = 700 gold left.
            assertEquals("700", ((TextView) shop.findViewById(R.id.gold_text)).getText().toString());
        }
    }

    @Test
    public void theOwnerSetsTheMemberCardsCostSeatRightsAndTitle() throws Exception {
        try (StartPath path = new StartPath()) {
            long roomId = Accounts.createRoom(user(path.server, PHONE, "Sam"), "Sam's room");
            openMemberPage(path, enter(path, PHONE, "Sam's room"), R.id.setting_text);
            RoomSettingActivity settings = path.next(RoomSettingActivity.class);
            // The typed 100 is saved on confirm and read back from room_info's memberBean through
            // memberCard.
            path.click(R.id.text_cost);
            path.next(RoomCardMoneyActivity.class);
            path.type(R.id.input_edit, "100");
            path.click(R.id.confirm_text);
            await("the cost kept", () -> memberCard(roomId).get("cost").getAsInt() == 100);

            path.screen = settings;
            path.click(R.id.text_mic_rights);
            // choose picks the members option for seat rights; the server then stores micRights as
            // 1.
            choose(settings.getString(R.string.room_mic_rights_members));
            await("the seat rights kept", () -> memberCard(roomId).get("micRights").getAsInt() == 1);
            path.click(R.id.text_card);
            path.next(RoomCustomCardActivity.class);
            path.type(R.id.input_edit, "Jazz fans");
            path.click(R.id.confirm_text);
            await("the title kept", () -> "Jazz fans".equals(memberCard(roomId).get("memberTitle").getAsString()));
            path.screen = settings;
            path.save("my-room-member-card-settings", null);
        }
    }

    @Test
    public void aNewMemberIsCountedAndTheMembersPageListsFindsAndKicksMembers() throws Exception {
        try (StartPath path = new StartPath()) {
            long roomId = samsRoomWith(path, "join_room_member");
            RoomActivity room = enter(path, PHONE, "Sam's room");
            TextView count = room.findViewById(R.id.member_count);
            // Also waits for the room's push listener on the server, so Carl's join below is
            // pushed to a screen already listening.
            await("Sam and Bob counted", () -> "2".contentEquals(count.getText()) && path.server.listeners(roomId) > 0);
            // Carl joins on his phone: the owner's screen counts him
            Accounts.post("join_room_member", "roomId=" + roomId, user(path.server, "13800000012", "Carl"));
            await("Carl counted", () -> "3".contentEquals(count.getText()));
            // plane_notice filled with Carl's name is the line the room's message list is expected
            // to show.
            String joined = room.getString(R.string.plane_notice, "Carl");
            await("Carl's line", () -> reading(room.findViewById(R.id.recyclerView), joined) != null);

            openMemberPage(path, room, R.id.member_recycler);
            RecyclerView members = room.findViewById(R.id.member_recycler);
            row(members, member("Bob"));
            row(members, member("Carl"));
            path.save("my-room-members", null);
            EditText search = room.findViewById(R.id.edit_search);
            // Typing "car" and sending the search action should narrow the adapter's data to one
            // entry, Carl.
            search.setText("car");
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            await("Carl found", () -> ((BaseQuickAdapter<?, ?>) members.getAdapter()).getData().size() == 1);
            // Tapping the admin icon on a member row and confirming the dialog kicks Carl; the
            // list, still filtered on "car", is then empty.
            row(members, member("Carl")).findViewById(R.id.admin_icon).performClick();
            StartPath.awaitDialog().findViewById(com.lee.module_base.R.id.tv_sure_dialog).performClick();
            await("Carl kicked", () -> ((BaseQuickAdapter<?, ?>) members.getAdapter()).getData().isEmpty());
            // The server's member total is back at 2: Sam and Bob.
            assertEquals(2, Accounts.post("list_member_users", "roomId=" + roomId, null).getAsJsonObject("data").get("total").getAsInt());
        }
    }

    @Test
    public void theBackgroundShopsTabsShowThePagesTheyName() throws Exception {
        try (StartPath path = new StartPath()) {
            RoomBackgroundActivity shop = menu(path, samWithGoldInHisRoom(path, 0), R.string.background, RoomBackgroundActivity.class);
            ViewPager pages = shop.findViewById(R.id.view_pager);
            // Tapping a tab title moves the pager; the adapter's item at the current position is
            // checked for the page class that tab names.
            tab(shop.findViewById(R.id.magic_indicator), shop.getString(R.string.noble_privilege)).performClick();
            assertTrue(((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()) instanceof NobleBackgroundFragment);
            tab(shop.findViewById(R.id.magic_indicator), shop.getString(R.string.background)).performClick();
            assertTrue(((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()) instanceof ThemeSelectFragment);
        }
    }

    /** The tab title under view that reads this word, or null. */
    private static View tab(View view, String word) {
        // A title view is a leaf: it answers itself when its text equals word, otherwise null,
        // without looking further.
        if (view instanceof ClipPagerTitleView) {
            return word.equals(((ClipPagerTitleView) view).getText()) ? view : null;
        }
        View found = null;
        // Depth-first over the children; once found is set later children are not searched, so the
        // first match in child order wins. A view that is neither a title nor a ViewGroup skips
        // the loop and gives null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = found != null ? found : tab(((ViewGroup) view).getChildAt(i), word);
        }
        return found;
    }

    @Test
    public void aCustomBackgroundIsBoughtAndShownInTheRoom() throws Exception {
        try (StartPath path = new StartPath()) {
            RoomActivity room = samWithGoldInHisRoom(path, 1000);
            long roomId = AudioRoomManager.getInstance().getRoomId();
            // Waits for the room's push listener so later room updates reach this screen.
            await("the room's pushes", () -> path.server.listeners(roomId) > 0);
            menu(path, room, R.string.background, RoomBackgroundActivity.class);
            path.click(R.id.custom_background);
            CustomRoomBgActivity custom = path.next(CustomRoomBgActivity.class);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
            path.click(R.id.pickImageButton);
            // choose picks the photo option of the picker the button raised.
            choose(custom.getString(R.string.photo));
            Pick.galleryPicture(custom);
            // a tap on the preview buys it: 200 gold, and the room shows the picture
            path.click(R.id.previewContainer);
            await("bought", custom::isFinishing);
            // 1000 - 200 = 800 gold left on the server.
            assertEquals(800, path.server.goldOf(PHONE));
            String picture = info(roomId).get("roomBackground").getAsString();
            assertTrue(picture.startsWith("media/"));
            // The phone's room info turns to the same media path the server stored.
            await("the picture in the room", () -> picture.equals(AudioRoomManager.getInstance().getRoomInfoBean().getRoomBackground()));
            path.screen = room;
            path.save("my-room-custom-background", null);
        }
    }

    @Test
    public void aVideoBackgroundDownloadedAfterTheRoomIsLeftDoesNotPlay() throws Exception {
        try (StartPath path = new StartPath()) {
            RoomActivity room = samWithGoldInHisRoom(path, 0);
            ScalableVideoView player = room.findViewById(R.id.video);
            File video = new File(PathUtils.getPathBG(), "loop.mp4");
            // Deleted first so the download shows as the file growing from nothing.
            video.delete();
            // Registers the file's path with the shadow media player as 1000 ms long with no
            // preparation delay, so a player given that path could prepare it.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
            // the room's background turns to a video, not yet downloaded; the room is left before it arrives
            RoomInfoBean info = AudioRoomManager.getInstance().getRoomInfoBean();
            info.setRoomBackground("media/loop.mp4");
            // Posting the changed info to roomInfoLiveData is how the room screen learns of the
            // video background.
            AudioRoomManager.getInstance().roomInfoLiveData.setValue(info);
            path.back(room);
            // the finished download is handed to the main looper just after the file is written
            await("the video downloaded", () -> video.length() > 0);
            // The pause lets the task posted after the write reach the main looper, and
            // idleMainLooper then runs it; the player must still not be playing.
            Thread.sleep(500);
            ShadowLooper.idleMainLooper();
            assertFalse(player.isPlaying());
        }
    }

    @Test
    public void aCarWornByAUserInTheRoomIsListedUnderCars() throws Exception {
        try (StartPath path = new StartPath()) {
            long roomId = Accounts.createRoom(user(path.server, PHONE, "Sam"), "Sam's room");
            String bob = user(path.server, "13800000011", "Bob");
            // Bob gets gold to buy dress 11, wears goods 601 and joins, so his car row reads City
            // scooter.
            path.server.setGold("13800000011", 1000);
            Accounts.post("buy_dress_mall", "dressId=11", bob);
            Accounts.post("wear_dress", "goodsId=601", bob);
            Accounts.post("join_room", "roomId=" + roomId, bob);
            RoomActivity room = enter(path, PHONE, "Sam's room");
            RoomCarActivity cars = menu(path, room, R.string.room_car, RoomCarActivity.class);
            View row = row(cars.findViewById(R.id.rcl_view), car -> car instanceof RoomCarItemBean && "Bob".equals(((RoomCarItemBean) car).getNickName()));
            assertEquals("City scooter", ((TextView) row.findViewById(R.id.tv_car_name)).getText().toString());
            path.save("my-room-cars", null);
        }
    }

    @Test
    public void giftsInMyRoomShowInItsHeaderAndItsWaterRewardIsClaimedOnceADay() throws Exception {
        try (StartPath path = new StartPath()) {
            String sam = user(path.server, PHONE, "Sam");
            long roomId = Accounts.createRoom(sam, "Sam's room");
            // Sam's gold is set to 599 before the family is created.
            path.server.setGold(PHONE, 599);
            Accounts.post("family_create", "familyName=Night+riders&familySlogan=Ride&joinType=0", sam);
            String bob = user(path.server, "13800000011", "Bob");
            path.server.setGold("13800000011", 520);
            // Bob gives gift goods 2 to Sam in the room from his 520 gold; the header's weekly
            // contribution should read 520.
            Accounts.post("room_gift", "goodsId=2&roomId=" + roomId + "&toUserIds=" + id(sam), bob);
            RoomActivity room = enter(path, PHONE, "Sam's room");
            TextView week = room.findViewById(R.id.week_contribution);
            await("the week's gifts", () -> "520".contentEquals(week.getText()));
            openMemberPage(path, room, R.id.rl_family);
            assertEquals("Night riders", ((TextView) room.findViewById(R.id.tv_family_name)).getText().toString());
            // The member button is tapped again before the header's reward button is used with the
            // room as the current screen.
            room.findViewById(R.id.member_button).performClick();

            path.screen = room;
            path.click(R.id.rewardBtn);
            RoomWaterRewardActivity reward = path.next(RoomWaterRewardActivity.class);
            TextView claimable = reward.findViewById(R.id.third_text_view_2);
            // The reward screen shows 520 as claimable today.
            await("today's reward", () -> "520".contentEquals(claimable.getText()));
            path.save("my-room-water-reward", null);
            // claimed at the first grade's 1%; a second claim the same day gives nothing
            path.click(R.id.text_button);
            // After the claim the claimable text reads 0 and Sam's gold is 5.
            await("claimed", () -> "0".contentEquals(claimable.getText()));
            assertEquals(5, path.server.goldOf(PHONE));
            Thread.sleep(1000); // the button takes one tap a second
            path.click(R.id.text_button);
            await("nothing to claim", () -> reward.getString(R.string.room_reward_nothing).equals(ShadowToast.getTextOfLatestToast()));
            // Posting room_stream_reward directly with the stored token still answers code 0, yet
            // Sam's gold stays at 5: nothing more is paid that day.
            assertEquals(0, Accounts.post("room_stream_reward", "", SPUtils.getInstance().getString("user_token")).get("code").getAsInt());
            assertEquals(5, path.server.goldOf(PHONE));
        }
    }

    /** Sam, holding this much gold, in his room; gives its screen. */
    private static RoomActivity samWithGoldInHisRoom(StartPath path, int gold) throws IOException {
        // Gold is set after the room exists and before entering, so the screens opened from the
        // room load with it.
        Accounts.createRoom(user(path.server, PHONE, "Sam"), "Sam's room");
        path.server.setGold(PHONE, gold);
        return enter(path, PHONE, "Sam's room");
    }

    /** The room menu's item with this word opens its screen. */
    private static <T extends Activity> T menu(StartPath path, RoomActivity room, int word, Class<T> screen) {
        // avatarButton opens the room menu; the item is found by its text, and path.next returns
        // the screen it opened.
        room.findViewById(R.id.avatarButton).performClick();
        tap(room.findViewById(R.id.rcv_menu), room.getString(word));
        return path.next(screen);
    }

    /** The header's member button opens the room info sheet; taps a tool of its member page. */
    private static void openMemberPage(StartPath path, RoomActivity room, int tool) throws IOException {
        path.screen = room;
        room.findViewById(R.id.member_button).performClick();
        // Waits until the tool is in the sheet and visible, since the sheet appears after the tap;
        // each call also saves the my-room-info capture.
        await("the member page", () -> room.findViewById(tool) != null && room.findViewById(tool).isShown());
        path.save("my-room-info", null);
        room.findViewById(tool).performClick();
    }

    /** Sam's room, which Bob came in to (join_room) or joined as a member (join_room_member) on his phone; gives its id. */
    private static long samsRoomWith(StartPath path, String bobsKey) throws IOException {
        long roomId = Accounts.createRoom(user(path.server, PHONE, "Sam"), "Sam's room");
        // bobsKey is the server call Bob posts with the room id.
        Accounts.post(bobsKey, "roomId=" + roomId, user(path.server, "13800000011", "Bob"));
        return roomId;
    }

    private static Predicate<Object> member(String nickName) {
        // Matches only member beans with exactly this nickname; row uses it to find a member's
        // row.
        return item -> item instanceof RoomMemberBean && nickName.equals(((RoomMemberBean) item).getNickName());
    }

    /** The member card settings room_info answers (memberBean). */
    private static JsonObject memberCard(long roomId) {
        try {
            // Wraps the checked IOException so the await conditions can call this directly.
            return info(roomId).getAsJsonObject("memberBean");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The colour at the middle of the picture a view shows, 0 before it shows one. */
    private static int colour(ImageView view) {
        // instanceof is false for null, so a view with no drawable also gives 0.
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Samples the centre pixel as ARGB, for example (50, 30) on a 100 x 60 bitmap.
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    private static JsonObject info(long roomId) throws IOException {
        // The data object of room_info, read straight from the server.
        return Accounts.post("room_info", "roomId=" + roomId, null).getAsJsonObject("data");
    }
}
