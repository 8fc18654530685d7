/*
 * Checks the wiring between event classes. For each posted event, post builds a fresh EventBus,
 * registers one Room subscriber and returns the sorted tags of the handlers that ran. EventBus
 * delivers by type hierarchy by default, so an event reaches every handler whose parameter type it
 * is assignable to. Each assertion therefore fixes which event classes are subtypes of which
 * handler types; for example, RoomMemberClickEvent reaching both OpenRoomInfoEvent handlers means
 * it is assignable to both.
 */
package com.belvolio.room;

import static org.junit.Assert.assertEquals;

import com.belvolio.audioroom.event.PanelClosedEvent;
import com.belvolio.audioroom.event.action.BottomBarBackEvent;
import com.belvolio.audioroom.event.action.FaceSelectEvent;
import com.belvolio.audioroom.event.action.OpenVoiceSettingEvent;
import com.belvolio.audioroom.event.action.RoomActionEvent;
import com.belvolio.audioroom.event.action.SuperWinnerEvent;
import com.belvolio.room.gift.CloseMaskEvent;
import com.belvolio.room.gift.CloseRoomInfoEvent;
import com.belvolio.room.gift.MaskClickEvent;
import com.belvolio.room.gift.NoticeCloseEvent;
import com.belvolio.room.gift.OpenChatEvent;
import com.belvolio.room.gift.OpenInputEvent;
import com.belvolio.room.gift.RoomMemberActionEndEvent;
import com.belvolio.room.gift.RoomMenuClickEvent;
import com.belvolio.room.gift.model.AvatarClickEvent;
import com.belvolio.room.gift.model.CloseMicPanelEvent;
import com.belvolio.room.gift.model.HideMicEnableEvent;
import com.belvolio.room.gift.model.MicEditEndEvent;
import com.belvolio.room.gift.model.MicHideChangeEvent;
import com.belvolio.room.gift.model.MixEvent;
import com.belvolio.room.gift.model.MusicEvent;
import com.belvolio.room.gift.model.NetworkChangeEvent;
import com.belvolio.room.gift.model.OpenMusicEvent;
import com.belvolio.room.gift.model.OpenNoticeEvent;
import com.belvolio.room.gift.model.OpenRoomActionEvent;
import com.belvolio.room.gift.model.OpenSuperWinnerEvent;
import com.belvolio.room.gift.model.OpenWinnerEvent;
import com.belvolio.room.gift.model.RoomMemberClickEvent;
import com.belvolio.room.gift.model.RoomRefreshEvent;
import com.belvolio.room.gift.model.ShowFacePanelEvent;
import com.belvolio.room.gift.model.ShowWinnerResultEvent;
import com.belvolio.room.gift.model.ShowWinnerSendEvent;
import com.belvolio.room.gift.model.SpecialFaceEvent;
import com.belvolio.room.gift.model.WinnerEntryEvent;
import com.belvolio.room.gift.model.WinnerGameCreatedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

