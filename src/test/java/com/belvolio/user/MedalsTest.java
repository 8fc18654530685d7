package com.belvolio.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvolio.MainLooper;
import com.belvolio.R;
import com.belvolio.StartPath;
import com.belvolio.account.Me;
import com.belvolio.adapter2.MedalAdapter;
import com.belvolio.rank.Gifts;
import com.belvolio.user.activity.MedalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The medal screen lists the server's medals and marks those the user has earned at the level
 * reached, in the art of that level; a medal's detail shows the way to each of its levels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MedalsTest {
    private static final String PHONE = "13800000062";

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

    /** The saturation at the middle of the picture the server sent for this view, once it shows. */
    private static float saturation(ImageView art) {
        MainLooper.await("the medal art", () -> art.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) art.getDrawable()).getBitmap();
        float[] hsv = new float[3];
        Color.colorToHSV(shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2), hsv);
        return hsv[1];
    }
}
