package com.lanrino.trickprankghost;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.lanrino.trickprankghost.utils.Persistence;
import com.lanrino.trickprankghost.utils.Resourcez;

import de.devland.esperandro.Esperandro;
import de.devland.esperandro.SharedPreferenceActions;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Test helpers.
 */
class Screens {
    /**
     * The app's stored choices, emptied: Esperandro keeps one instance for the whole run.
     */
    static Persistence freshPrefs() {
        Persistence p = Esperandro.getPreferences(Persistence.class, RuntimeEnvironment.getApplication());
        ((SharedPreferenceActions) p).clear();
        return p;
    }

    /**
     * Lets background work (Picasso, Rx schedulers) finish and reach the main thread, advancing
     * the main looper's clock by 400 ms meanwhile.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * Settles in steps of 20 ms until done holds, for at most five seconds; else fails with missing.
     */
    static void until(String missing, Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError(missing);
            }
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * Settles until each row of the main screen shows its thumbnail.
     */
    static void thumbnails(Activity main) throws Exception {
        settle();
        for (int row : new int[] {R.id.scary_pic, R.id.scary_sound, R.id.game_pic}) {
            until("No thumbnail in row " + main.getResources().getResourceEntryName(row),
                    () -> ((TextView) main.findViewById(row)).getCompoundDrawables()[0] != null);
        }
    }

    /**
     * Every sound lasts durationMs; a raw resource's data source is named by its offset.
     */
    static void sounds(int durationMs) {
        DataSource.setFileDescriptorTransform((fd, offset) -> "raw@" + offset);
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(durationMs, 0));
    }

    static DataSource sound(int raw) throws IOException {
        try (AssetFileDescriptor fd = Resourcez.open(RuntimeEnvironment.getApplication(), raw)) {
            return DataSource.toDataSource("raw@" + fd.getStartOffset());
        }
    }

    /**
     * The colour in the middle of a bitmap drawable: each placeholder picture is one colour.
     */
    static int color(Drawable drawable) {
        return color(((BitmapDrawable) drawable).getBitmap());
    }

    static int color(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    static int color(int drawableRes) {
        return color(RuntimeEnvironment.getApplication().getResources().getDrawable(drawableRes, null));
    }
}
