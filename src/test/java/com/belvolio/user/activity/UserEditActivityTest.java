/*
 * Opens the profile editor against answers registered in the ServerRule and changes the sex field
 * through its option dialog. The @Before step answers self_info with sex 1, which the screen shows
 * as male. chooseFemale waits for that load, clicks the sex item, picks the second option in the
 * dialog's ll_container, and idles so the update's answer is handled. One test lets the update
 * succeed and expects the posted body, the label and the stored user all at sex 2. The other
 * answers with a failing code and expects all three at sex 1, plus a toast.
 */
package com.belvolio.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.belvolio.R;
import com.lee.module_base.base.manager.UserManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Editing one's profile: each field is saved on the server and shown once the server took it. */
@RunWith(RobolectricTestRunner.class)
public class UserEditActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void answerSelfInfo() {
        server.answers.put("self_info", ServerRule.ok("{\"nickName\":\"Lina\",\"birthday\":\"946684800000\",\"sex\":1,"
                + "\"city\":\"\",\"signature\":\"\",\"verifyCode\":0,\"headPicUrl\":\"\"}"));
    }

    private UserEditActivity chooseFemale() {
        UserEditActivity activity = Robolectric.buildActivity(UserEditActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Confirms the self_info answer was applied before clicking, so a later failed assert
        // can't come from a screen that never loaded.
        assertEquals("Lina", ((TextView) activity.findViewById(R.id.tv_nick_name)).getText().toString());
        activity.findViewById(R.id.item_sex).performClick();
        ViewGroup options = ShadowDialog.getLatestDialog().findViewById(R.id.ll_container);
        // The second option, at index 1, is the one posted as sex=2.
        options.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void aChosenSexIsSavedAndShown() {
        UserEditActivity activity = chooseFemale();
        assertEquals("sex=2", server.posted.get("user_update_sex"));
        assertEquals(activity.getString(R.string.female), ((TextView) activity.findViewById(R.id.tv_sex)).getText().toString());
        assertEquals(2, UserManager.getInstance().getUserBean().getSex());
    }

    @Test
    public void aRefusedChangeKeepsTheOldValue() {
        // A non-zero code that the screen must treat as a refusal, keeping the old label and the
        // stored sex.
        server.answers.put("user_update_sex", "{\"code\":120057,\"timestamp\":1,\"data\":null}");
        UserEditActivity activity = chooseFemale();
        assertEquals(activity.getString(R.string.male), ((TextView) activity.findViewById(R.id.tv_sex)).getText().toString());
        assertEquals(1, UserManager.getInstance().getUserBean().getSex());
        // Raw string resource id of the toast text the refusal must show.
        assertTrue(ShadowToast.showedToast(activity.getString(2131821552)));
    }
}
