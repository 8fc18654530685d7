/*
 * Helpers that bring a test into a room. signIn runs the SMS login view model against the server:
 * it requests a code, logs in with the code the server issued, and waits for the error LiveData,
 * since a new user's login answers with an error that carries the kept token. enterNewRoom creates
 * a room through RoomRequest, has AudioRoomManager join it from a bare Activity, and launches the
 * RoomActivity intent that join started. fromHome instead finds the titled room's row in home's
 * HomeRoomAdapter list, taps it and takes the next started RoomActivity.
 */
package com.belvolio.room.activity;

import com.belvolio.BundledHosts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.MainLooper;
import com.belvolio.StartPath;
import com.belvolio.adapter.HomeRoomAdapter;
import com.belvolio.login.viewmodel.ThirdPartyLoginViewModel;
import com.lee.module_base.api.bean.room.CreateRoomBean;
import com.lee.module_base.api.bean.room.RoomBean;
import com.lee.module_base.api.request.RoomRequest;
import com.lee.module_base.base.manager.AudioRoomManager;
import com.lee.module_base.base.manager.UserManager;
import com.lee.module_base.base.request.callback.RequestCallback;
import com.lee.module_base.base.request.exception.ApiException;

import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicReference;

import standin.server.ApiServer;

/** A new user signed in on the server stand-in by SMS code, and the room they create and enter. */
final class RoomEntry {
    private RoomEntry() {
    }

    static void signIn(Application app, ApiServer server, String phone) throws Exception {
        BundledHosts.load();
        ThirdPartyLoginViewModel login = new ThirdPartyLoginViewModel(app);
        login.sendSmsCode(phone);
        MainLooper.await("sms code", () -> login.smsSent.getValue() != null);
        // The server records the code it issued for the phone, so the login uses exactly that
        // code.
        login.loginByThirdParty(phone, server.issuedCode(phone));
        // A new user's login answers "profile not completed" with the user's token, which is kept.
        MainLooper.await("sign-in", () -> login.errorCode.getValue() != null);
        assertTrue(UserManager.getInstance().isLogin());
    }

    /** Creates a room with this title; AudioRoomManager joins it and the room screen opens. */
    static RoomActivity enterNewRoom(String title) {
        AtomicReference<CreateRoomBean> created = new AtomicReference<>();
        // onError is left empty, so a failed creation shows up as the await below timing out.
        RoomRequest.createRoom("1", "2", title, "1", new RequestCallback<CreateRoomBean>() {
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

        // A bare set-up Activity serves as the join's context so that the intents it starts can be
        // read from its shadow.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        AudioRoomManager.getInstance().joinRoom(home, roomId);
        // the sign-in may still be opening the completion screen for the new user: skip past it
        Intent[] room = new Intent[1];
        MainLooper.await("room screen", () -> {
            // Each poll drains every started intent and keeps only one aimed at RoomActivity,
            // skipping any other screen the sign-in started.
            for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) {
                if (RoomActivity.class.getName().equals(next.getComponent().getClassName())) {
                    room[0] = next;
                }
            }
            return room[0] != null;
        });
        Intent intent = room[0];
        assertEquals(roomId, AudioRoomManager.getInstance().getRoomId());
        // The captured intent is handed to Robolectric to build the room screen through its full
        // setup.
        return Robolectric.buildActivity(RoomActivity.class, intent).setup().get();
    }

    /** Home (path.screen) lists the room with this title; a tap on its row enters it. */
    static RoomActivity fromHome(StartPath path, String title) {
        View[] row = new View[1];
        // Polls home's view tree until the titled room's row is laid out.
        MainLooper.await("the room in home's list", () -> (row[0] = roomRow(path.screen.getWindow().getDecorView(), title)) != null);
        row[0].performClick();
        return path.next(RoomActivity.class);
    }

    private static View roomRow(View view, String title) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof HomeRoomAdapter) {
            RecyclerView list = (RecyclerView) view;
            HomeRoomAdapter rooms = (HomeRoomAdapter) list.getAdapter();
            for (int i = 0; i < rooms.getData().size(); i++) {
                RoomBean room = rooms.getData().get(i);
                // Data index i sits after the adapter's header rows, so with one header the first
                // room is at position 1; a null holder means the row is not laid out yet, and the
                // search goes on.
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i + rooms.getHeaderLayoutCount());
                if (title.equals(room.getRoomTitle()) && holder != null) {
                    return holder.itemView;
                }
            }
        }
        // Recurses through child views, so the list is found however deep home nests it.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = roomRow(((ViewGroup) view).getChildAt(i), title);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
