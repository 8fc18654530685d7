/*
 * Two checks that need no server: the chat input presenter must not post an empty message on the
 * default EventBus, and the background view model must answer from prices already cached in
 * SPUtils. setUp points App.context at the Robolectric application and initialises MMKV with it
 * before either test runs.
 */
package com.belvolio.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belvolio.room.presenter.ChatInputPresenter;
import com.belvolio.room.view2.SimpleRoomView;
import com.belvolio.room.viewmodel.BackgroundViewModel;
import com.lee.module_base.api.bean.staticbean.PricesBean;
import com.lee.module_base.base.application.App;
import com.lee.module_base.base.rongCloud.ws.message.RoomChatMessage;
import com.lee.module_base.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Rules of the room's chat input and background price that hold without the server. */
@RunWith(RobolectricTestRunner.class)
public class RoomRulesTest {

    @Before
    public void setUp() {
        // Set first because the MMKV initialisation below is given App.context.
        App.context = RuntimeEnvironment.getApplication();
        com.tencent.mmkv.MMKV.initialize(App.context);
    }

    public static class Chat {
        final List<RoomChatMessage> shown = new ArrayList<>();
        @Subscribe public void on(RoomChatMessage m) { shown.add(m); }
    }

    @Test
    public void emptyChatTextIsNeitherShownNorSent() {
        Chat chat = new Chat();
        // The subscriber goes on the default bus, where any chat message would arrive;
        // unregistering in finally keeps it off the bus for later tests.
        EventBus.getDefault().register(chat);
        try {
            SimpleRoomView view = new SimpleRoomView() {
                @Override public void showToast(String msg) { }
                @Override public void error(int errorCode) { }
            };
            // An empty string is the case under test; any RoomChatMessage posted for it would land
            // in shown.
            new ChatInputPresenter(view).sendTextMessage("");
            assertTrue(chat.shown.isEmpty());
        } finally {
            EventBus.getDefault().unregister(chat);
        }
    }

    @Test
    public void cachedBackgroundPriceIsUsedWithoutAsking() {
        // No server is running, so the 300 and 0 read back below can only come from these cached
        // values.
        SPUtils.getInstance().put("BG_PRICE", 300);
        SPUtils.getInstance().put("BG_DAYS", 0);
        BackgroundViewModel model = new BackgroundViewModel(RuntimeEnvironment.getApplication());
        model.loadBackgroundPrice();
        // Drains the main looper so a value posted to the LiveData has arrived before getValue
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        PricesBean.InfoBean.BACKGROUNDBean price = model.backgroundPrice.getValue();
        assertEquals(300, price.getGoldPrice());
        assertEquals(0, price.getValidityDay());
    }
}
