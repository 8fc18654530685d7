/*
 * Builds the quantity stepper on a bare Application and drives it only through its add and
 * subtract views. It checks the count and what the change listener reports.
 */
package com.belvolio.user.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import com.belvolio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The quantity stepper of the special-item dialog keeps the count between 1 and the maximum. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CicleAddAndSubViewTest {

    /**
     * A null AttributeSet builds the view as if it were created in code, with no XML attributes.
     */
    private CicleAddAndSubView stepper() {
        return new CicleAddAndSubView(RuntimeEnvironment.getApplication(), null);
    }

    @Test
    public void countStaysWithinOneAndMax() {
        CicleAddAndSubView view = stepper();
        List<String> changes = new ArrayList<>();
        view.setOnNumChangeListener((v, operator, num) -> changes.add(operator + ":" + num));
        // Worked example with a maximum of 3: starting from 1, five adds go to 2 and 3, and the
        // last three clicks change nothing. Five subtracts then go to 2 and 1, and the last three
        // do nothing.
        view.setMaxMun(3);
        View add = view.findViewById(R.id.iv_add);
        View sub = view.findViewById(R.id.iv_sub);
        for (int i = 0; i < 5; i++) add.performClick();
        assertEquals(3, view.getNum());
        for (int i = 0; i < 5; i++) sub.performClick();
        assertEquals(1, view.getNum());
        // only the clicks that moved the count were reported: 1 = add, 0 = subtract
        assertEquals(List.of("1:2", "1:3", "0:2", "0:1"), changes);
    }

    @Test
    public void addDoesNothingBeforeAMaximumIsSet() {
        // Without a setMaxMun call, the add click leaves the count at its starting value of 1.
        CicleAddAndSubView view = stepper();
        view.findViewById(R.id.iv_add).performClick();
        assertEquals(1, view.getNum());
    }
}
