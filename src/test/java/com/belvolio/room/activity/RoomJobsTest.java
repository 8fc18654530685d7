package com.belvolio.room.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.belvolio.MainLooper;
import com.belvolio.R;
import com.lee.module_base.base.manager.AudioRoomManager;

import org.greenrobot.eventbus.EventBus;
import com.belvolio.audioroom.event.action.RoomActionEvent;
import org.robolectric.shadows.ShadowLooper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.ApiServer;

/**
 * The room jobs of a signed-in user against the server stand-in: entering a room they created
 * (AudioRoomManager joins it and opens the room screen with its slices).
 */
@RunWith(RobolectricTestRunner.class)
public class RoomJobsTest {
    private static final String PHONE = "13800000001";
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;

    @Before
    public void signIn() throws Exception {
        server = ApiServer.start();
        RoomEntry.signIn(app, server, PHONE);
    }

    @After
    public void leave() {
        AudioRoomManager.getInstance().leaveRoom();
        server.stop();
    }

    @Test
    public void enteringACreatedRoomOpensItsScreen() {
        RoomActivity room = RoomEntry.enterNewRoom("Evening talk");
        TextView title = room.headerSlice.getRootView().findViewById(R.id.room_title);
        MainLooper.await("room info", () -> "Evening talk".contentEquals(title.getText()));
        assertTrue(room.headerSlice.isShow());
        assertTrue(room.pagerSlice.isShow());
        assertFalse(room.panelSlice.isShow());
        assertFalse(room.giftPanelSlice.isShow());
        assertFalse(room.exitSlice.isShow());

        // the room action menu opens with its slide-in animation (an anim id the code names by number)
        EventBus.getDefault().post(new RoomActionEvent());
        ShadowLooper.idleMainLooper();
        View menu = room.findViewById(R.id.rcv_menu);
        assertTrue(menu != null && menu.isShown());
    }
}
