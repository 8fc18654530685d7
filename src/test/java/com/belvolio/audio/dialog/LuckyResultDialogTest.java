/*
 * Builds the lucky-draw result dialog on the application context, feeds it a list of parsed
 * results and checks its three counters and what remains in the list. The list is a mutable
 * ArrayList because showResult takes entries out of it, as the final size check shows.
 */
package com.belvolio.audio.dialog;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.belvolio.R;
import com.lee.module_base.api.bean.room.LuckyResultBean;
import com.lee.module_base.utils.GsonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LuckyResultDialogTest {

    /**
     * Builds the entry as JSON text and parses it with GsonUtil, as the app would parse a server
     * result.
     */
    private static LuckyResultBean result(int type, int goods, int num) {
        // the server's result entry, parsed as the app parses it
        return GsonUtil.GsonToBean("{\"type\":" + type + ",\"goods\":" + goods + ",\"num\":" + num + "}",
                LuckyResultBean.class);
    }

    private static String text(LuckyResultDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void typeTenResultsGoToTheCountersAndLeaveTheGrid() {
        LuckyResultDialog dialog = new LuckyResultDialog(RuntimeEnvironment.getApplication());
        List<LuckyResultBean> results = new ArrayList<>(Arrays.asList(
                result(10, 2, 3), result(1, 7, 1), result(10, 2, 5), result(10, 9, 4)));
        dialog.showResult(results);
        // goods 1 is absent and reads 0; a repeated goods id keeps the last count; goods 9 is dropped
        assertEquals("0", text(dialog, R.id.lucky_result_count1));
        assertEquals("5", text(dialog, R.id.lucky_result_count2));
        assertEquals("0", text(dialog, R.id.lucky_result_count3));
        // Only the type-1 entry for goods 7 remains; every type-10 entry is removed, the dropped
        // goods 9 included.
        assertEquals(1, results.size());
        assertEquals(7, results.get(0).getGoods());
    }
}
