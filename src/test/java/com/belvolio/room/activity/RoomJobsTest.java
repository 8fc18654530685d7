package com.belvolio.room.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belvolio.MainLooper;
import com.belvolio.R;
import com.belvolio.login.viewmodel.ThirdPartyLoginViewModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lee.module_base.api.bean.room.CreateRoomBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;
import com.lee.module_base.base.request.manager.UrlManager;

import org.greenrobot.eventbus.EventBus;
import com.belvolio.audioroom.event.action.RoomActionEvent;
import org.robolectric.shadows.ShadowLooper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import standin.server.ApiServer;

/**
 * The room jobs of a signed-in user against the server stand-in: entering a room they created
 * (AudioRoomManager joins it and opens the room screen with its slices), and claiming the room's
 * water reward.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomJobsTest {
    private static final String PHONE = "13800000001";
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;

    @Before
    public void signIn() throws Exception {
        server = ApiServer.start();
        try (InputStreamReader in = new InputStreamReader(app.getAssets().open("hostUrl.json"), StandardCharsets.UTF_8)) {
            JsonObject hosts = new Gson().fromJson(in, JsonObject.class);
            UrlManager.put(new Gson().fromJson(hosts.get("navs"), new TypeToken<Map<String, String>>() { }.getType()));
        }
        ThirdPartyLoginViewModel login = new ThirdPartyLoginViewModel(app);
        login.sendSmsCode(PHONE);
        MainLooper.await("sms code", () -> login.smsSent.getValue() != null);
        login.loginByThirdParty(PHONE, server.issuedCode(PHONE));
        // A new user's login answers "profile not completed" with the user's token, which is kept.
        MainLooper.await("sign-in", () -> login.errorCode.getValue() != null);
        assertTrue(UserManager.getInstance().isLogin());
    }

    @After
    public void leave() {
        AudioRoomManager.getInstance().leaveRoom();
        server.stop();
    }

    @Test
    public void enteringACreatedRoomOpensItsScreen() {
        AtomicReference<CreateRoomBean> created = new AtomicReference<>();
        RoomRequest.createRoom("1", "2", "Evening talk", "1", new RequestCallback<CreateRoomBean>() {
            @Override
            public void onSuccess(CreateRoomBean bean) {
                created.set(bean);
            }

            @Override
            public void onError(ApiException e) {
            }
        });
        MainLooper.await("room created", () -> created.get() != null);
        long roomId = created.get().getRoomInfoBean().getRoomId();

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        AudioRoomManager.getInstance().joinRoom(home, roomId);
        MainLooper.await("room screen", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(roomId, AudioRoomManager.getInstance().getRoomId());

        RoomActivity room = Robolectric.buildActivity(RoomActivity.class, intent).setup().get();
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

    @Test
    public void theRoomsWaterRewardIsClaimed() {
        server.roomStreamFlowed(PHONE, 1200);
        Activity screen = Robolectric.buildActivity(RoomWaterRewardActivity.class).setup().get();
        TextView claimable = screen.findViewById(R.id.third_text_view_2);
        MainLooper.await("today's reward", () -> "1200".contentEquals(claimable.getText()));

        screen.findViewById(R.id.text_button).performClick();

        TextView state = screen.findViewById(R.id.first_text_view);
        String claimed = app.getString(R.string.room_reward_claimed);
        MainLooper.await("claim", () -> claimed.contentEquals(state.getText()) && "0".contentEquals(claimable.getText()));
    }
}
