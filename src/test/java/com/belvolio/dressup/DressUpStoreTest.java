package com.belvolio.dressup;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.belvolio.MainLooper;
import com.belvolio.R;
import com.belvolio.StartPath;
import com.belvolio.user.activity.DressUpActivity;
import com.belvolio.user.activity.MyDressUpActivity;
import com.lee.module_base.base.manager.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The dress-up store: an avatar frame of the server's catalogue is bought with gold (the server
 * takes its price), shows up in my dress-up, and once worn is kept as the user's current dress.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class DressUpStoreTest {
    private static final String PHONE = "13800000071";

    @Test
    public void aFrameBoughtWithGoldIsWornByTheUser() throws Exception {
        try (StartPath path = new StartPath()) {
            DressUpActivity store = Store.open(path, PHONE, 1000);
            View root = store.getWindow().getDecorView();
            MainLooper.await("the avatar frames", () -> Store.cell(root, "Silver wreath") != null);
            Store.cell(root, "Silver wreath").findViewById(R.id.tv_goods_buy).performClick();
            StartPath.awaitDialog(com.lee.module_base.R.id.tv_sure_dialog).findViewById(com.lee.module_base.R.id.tv_sure_dialog).performClick();
            TextView gold = store.findViewById(R.id.tv_topup);
            MainLooper.await("the gold left", () -> "900".contentEquals(gold.getText()));
            assertEquals(900, path.server.goldOf(PHONE));

            path.click(R.id.tv_my_dress_up);
            MyDressUpActivity mine = path.next(MyDressUpActivity.class);
            View mineRoot = mine.getWindow().getDecorView();
            MainLooper.await("the frame owned", () -> Store.cell(mineRoot, "Silver wreath") != null);
            Store.cell(mineRoot, "Silver wreath").performClick();
            MainLooper.await("the frame picked", () -> Store.shown(mineRoot, mine.getString(R.string.dress_pack_wear)) != null);
            Store.shown(mineRoot, mine.getString(R.string.dress_pack_wear)).performClick();
            MainLooper.await("the frame worn", () -> Store.shown(mineRoot, mine.getString(R.string.dress_pack_take_off)) != null);
            // the user's current dress, read back from the server, wears it
            MainLooper.await("the frame on the user", () -> UserManager.getInstance().getUserBean().getDressCurrent().getHeadPendantId() == 101);
            path.save("dress_up_worn", null);
        }
    }
}
