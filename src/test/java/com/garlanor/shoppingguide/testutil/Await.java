/*
 * Polls a condition for Robolectric tests: each pass runs the main looper's queued tasks, then
 * checks the condition, then sleeps 20 ms so other threads can post more.
 */
package com.garlanor.shoppingguide.testutil;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Idles the main looper until the condition holds (server answers come on other threads and are
 * posted to it), failing after about 10 s.
 */
public class Await {

    public static void until(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked only after a failed check, so a condition met right at the
            // deadline still passes; fail throws, which ends the loop.
            if (System.currentTimeMillis() > deadline) {
                fail("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
