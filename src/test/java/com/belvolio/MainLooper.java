/*
 * Polls a condition, draining the main looper between checks so that results posted from
 * background threads get handled, and fails the test after 30 seconds.
 */
package com.belvolio;

import static org.junit.Assert.fail;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** Runs the main looper while background requests answer, until a condition holds. */
public final class MainLooper {
    private MainLooper() {
    }

    public static void await(String what, BooleanSupplier done) {
        // A condition that is already true returns at once without idling; the deadline is checked
        // only after an idle pass.
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            ShadowLooper.idleMainLooper();
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                // The 20 ms pause gives background threads time to post between passes.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
