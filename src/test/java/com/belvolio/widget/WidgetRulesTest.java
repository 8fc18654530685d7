/*
 * Checks two display widgets built from code: the icon LevelView shows for a level, and the row of
 * stars in StarsLevelView.
 */
package com.belvolio.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void levelViewShowsTheLevelIconAndKeepsItForLevelsOutOfTheTable() {
        LevelView view = new LevelView(context);
        view.setLevel(3);
        Drawable shown = view.getDrawable();
        assertNotNull(shown);

        view.setLevel(-1);
        view.setLevel(100000);
        // assertSame shows that levels -1 and 100000, which are outside the table, leave the
        // drawable from level 3 in place instead of clearing or swapping it.
        assertSame(shown, view.getDrawable());
    }

    @Test
    public void starsLevelViewRebuildsItsRowInsteadOfAddingToIt() {
        StarsLevelView stars = new StarsLevelView(context);
        stars.setStartCount(3);
        assertEquals(3, stars.getChildCount());

        stars.setStartCount(2);
        // Going from 3 stars to 2 leaves 2 children, not 5, so the old stars are removed first; a
        // count of 0 empties the row.
        assertEquals(2, stars.getChildCount());

        stars.setStartCount(0);
        assertEquals(0, stars.getChildCount());
    }
}
