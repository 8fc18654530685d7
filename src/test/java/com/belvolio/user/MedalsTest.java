package com.belvolio.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.MainLooper;
import com.belvolio.R;
import com.belvolio.StartPath;
import com.belvolio.account.Me;
import com.belvolio.adapter2.MedalAdapter;
import com.belvolio.home.activity.MainActivity;
import com.belvolio.rank.Gifts;
import com.belvolio.user.activity.MedalActivity;
import com.belvolio.user.activity.UserProfileActivity;
import com.belvolio.user.viewmodel.MedalViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The medal screen lists the server's medals and marks those the user has earned at the level
 * reached, in the art of that level; a medal's detail shows the way to each of its levels. A medal
 * worn through the edit popup is kept by the server and shown as worn; the profile's medal opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MedalsTest {
    private static final String PHONE = "13800000062";
    private static final String WEARER = "13800000064";

    @Test
    public void theMedalsShowTheMedalGiftsEarned() throws Exception {
        try (StartPath path = new StartPath()) {
            Gifts.castlesToLily(path.server, PHONE, 3);

            MedalActivity medals = Me.row(path, path.home(PHONE), R.id.second_medals_view, MedalActivity.class);
            RecyclerView grid = medals.findViewById(R.id.recyclerView);
            MainLooper.await("the medals", () -> grid.getChildCount() == 3);
            StringBuilder shown = new StringBuilder();
            for (MedalAdapter.MedalEntity medal : ((MedalAdapter) grid.getAdapter()).getData()) {
                shown.append(medal.getName()).append(medal.hasDetail ? " earned, " : ", ");
            }
            // 1560 gold given in gifts: Generous needs 500 for its first level and 5000 for its second
            assertEquals("Generous earned, Adored, Gift giver, ", shown.toString());
            assertEquals("Generous", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_medal_name)).getText().toString());
            // the server's art: Generous's first level in full colour, Adored (not earned) greyed
            assertTrue(saturation(grid.getChildAt(0).findViewById(R.id.medal_iv)) > 0.8f);
            assertTrue(saturation(grid.getChildAt(1).findViewById(R.id.medal_iv)) < 0.3f);

            path.save("medals", null);
            grid.getChildAt(0).performClick();
            Dialog detail = StartPath.awaitDialog(R.id.text_progress);
            TextView progress = detail.findViewById(R.id.text_progress);
            assertEquals("Gold given in gifts: 500/500", progress.getText().toString());
            detail.findViewById(R.id.image_medal_two).performClick();
            assertEquals("Gold given in gifts: 1560/5000", progress.getText().toString());
            path.save("medal_detail", detail);
        }
    }

    @Test
    public void aMedalWornThroughThePopupShowsOnTheMedalPageAndOpensFromTheProfile() throws Exception {
        try (StartPath path = new StartPath()) {
            Gifts.castlesToLily(path.server, WEARER, 3);
            MainActivity home = path.home(WEARER);
            MedalActivity medals = Me.row(path, home, R.id.second_medals_view, MedalActivity.class);
            MedalViewModel model = new ViewModelProvider(medals).get(MedalViewModel.class);
            MainLooper.await("the medals earned and worn", () -> model.warehouseMedals.getValue() != null && model.currentMedal.getValue() != null);

            // Edit: the slots (the spending made the user a noble: four, all empty); the first opens the picker
            path.click(R.id.tv_edit);
            PopupWindow wear = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            RecyclerView slots = wear.getContentView().findViewById(R.id.recycler_view);
            MainLooper.await("the slots", () -> slots.getChildCount() == 4);
            slots.getChildAt(0).performClick();
            PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            RecyclerView earned = picker.getContentView().findViewById(R.id.recycle_medal);
            MainLooper.await("the medals to wear", () -> earned.getChildCount() == 1);
            path.savePopup("medal-picker", picker);
            earned.getChildAt(0).performClick();
            MainLooper.await("Generous worn", () -> !picker.isShowing() && slots.getChildAt(0).findViewById(R.id.tv_section_title) != null);
            assertEquals("Generous", ((TextView) slots.getChildAt(0).findViewById(R.id.tv_section_title)).getText().toString());
            path.savePopup("medal-wear", wear);

            // closed, the medal page reads the medals worn again from the server
            medals.onBackPressed();
            ImageView first = medals.findViewById(R.id.svgaImageView_0);
            MainLooper.await("the worn medal's art", () -> first.getVisibility() == View.VISIBLE && first.getDrawable() != null);
            path.save("medals-worn", null);

            // my profile's medal section: the medal opens its dialog
            Thread.sleep(1000);   // the Me tab's avatar takes one tap a second
            path.screen = home;
            path.click(R.id.avatar_layout);
            UserProfileActivity profile = path.next(UserProfileActivity.class);
            RecyclerView wall = profile.findViewById(R.id.rl_medal_wall);
            MainLooper.await("the medal section", () -> wall.getChildCount() == 1);
            wall.getChildAt(0).performClick();
            Dialog medal = StartPath.awaitDialog(R.id.medalIcon);
            assertEquals("Generous", ((TextView) medal.findViewById(R.id.medalDescText)).getText().toString());
            MainLooper.await("its art", () -> ((ImageView) medal.findViewById(R.id.medalIcon)).getDrawable() != null
                    && ((ImageView) medal.findViewById(R.id.medal_slot_img3)).getDrawable() != null);
            path.save("profile-medal", medal);
        }
    }

    /** The saturation at the middle of the picture the server sent for this view, once it shows. */
    private static float saturation(ImageView art) {
        MainLooper.await("the medal art", () -> art.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) art.getDrawable()).getBitmap();
        float[] hsv = new float[3];
        Color.colorToHSV(shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2), hsv);
        return hsv[1];
    }
}