/**
 * The room's panels open and close on events posted under one name and subscribed under another:
 * each posted event must reach the subscribers of the panel it stands for, and no others.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomEventsTest {

    /** Subscribes the way the room's slices and RoomActivity do; records which handlers ran. */
    public static class Room {
        /**
         * A TreeSet keeps tags sorted and unique, so comparisons ignore the order in which
         * handlers ran.
         */
        final TreeSet<String> got = new TreeSet<>();
        /**
         * Two event classes share the simple name OpenRoomInfoEvent in different packages, so both
         * handlers spell out the full name.
         */
        @Subscribe public void a(com.belvolio.audioroom.event.action.OpenRoomInfoEvent e) { got.add("activity:roomInfo"); }
        @Subscribe public void b(com.belvolio.room.gift.model.OpenRoomInfoEvent e) { got.add("mask+sheet:roomInfo"); }
        @Subscribe public void c(OpenMusicEvent e) { got.add("music"); }
        @Subscribe public void d(OpenVoiceSettingEvent e) { got.add("voiceSetting"); }
        @Subscribe public void e(OpenInputEvent e) { got.add("input"); }
        @Subscribe public void f(FaceSelectEvent e) { got.add("activity:face"); }
        @Subscribe public void g(ShowFacePanelEvent e) { got.add("face"); }
        @Subscribe public void h(RoomActionEvent e) { got.add("activity:menu"); }
        @Subscribe public void i(OpenRoomActionEvent e) { got.add("menu"); }
        @Subscribe public void j(SuperWinnerEvent e) { got.add("activity:winnerCreate"); }
        @Subscribe public void k(OpenSuperWinnerEvent e) { got.add("winnerCreate"); }
        @Subscribe public void l(OpenWinnerEvent e) { got.add("winnerGame"); }
        @Subscribe public void m(MaskClickEvent e) { got.add("maskTap"); }
        @Subscribe public void n(CloseRoomInfoEvent e) { got.add("closeSheet"); }
        @Subscribe public void o(CloseMaskEvent e) { got.add("closeMask"); }
        @Subscribe public void p(CloseMicPanelEvent e) { got.add("closeMicPanel"); }
        @Subscribe public void q(MicEditEndEvent e) { got.add("micEditEnd"); }
        @Subscribe public void r(HideMicEnableEvent e) { got.add("hideMicEnable"); }
        @Subscribe public void s(NetworkChangeEvent e) { got.add("network"); }
        @Subscribe public void t(OpenNoticeEvent e) { got.add("notice"); }
    }

    /**
     * A new bus per post keeps out registrations from other tests and from the default bus.
     * Handlers with the default POSTING mode run on this thread during post, so got is complete
     * when post returns.
     */
    private static List<String> post(Object event) {
        EventBus bus = EventBus.builder().build();
        Room room = new Room();
        bus.register(room);
        bus.post(event);
        return Arrays.asList(room.got.toArray(new String[0]));
    }

    /**
     * Sorts the expected tags the same way post's result is sorted, so the order of arguments does
     * not matter.
     */
    private static List<String> list(String... s) {
        return Arrays.asList(new TreeSet<>(Arrays.asList(s)).toArray(new String[0]));
    }

    @Test
    public void toolbarHeaderAndMenuClicksOpenTheirPanels() {
        // A member click opens room info on both the activity side and the mask-and-sheet side.
        assertEquals(list("activity:roomInfo", "mask+sheet:roomInfo"), post(new RoomMemberClickEvent()));
        // Music, mix and chat events each reach a single panel handler and nothing on the activity
        // side.
        assertEquals(list("music"), post(new MusicEvent()));
        assertEquals(list("voiceSetting"), post(new MixEvent()));
        assertEquals(list("input"), post(new OpenChatEvent()));
        // Face and avatar events reach both the activity handler and the panel handler.
        assertEquals(list("activity:face", "face"), post(new SpecialFaceEvent()));
        assertEquals(list("activity:menu", "menu"), post(new AvatarClickEvent()));
    }

    @Test
    public void winnerEntriesOpenCreateOrRunningGame() {
        // Entry and send events open the creation panel on both the activity side and the slice
        // side.
        assertEquals(list("activity:winnerCreate", "winnerCreate"), post(new WinnerEntryEvent()));
        assertEquals(list("activity:winnerCreate", "winnerCreate"), post(new ShowWinnerSendEvent()));
        // Result and created events go straight to the running game, not to creation.
        assertEquals(list("winnerGame"), post(new ShowWinnerResultEvent()));
        assertEquals(list("winnerGame"), post(new WinnerGameCreatedEvent()));
    }

    @Test
    public void closingEventsReachOnlyThePanelsTheyClose() {
        // A mask tap or Back on the mask closes the info sheet and every panel that closes on a tap.
        assertEquals(list("maskTap", "closeSheet"), post(new CloseRoomInfoEvent()));
        // A closed panel and the end of a member action act like a tap on the mask: both the tap
        // handler and the sheet close run.
        assertEquals(list("maskTap", "closeSheet"), post(new PanelClosedEvent()));
        assertEquals(list("maskTap", "closeSheet"), post(new RoomMemberActionEndEvent()));
        // Choosing a menu entry closes the tap-closed panels, not the info sheet.
        assertEquals(list("maskTap"), post(new RoomMenuClickEvent()));
        // Closing the notice closes the mask without running the mask-tap handlers.
        assertEquals(list("closeMask"), post(new NoticeCloseEvent()));
        // Back on the bottom bar both closes the mic panel and ends mic editing.
        assertEquals(list("closeMicPanel", "micEditEnd"), post(new BottomBarBackEvent()));
        assertEquals(list("hideMicEnable"), post(new MicHideChangeEvent()));
        // A room refresh is delivered as a network change.
        assertEquals(list("network"), post(new RoomRefreshEvent()));
        // Opening the notice is not a mask tap: nothing closes.
        assertEquals(list("notice"), post(new com.belvolio.audioroom.event.action.MaskClickEvent()));
    }
}
