package com.lanrino.trickprankghost;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

/**
 * Test helper: lets background work (Picasso, Rx schedulers) finish and its results reach the
 * main thread, advancing the main looper's clock meanwhile.
 */
class Screens {
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
