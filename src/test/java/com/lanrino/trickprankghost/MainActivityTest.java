/*
 * Robolectric tests of the main screen. They check that the stored choices show at start, that
 * each chooser is started for a result whose answer is stored or ignored, that the delay is saved
 * on pause, that choosers refuse to start without their extra, and that postCreate is published.
 * Each test seeds or reads its preferences through p. main() builds a ready screen, chooser()
 * opens the activity main started, and handBack() returns that activity's result to main, in that
 * order.
 */
package com.lanrino.trickprankghost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.lanrino.trickprankghost.rx.framework.ActivityLifecycle;
import com.lanrino.trickprankghost.utils.Persistence;
import com.lanrino.trickprankghost.utils.Views;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    /**
     * Fresh preferences for each test. Tests seed them before building an activity and read the
     * stored choices back from them afterwards.
     */
    Persistence p;

    @Before
    public void setUp() {
        // Runs before every test, so no choice leaks from one test into the next.
        p = Screens.freshPrefs();
    }

    MainActivity main() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.gc(); // drops each thumbnail load whose Picasso Target nothing holds
        Screens.thumbnails(main);
        return main;
    }

    /**
     * Waits until the row shows the picture as its thumbnail.
     */
    static void thumbnail(Activity main, int row, int picture) throws Exception {
        // Polls until the colour Screens.color takes from the row's left compound drawable matches
        // the picture's colour. On failure the message names the row by its resource entry name.
        Screens.until("No new thumbnail in row " + main.getResources().getResourceEntryName(row),
                () -> Screens.color(text(main, row).getCompoundDrawables()[0]) == Screens.color(picture));
    }

    static TextView text(Activity a, int id) {
        return (TextView) a.findViewById(id);
    }

    /**
     * The chooser that the main screen started for a result, opened, with its started intent.
     */
    static <T extends Activity> T chooser(Activity main, Class<T> type, int requestCode) throws InterruptedException {
        // Consumes the next start-for-result from main's queue, so each call handles one started
        // chooser. The class and request code must match, or the test fails.
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        // The chooser is built from the exact intent main sent, so it receives the extras main
        // wrote.
        T chooser = Robolectric.buildActivity(type, started.intent).setup().get();
        Screens.settle();
        return chooser;
    }

    static void handBack(Activity main, Activity chooser) {
        // The chooser must already have finished itself, whether by its button, home or back.
        assertTrue(chooser.isFinishing());
        // Delivers the chooser's result code and data to main as if the chooser had returned.
        shadowOf(main).receiveResult(shadowOf(main).peekNextStartedActivity(),
                shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    @Test
    public void startShowsTheStoredChoicesWithTheirThumbnails() throws Exception {
        MainActivity main = main();

        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
        assertEquals("Trick Prank Ghost", toolbar.getTitle().toString());
        assertEquals(Screens.color(R.drawable.scary_1), Screens.color(text(main, R.id.scary_pic).getCompoundDrawables()[0]));
        assertEquals(Screens.color(R.drawable.ic_action_sound), Screens.color(text(main, R.id.scary_sound).getCompoundDrawables()[0]));
        assertEquals(Screens.color(R.drawable.cat), Screens.color(text(main, R.id.game_pic).getCompoundDrawables()[0]));
        // With fresh preferences the delay is 5.
        assertEquals(5, ((SeekBar) main.findViewById(R.id.delay)).getProgress());
        assertEquals("5 seconds", text(main, R.id.secs_amount).getText().toString());
        // The banner is the root's last child because RxBanner adds it after the content.
        assertTrue(Views.root(main).getChildAt(Views.root(main).getChildCount() - 1) instanceof AdView);
    }

    @Test
    public void chosenScaryPictureIsStoredAndShown() throws Exception {
        MainActivity main = main();
        text(main, R.id.scary_pic).performClick();
        ScaryPicActivity chooser = chooser(main, ScaryPicActivity.class, MainActivity.REQUEST_SCARY_PIC);
        ViewPager pager = (ViewPager) chooser.findViewById(R.id.view_pager);
        // The fresh stored picture is scary_1, the first page, so the pager opens at 0.
        assertEquals(0, pager.getCurrentItem());

        // Page 2 is the third picture, scary_3.
        pager.setCurrentItem(2);
        chooser.findViewById(R.id.red_fab).performClick();
        handBack(main, chooser);
        assertEquals(R.drawable.scary_3, p.scaryPic());
        thumbnail(main, R.id.scary_pic, R.drawable.scary_3);
        // A second main screen reads the stored choice again, so the thumbnail also holds after a
        // restart.
        assertEquals(Screens.color(R.drawable.scary_3), Screens.color(text(main(), R.id.scary_pic).getCompoundDrawables()[0]));
    }

    @Test
    public void closingOrLeavingAChooserChangesNothing() throws Exception {
        // scary_4 is stored, so the chooser below opens on page 3.
        p.scaryPic(R.drawable.scary_4);
        MainActivity main = main();
        text(main, R.id.scary_pic).performClick();
        ScaryPicActivity chooser = chooser(main, ScaryPicActivity.class, MainActivity.REQUEST_SCARY_PIC);
        assertEquals(3, ((ViewPager) chooser.findViewById(R.id.view_pager)).getCurrentItem());
        ((ViewPager) chooser.findViewById(R.id.view_pager)).setCurrentItem(5);
        // Home cancels the chooser even after the pager has moved to page 5.
        shadowOf(chooser).clickMenuItem(android.R.id.home);
        handBack(main, chooser);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(chooser).getResultCode());

        text(main, R.id.game_pic).performClick();
        GamePictureActivity games = chooser(main, GamePictureActivity.class, MainActivity.REQUEST_GAME_FIELD);
        games.onBackPressed();
        handBack(main, games);

        assertEquals(R.drawable.scary_4, p.scaryPic());
        // The game field stays 0, its fresh value.
        assertEquals(0, p.gameField());
    }

    @Test
    public void chosenGamePictureIsStoredAndShown() throws Exception {
        p.gameField(1);
        MainActivity main = main();
        text(main, R.id.game_pic).performClick();
        GamePictureActivity chooser = chooser(main, GamePictureActivity.class, MainActivity.REQUEST_GAME_FIELD);
        ViewPager pager = (ViewPager) chooser.findViewById(R.id.view_pager);
        // The stored field 1 makes the pager open on page 1.
        assertEquals(1, pager.getCurrentItem());

        pager.setCurrentItem(2);
        chooser.findViewById(R.id.red_fab).performClick();
        handBack(main, chooser);
        assertEquals(2, p.gameField());
        // Field 2 uses find_the_cat2 as its picture.
        thumbnail(main, R.id.game_pic, R.drawable.find_the_cat2);
    }

    @Test
    public void delayIsShownAsMovedAndSavedOnPause() throws Exception {
        // The activity is built directly to keep the controller, which the test needs in order to
        // pause it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        SeekBar delay = (SeekBar) controller.get().findViewById(R.id.delay);

        // The label follows the bar at once, but the stored delay stays 5 until pause.
        delay.setProgress(12);
        assertEquals("12 seconds", text(controller.get(), R.id.secs_amount).getText().toString());
        assertEquals(5, p.delay());
        controller.pause();
        assertEquals(12, p.delay());

        // A new screen reads 12 back into both the bar and the label.
        MainActivity again = main();
        assertEquals(12, ((SeekBar) again.findViewById(R.id.delay)).getProgress());
        assertEquals("12 seconds", text(again, R.id.secs_amount).getText().toString());
    }

    @Test
    public void resultWithoutItsExtraKeepsTheStoredValue() throws Exception {
        MainActivity main = main();
        text(main, R.id.scary_sound).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        // An OK result whose intent lacks the chooser's extra leaves the stored sound unchanged.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, new Intent());

        // scream_loud_sms is the fresh stored sound.
        assertEquals(R.raw.scream_loud_sms, p.scarySound());
    }

    @Test
    public void choosersNeedTheirExtra() {
        for (Class<? extends Activity> chooser : new Class[]{ScaryPicActivity.class, ScarySoundActivity.class, GamePictureActivity.class}) {
            try {
                // Each chooser is built with no intent, so its required extra is missing.
                Robolectric.buildActivity(chooser).create();
                throw new AssertionError(chooser.getSimpleName() + " started without its extra");
            } catch (RuntimeException expected) {
                // Walks down to the innermost cause, because the creation failure can arrive
                // wrapped in other exceptions.
                Throwable cause = expected;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                assertTrue(cause instanceof IllegalStateException);
                assertTrue(cause.getMessage().startsWith("Required extra"));
            }
        }
    }

    @Test
    public void startPublishesPostCreate() {
        // create alone runs before the subscription, so postCreate has not yet happened.
        ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class).create();
        List<ActivityLifecycle> seen = new ArrayList<>();
        start.get().postCreates().subscribe(seen::add);
        // start followed by postCreate must emit exactly one POST_CREATE.
        start.start().postCreate(null);
        assertEquals(Collections.singletonList(ActivityLifecycle.POST_CREATE), seen);
    }
}
