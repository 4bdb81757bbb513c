/*
 * Robolectric tests of the sound chooser. Each page holds a player for its own sound, with a
 * play/pause button and a ring that shows the playback position. The tests check that playing,
 * pausing and paging away keep the player and the icon in step, that the end of a sound resets the
 * button and the ring, and that a sound which fails to open leaves its page without a player. They
 * also check that the confirmed page's sound is stored. page() polls for the page of a sound, and
 * button(), showsPlay() and ring() read that page's state.
 */
package com.lanrino.trickprankghost;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import com.belnero.circularprogressdrawable.CircularProgressDrawable;
import com.lanrino.trickprankghost.utils.Persistence;
import com.lanrino.trickprankghost.widget.PlaySoundView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScarySoundActivityTest {
    /**
     * The length in ms given to every sound. The ring's value is the playback position divided by
     * this.
     */
    static final int DURATION = 10_000;
    Persistence p;

    @Before
    public void setUp() {
        p = Screens.freshPrefs();
        Screens.sounds(DURATION);
    }

    static ScarySoundActivity chooser(int sound) throws InterruptedException {
        // Opens the chooser directly with the given sound as its extra, without going through the
        // main screen.
        ScarySoundActivity chooser = Robolectric.buildActivity(ScarySoundActivity.class,
                ScarySoundActivity.newInstance(RuntimeEnvironment.getApplication(), sound)).setup().get();
        Screens.settle();
        return chooser;
    }

    static PlaySoundView page(ViewPager pager, int sound) throws Exception {
        PlaySoundView[] found = new PlaySoundView[1];
        // Scans only the pages the pager currently holds as children. It polls until one of them
        // has a player whose data source is the sound, and keeps the last match.
        Screens.until("no page plays " + sound, () -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                PlaySoundView page = (PlaySoundView) pager.getChildAt(i);
                // Pages without a player are skipped, so the broken page in the last test never
                // matches.
                if (page.getPlayer() != null && shadowOf(page.getPlayer()).getDataSource().equals(Screens.sound(sound))) {
                    found[0] = page;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    static ImageButton button(View page) {
        return (ImageButton) page.findViewById(R.id.play_pause);
    }

    static boolean showsPlay(View page) {
        // Compares the icon by colour rather than by drawable identity.
        return Screens.color(button(page).getDrawable()) == Screens.color(R.drawable.ic_av_play_arrow);
    }

    static float ring(View page) throws ReflectiveOperationException {
        // Reads the private progress field of CircularProgressDrawable by reflection, which ties
        // this helper to that field's name.
        Field progress = CircularProgressDrawable.class.getDeclaredField("progress");
        progress.setAccessible(true);
        return progress.getFloat(button(page).getBackground());
    }

    @Test
    public void chosenSoundPlaysPausesAndIsStored() throws Exception {
        p.scarySound(R.raw.terrifying_scream);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.scary_sound).performClick();
        ScarySoundActivity chooser = MainActivityTest.chooser(main, ScarySoundActivity.class, MainActivity.REQUEST_SCARY_SOUND);
        ViewPager pager = (ViewPager) chooser.findViewById(R.id.view_pager);
        // terrifying_scream is the second sound, so the pager opens on page 1.
        assertEquals(1, pager.getCurrentItem());
        PlaySoundView page = page(pager, R.raw.terrifying_scream);
        assertTrue(showsPlay(page));

        button(page).performClick();
        Screens.until("The ring shows no progress", () -> ring(page) > 0);
        assertTrue(page.getPlayer().isPlaying());
        assertFalse(showsPlay(page));
        // The ring equals position divided by DURATION within 0.01; for example, 1500 ms gives
        // 0.15.
        assertEquals(page.getPlayer().getCurrentPosition() / (float) DURATION, ring(page), 0.01f);

        button(page).performClick();
        assertFalse(page.getPlayer().isPlaying());
        assertTrue(showsPlay(page));

        // The sound plays again, then paging away must pause it and bring back the play icon.
        button(page).performClick();
        pager.setCurrentItem(2);
        assertFalse(page.getPlayer().isPlaying());
        assertTrue(showsPlay(page));

        chooser.findViewById(R.id.red_fab).performClick();
        MainActivityTest.handBack(main, chooser);
        // Page 2 holds terrifying_screams, and that is the sound stored.
        assertEquals(R.raw.terrifying_screams, p.scarySound());
    }

    @Test
    public void endOfSoundResetsButtonAndRing() throws Exception {
        PlaySoundView page = page((ViewPager) chooser(R.raw.scream_loud_sms).findViewById(R.id.view_pager), R.raw.scream_loud_sms);
        button(page).performClick();
        Screens.until("The ring shows no progress", () -> ring(page) > 0);

        // Idling for the full length lets the sound finish.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(DURATION));
        Screens.settle();

        assertFalse(page.getPlayer().isPlaying());
        assertTrue(showsPlay(page));
        // The ring returns to exactly 0, not merely near it.
        assertEquals(0f, ring(page), 0f);
    }

    @Test
    public void soundThatFailsToOpenLeavesItsPageSilent() throws Exception {
        // Opening terrifying_scream's data source throws IOException.
        ShadowMediaPlayer.addException(Screens.sound(R.raw.terrifying_scream), new IOException("unreadable"));
        ViewPager pager = (ViewPager) chooser(R.raw.terrifying_scream).findViewById(R.id.view_pager);
        // the other pages play
        page(pager, R.raw.scream_loud_sms);
        page(pager, R.raw.terrifying_screams);
        // The scan starts from the first child and keeps the last page that has no player.
        PlaySoundView broken = (PlaySoundView) pager.getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (((PlaySoundView) pager.getChildAt(i)).getPlayer() == null) {
                broken = (PlaySoundView) pager.getChildAt(i);
            }
        }
        assertNull(broken.getPlayer());
        // Tapping a page without a player leaves the play icon showing.
        button(broken).performClick();
        assertTrue(showsPlay(broken));
    }
}
