/*
 * Lets the activity show over the lock screen and wakes the screen.
 */
package com.lanrino.trickprankghost.utils;

import android.app.Activity;
import android.content.Context;
import android.os.PowerManager;
import android.view.WindowManager;

import org.jetbrains.annotations.NotNull;

public class Development {
    public static void riseAndShine(@NotNull final Activity activity) {
        activity.getWindow().addFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        PowerManager power =
            (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        final PowerManager.WakeLock wake_lock =
            power.newWakeLock(
                PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                    | PowerManager.ACQUIRE_CAUSES_WAKEUP
                    | PowerManager.ON_AFTER_RELEASE,
                "wakeup!");
        // ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire, and ON_AFTER_RELEASE keeps it on
        // for a while after the immediate release, so the lock is not held.
        wake_lock.acquire();
        wake_lock.release();
    }

}
