package com.belvolio.family;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvolio.MainLooper;
import com.belvolio.R;
import com.belvolio.StartPath;
import com.belvolio.account.Pick;
import com.belvolio.home.activity.CreateFamilyActivity;
import com.belvolio.home.activity.CreateFamilyLogoActivity;
import com.belvolio.home.activity.Family2Activity;
import com.belvolio.user.activity.EditInputActivity;
import com.lee.module_base.base.manager.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;


/** Making a family from the family tab: the server takes the price from the maker's gold and keeps the family. */
@RunWith(RobolectricTestRunner.class)
public class FamilyCreateTest {
    private static final String PHONE = "13800000011";

    @Test
    public void aMadeFamilyIsPaidForKeptAndShownOnTheFamilyTab() throws Exception {
        try (StartPath path = new StartPath()) {
            path.home(PHONE);
            path.server.setGold(PHONE, 700);
            Family2Activity tab = Families.openFamilyTab(path);
            path.click(R.id.first_text);
            path.next(CreateFamilyLogoActivity.class);
            path.click(R.id.create_button);
            CreateFamilyActivity form = path.next(CreateFamilyActivity.class);

            pickLogo(path, form);
            edit(path, form, R.id.second_layout, "Harbour");
            edit(path, form, R.id.first_layout, "Songs by the sea");
            path.click(R.id.click_layout);

            MainLooper.await("the family made", () -> form.isFinishing());
            assertEquals(form.getString(R.string.family_created), ShadowToast.getTextOfLatestToast());
            UserManager.getInstance().loadBlance();
            MainLooper.await("599 gold paid", () -> UserManager.getInstance().getGold() == 101);
            path.screen = tab;
            MainLooper.await("the family page", () -> {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);   // the tab lays out its new pages
                return tab.findViewById(R.id.third_text) != null
                        && "Harbour".contentEquals(((TextView) tab.findViewById(R.id.third_text)).getText());
            });
            assertEquals("Harbour", UserManager.getInstance().getUserBean().getFamilyBean().getFamilyName());
        }
    }

    /** Opens the editor for one field of the form, types the text and saves it back to the form. */
    private static void edit(StartPath path, Activity form, int field, String text) {
        path.screen = form;
        path.click(field);
        EditInputActivity editor = path.next(EditInputActivity.class);
        path.type(R.id.et_input, text);
        path.click(R.id.toolBarMenu);
        Pick.returnResult(form, editor);
        path.screen = form;
    }

    /** The logo: allowed to read photos, the gallery's choice comes back and is cropped. */
    private static void pickLogo(StartPath path, Activity form) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        path.click(R.id.third_text);
        MainLooper.await("camera or photo", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog choice = ShadowDialog.getLatestDialog();
        ((ViewGroup) choice.findViewById(R.id.ll_container)).getChildAt(1).performClick();
        MainLooper.await("the gallery", () -> shadowOf(form).peekNextStartedActivityForResult() != null);
        Pick.galleryPicture(form);
        MainLooper.await("the logo", () -> ((ImageView) form.findViewById(R.id.third_image)).getDrawable() != null);
    }
}
