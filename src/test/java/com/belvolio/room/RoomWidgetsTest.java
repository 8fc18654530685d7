/*
 * Exercises two room widgets inside a bare Robolectric activity. AmountView's buttons and typed
 * text keep the amount between 1 and the maximum and report to its listener. MessageDialog's two
 * buttons each run their action, if one is set, and then dismiss the dialog.
 */
package com.belvolio.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.belvolio.R;
import com.belvolio.room.view.AmountView;
import com.belvolio.room.view.MessageDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The amount picker's bounds and the room's membership message dialog. */
@RunWith(RobolectricTestRunner.class)
public class RoomWidgetsTest {

    @Test
    public void amountStaysBetweenOneAndMax() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AmountView view = new AmountView(activity);
        // Collects every reported amount, including repeats when a bound leaves the amount
        // unchanged.
        List<Integer> seen = new ArrayList<>();
        view.setOnAmountChangeListener((v, amount) -> seen.add(amount));
        // A maximum of 3 makes both bounds reachable in a few clicks.
        view.setmaxNum(3);
        TextView text = view.findViewById(R.id.et_text);

        view.findViewById(R.id.iv_reduce).performClick();   // at 1: unchanged, still reported
        view.findViewById(R.id.iv_add).performClick();
        view.findViewById(R.id.iv_add).performClick();
        view.findViewById(R.id.iv_add).performClick();      // at max: unchanged
        // Four clicks give four reports; the listener fires even when a bound stops the change.
        assertEquals("[1, 2, 3, 3]", seen.toString());
        assertEquals("3", text.getText().toString());

        text.setText("50");                                  // typed above max: clamped
        assertEquals("3", text.getText().toString());
        text.setText("0");                                   // typed below 1: back to 1, reported
        assertEquals("1", text.getText().toString());
        // The clamp from 0 reports 1 to the listener; the clamp from 50 to 3 is checked only in
        // the text.
        assertEquals(Integer.valueOf(1), seen.get(seen.size() - 1));
        text.setText("2");                                   // typed within bounds: reported
        assertEquals(Integer.valueOf(2), seen.get(seen.size() - 1));
    }

    @Test
    public void messageDialogButtonRunsItsActionThenCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MessageDialog dialog = new MessageDialog(activity);
        int[] joined = {0};
        dialog.setCount(300);
        // The counting action is bound to the button with id tv_message_cancel, whatever its
        // label; the other button gets a null action.
        dialog.setCancelButton(R.string.confirm, () -> joined[0]++);
        dialog.setConfirmButton(R.string.cancel, null);
        dialog.show();
        // A count set before show appears as 300 in the count text.
        assertEquals("300", ((TextView) dialog.findViewById(R.id.tv_message_count)).getText().toString());

        dialog.findViewById(R.id.tv_message_cancel).performClick();
        assertEquals(1, joined[0]);
        // The dialog is dismissed after its action has run once.
        assertFalse(dialog.isShowing());

        dialog.show();
        // Shown again so the button with no action is tested on its own.
        dialog.findViewById(R.id.tv_message_confirm).performClick(); // no action: only closes
        assertEquals(1, joined[0]);
        assertTrue(!dialog.isShowing());
    }
}
