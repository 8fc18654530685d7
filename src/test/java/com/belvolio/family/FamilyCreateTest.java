package com.belvolio.family;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.MainLooper;
import com.belvolio.R;
import com.belvolio.StartPath;
import com.belvolio.account.Pick;
import com.belvolio.home.activity.CreateFamilyActivity;
import com.belvolio.home.activity.CreateFamilyLogoActivity;
import com.belvolio.home.activity.Family2Activity;
import com.belvolio.home.activity.MainActivity;
import com.belvolio.home.activity.UpdateFamilyActivity;
import com.belvolio.user.activity.EditInputActivity;
import com.lee.module_base.base.manager.UserManager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;


/**
 * Making a family from the family tab: the server takes the price from the maker's gold and keeps the
 * family; its leader may disband it, and make another.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyCreateTest {
    private static final String PHONE = "13800000011";

    @Test
    public void aMadeFamilyIsPaidForKeptAndShownOnTheFamilyTab() throws Exception {
        try (StartPath path = new StartPath()) {
            path.home(PHONE);
            path.server.setGold(PHONE, 700);
            Family2Activity tab = Families.openFamilyTab(path);
            make(path, tab, "Harbour");
            familyPage(tab, "Harbour");
            assertEquals(tab.getString(R.string.family_created), ShadowToast.getTextOfLatestToast());
            UserManager.getInstance().loadBlance();
            MainLooper.await("599 gold paid", () -> UserManager.getInstance().getGold() == 101);
            assertEquals("Harbour", UserManager.getInstance().getUserBean().getFamilyBean().getFamilyName());
        }
    }

    /** The leader disbands the family from its settings; it is gone from the family list, and a new family is made. */
    @Test
    public void aDisbandedFamilyIsGoneAndANewOneIsMade() throws Exception {
        try (StartPath path = new StartPath()) {
            Families.create(path.server, PHONE, "Ann", "Old Harbour", 0);
            MainActivity home = path.home(PHONE);
            path.server.setGold(PHONE, 599);
            Family2Activity tab = Families.openFamilyTab(path);
            path.click(R.id.second_click_image_2);
            UpdateFamilyActivity settings = path.next(UpdateFamilyActivity.class);
            path.click(R.id.tv_exit_family);
            Families.confirm();
            MainLooper.await("disbanded", settings::isFinishing);

            path.screen = tab;
            make(path, tab, "Harbour");
            path.back(tab);
            path.screen = home;
            Thread.sleep(1100);   // a row of the Me tab takes one tap a second
            Family2Activity again = Families.openFamilyTab(path);
            familyPage(again, "Harbour");
            // the family list's title
            ((CommonNavigator) ((MagicIndicator) again.findViewById(R.id.indicator)).getNavigator()).getTitleContainer().getChildAt(1).performClick();
            MainLooper.await("the family list", () -> {
                RecyclerView list = again.findViewById(R.id.family_list_recycler);
                return list != null && list.getChildCount() == 1
                        && "Harbour".contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.tv_family_name)).getText());
            });
        }
    }

    /** From the family tab without a family: the create form is filled, logo and all, and sent. */
    private static void make(StartPath path, Family2Activity tab, String name) throws Exception {
        path.click(R.id.first_text);
        path.next(CreateFamilyLogoActivity.class);
        path.click(R.id.create_button);
        CreateFamilyActivity form = path.next(CreateFamilyActivity.class);

        pickLogo(path, form);
        edit(path, form, R.id.second_layout, name);
        edit(path, form, R.id.first_layout, "Songs by the sea");
        path.click(R.id.click_layout);

        MainLooper.await("the family made", () -> form.isFinishing());
        path.screen = tab;
    }

    /** The family tab shows the family of this name. */
    private static void familyPage(Family2Activity tab, String name) {
        MainLooper.await("the family page", () -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);   // the tab lays out its new pages
            return tab.findViewById(R.id.third_text) != null
                    && name.contentEquals(((TextView) tab.findViewById(R.id.third_text)).getText());
        });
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
