package com.yy.mobile.rollingtextview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Paint;
import android.os.Looper;
import android.widget.TextView;

import com.belvolio.user.view.RollingCounterView;
import com.yy.mobile.rollingtextview.order.CharOrderStrategy;
import com.yy.mobile.rollingtextview.order.ScrollDirection;
import com.yy.mobile.rollingtextview.order.StrategyFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;

/** The rolling counter's char paths: which chars a column passes and which way it rolls. */
@RunWith(RobolectricTestRunner.class)
public class RollingTextOrderTest {
    private static final List<Collection<Character>> DIGITS = Collections.singletonList(
            Arrays.asList('\0', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9'));

    private static Pair<List<Character>, ScrollDirection> plan(CharOrderStrategy s, String from, String to, int i) {
        return s.planChar(from, to, i, DIGITS);
    }

    @Test
    public void indexRangeRollsThroughTheDigitsBetween() {
        CharOrderStrategy s = StrategyFactory.createIndexRange();
        assertEquals(Arrays.asList('2', '3', '4', '5'), plan(s, "2", "5", 0).getFirst());
        assertEquals(ScrollDirection.SCROLL_DOWN, plan(s, "2", "5", 0).getSecond());
        assertEquals(Arrays.asList('5', '4', '3', '2'), plan(s, "5", "2", 0).getFirst());
        assertEquals(ScrollDirection.SCROLL_UP, plan(s, "5", "2", 0).getSecond());
        // unchanged char: no roll
        assertEquals(Collections.singletonList('7'), plan(s, "17", "27", 1).getFirst());
        // chars in no pool go straight from one to the other
        assertEquals(Arrays.asList('a', 'b'), plan(s, "a", "b", 0).getFirst());
    }

    @Test
    public void textsAreRightAlignedSoANewLeadingDigitRollsInFromEmpty() {
        // "9" -> "10": index 0 is empty in the current text
        assertEquals(Arrays.asList('\0', '0', '1'), plan(StrategyFactory.createIndexRange(), "9", "10", 0).getFirst());
    }

    @Test
    public void directionalKeepsThePathButForcesTheDirection() {
        Pair<List<Character>, ScrollDirection> p = plan(StrategyFactory.createDirectional(ScrollDirection.SCROLL_UP), "2", "5", 0);
        assertEquals(Arrays.asList('2', '3', '4', '5'), p.getFirst());
        assertEquals(ScrollDirection.SCROLL_UP, p.getSecond());
    }

    @Test
    public void defaultJumpsStraightToTheTarget() {
        Pair<List<Character>, ScrollDirection> p = plan(StrategyFactory.createDefault(), "2", "5", 0);
        assertEquals(Collections.singletonList('5'), p.getFirst());
        assertEquals(ScrollDirection.SCROLL_DOWN, p.getSecond());
    }

    @Test
    public void layoutKeepsOldCharsRightAlignedAndEndsOnTheTarget() {
        CharOrderManager manager = new CharOrderManager();
        manager.addCharOrder(Arrays.asList('0', '1', '2', '3', '4', '5', '6', '7', '8', '9'));
        manager.setCharStrategy(StrategyFactory.createIndexRange());
        RollingTextLayout layout = new RollingTextLayout(new Paint(), manager);
        layout.setText("12");
        layout.layoutChars(1f);
        layout.setText("345");
        layout.layoutChars(0f);
        assertEquals("\u0000" + "12", new String(layout.currentChars()));
        layout.layoutChars(1f);
        assertEquals("345", new String(layout.currentChars()));
        // the empty char takes no width
        assertEquals(0f, layout.measureChar('\0', new Paint()), 0f);
    }

    /** The wallet's gold counter: a second rise while the first still rolls ends on its own total. */
    @Test
    public void aSecondRiseWhileRollingEndsOnItsTotal() {
        ShadowChoreographer.setPaused(true);   // a frame comes only as the clock is moved on
        Context context = RuntimeEnvironment.getApplication();
        RollingTextView gold = new RollingTextView(context);
        gold.setText("100", false);
        RollingCounterView counter = new RollingCounterView(context, gold, 0f, new TextView(context));
        counter.animateIncrement(30);   // 110, 120, 130, 130
        for (int i = 0; i < 20 && !"130".contentEquals(gold.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals("130", gold.getText().toString());   // two steps done, the third rolling
        counter.animateIncrement(25);   // 140, 150, 155
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("155", gold.getText().toString());
    }

    /** The counter counts in longs: a rise on a total past the int range ends on its sum. */
    @Test
    public void aRiseOnATotalPastTheIntRangeEndsOnItsSum() {
        Context context = RuntimeEnvironment.getApplication();
        RollingTextView gold = new RollingTextView(context);
        gold.setText("3,000,000,000", false);
        new RollingCounterView(context, gold, 0f, new TextView(context)).animateIncrement(5);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("3,000,000,005", gold.getText().toString());
    }
}
