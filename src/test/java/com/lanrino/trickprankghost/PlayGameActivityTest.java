/*
 * Robolectric tests of the game screen. One test runs the whole path from the main screen through
 * the pre-game screen into the game. A tap outside the spot does nothing, and a hit counts down,
 * circles the spot, then shows the scare and plays its sound. When the sound ends, the game
 * finishes with OK and the pre-game screen finishes too. Other tests check the scare delay, the
 * one-second guard on ending the scare, RadiusPoint's rim rule and the scale of Matrices.mapping.
 */
package com.lanrino.trickprankghost;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanrino.trickprankghost.model.RadiusPoint;
import com.lanrino.trickprankghost.utils.Matrices;
import com.lanrino.trickprankghost.utils.Persistence;
import com.lanrino.trickprankghost.utils.Views;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayGameActivityTest {
    /**
     * The length in ms passed to Screens.sounds for every sound. Idling the looper this long lets
     * a started sound reach its end.
     */
    static final int DURATION = 3000;
    Persistence p;
    /**
     * Every MediaPlayer created during the test, in creation order, so the last one is the scare
     * sound.
     */
    final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        p = Screens.freshPrefs();
        Screens.sounds(DURATION);
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /**
     * Taps the game where the picture point (x, y) shows.
     */
    static void tap(PlayGameActivity game, float x, float y) {
        // Maps picture coordinates to view coordinates through the ImageView's matrix, because the
        // picture is drawn scaled and shifted.
        float[] onScreen = {x, y};
        ((ImageView) game.findViewById(R.id.game_img)).getImageMatrix().mapPoints(onScreen);
        // Only an ACTION_DOWN is sent, and it goes to the overlay rather than the picture.
        game.findViewById(R.id.game_overlay).dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, onScreen[0], onScreen[1], 0));
    }

    static boolean fabShows(PlayGameActivity game, String text) {
        ImageView fab = (ImageView) game.findViewById(R.id.red_fab);
        // Compares the button's bitmap pixel by pixel with the bitmap game.text makes for that
        // text.
        return game.text(text).sameAs(((BitmapDrawable) fab.getDrawable()).getBitmap());
    }

    static View scare(Activity game) {
        ViewGroup root = Views.root(game);
        // The root's last child is the topmost view. Before a scare and after it ends, it is the
        // picture's parent; while the scare shows, it is an ImageView.
        return root.getChildAt(root.getChildCount() - 1);
    }

    static PlayGameActivity game(Intent intent) throws Exception {
        PlayGameActivity game = Robolectric.buildActivity(PlayGameActivity.class, intent).setup().get();
        // Polls until the game's inverse matrix is no longer the identity, which the message ties
        // to the picture having been laid out.
        Screens.until("No game picture laid out", () -> !game.inverse.isIdentity());
        return game;
    }

    static ImageView scared(Activity game) throws Exception {
        Screens.until("No scare came", () -> scare(game) instanceof ImageView);
        return (ImageView) scare(game);
    }

    @Test
    public void hitOnTheSpotScaresAndTheGameEndsWithTheSound() throws Exception {
        p.gameField(0);
        p.delay(0);
        p.scaryPic(R.drawable.scary_5);
        p.scarySound(R.raw.terrifying_screams);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.red_fab).performClick();
        Intent pre = shadowOf(main).getNextStartedActivity();
        assertEquals(PreGameActivity.class.getName(), pre.getComponent().getClassName());
        PreGameActivity preGame = Robolectric.buildActivity(PreGameActivity.class, pre).setup().get();
        preGame.findViewById(R.id.red_fab).performClick();
        IntentForResult started = shadowOf(preGame).getNextStartedActivityForResult();
        PlayGameActivity game = game(started.intent);

        ImageView picture = (ImageView) game.findViewById(R.id.game_img);
        assertEquals(Screens.color(R.drawable.cat), Screens.color(picture.getDrawable()));
        // The count starts at 3.
        assertTrue(fabShows(game, "3"));

        // The point (10, 10) lies about 112 away from the spot at (68, 106) with radius 32, so
        // nothing changes and no player is created.
        tap(game, 10, 10);
        Screens.settle();
        assertTrue(fabShows(game, "3"));
        assertTrue(players.isEmpty());

        // A tap on the spot's centre drops the count to 2.
        tap(game, 68, 106);
        assertTrue(fabShows(game, "2"));
        View overlay = game.findViewById(R.id.game_overlay);
        Bitmap drawn = Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(), Bitmap.Config.ARGB_8888);
        overlay.draw(new Canvas(drawn));
        Matrix matrix = picture.getImageMatrix();
        float[] spot = {68, 106};
        matrix.mapPoints(spot);
        // mapRadius scales the radius of 32 by the picture's scale, so the two sampled pixels lie
        // on the circle's left and top edges in view coordinates.
        float radius = matrix.mapRadius(32);
        assertEquals(Color.GREEN, drawn.getPixel(Math.round(spot[0] - radius), Math.round(spot[1])));
        assertEquals(Color.GREEN, drawn.getPixel(Math.round(spot[0]), Math.round(spot[1] - radius)));

        // With a delay of 0 the scare shows without waiting.
        assertEquals(Screens.color(R.drawable.scary_5), Screens.color(scared(game).getDrawable()));
        MediaPlayer scream = players.get(players.size() - 1);
        assertTrue(scream.isPlaying());
        assertEquals(Screens.sound(R.raw.terrifying_screams), shadowOf(scream).getDataSource());
        assertFalse(game.isFinishing());

        // Idling the main looper for the full sound length lets the scream end, after which the
        // game finishes with OK.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(DURATION));
        Screens.settle();
        assertTrue(game.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(game).getResultCode());
        // The scare has been removed, so the picture's parent is on top again.
        assertEquals(picture.getParent(), scare(game));

        // Passing the game's result back makes the pre-game screen finish as well.
        shadowOf(preGame).receiveResult(started.intent, shadowOf(game).getResultCode(), null);
        assertTrue(preGame.isFinishing());
    }

    @Test
    public void scareWaitsForTheDelayAndATapEndsItOnlyAfterItsFirstSecond() throws Exception {
        p.gameField(2);
        p.delay(2);
        PlayGameActivity game = game(PlayGameActivity.newInstance(RuntimeEnvironment.getApplication()));
        View picture = game.findViewById(R.id.game_img);
        assertEquals(Screens.color(R.drawable.find_the_cat2), Screens.color(((ImageView) picture).getDrawable()));

        // The count drops to 2, so (600, 400) lies inside field 2's spot, yet the scare does not
        // appear before the 2-second delay.
        tap(game, 600, 400);
        Screens.settle();
        assertTrue(fabShows(game, "2"));
        assertEquals(picture.getParent(), scare(game));

        // Polls until the delayed scare appears, with the fresh scary_1 picture and
        // scream_loud_sms sound.
        ImageView scare = scared(game);
        assertEquals(Screens.color(R.drawable.scary_1), Screens.color(scare.getDrawable()));
        assertEquals(Screens.sound(R.raw.scream_loud_sms), shadowOf(players.get(players.size() - 1)).getDataSource());

        // A tap within the scare's first second does not end the game.
        scare.performClick();
        Screens.settle();
        assertFalse(game.isFinishing());

        // The test sleeps for a real second before tapping again, and this tap ends the game with
        // OK.
        Thread.sleep(1000);
        scare.performClick();
        Screens.settle();
        assertTrue(game.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(game).getResultCode());
        assertEquals(picture.getParent(), scare(game));
    }

    @Test
    public void spotHoldsItsRimAndNothingBeyond() {
        RadiusPoint spot = new RadiusPoint(new PointF(68, 106), 32);
        assertTrue(spot.contains(new PointF(68, 106)));
        // (68, 74) is exactly 32 above the centre, on the rim, and counts as inside.
        assertTrue(spot.contains(new PointF(68, 74)));
        // 73.9 is 32.1 away from the centre, just outside.
        assertFalse(spot.contains(new PointF(68, 73.9f)));
        // (91, 129) is 23 across and 23 down from the centre, √1058 ≈ 32.53 away. It lies outside
        // even though each offset is under 32.
        assertFalse(spot.contains(new PointF(91, 129)));
    }

    @Test
    public void mappingsScaleIsHowMuchThePictureGrows() {
        // A 100x50 picture fitted into 200x200 grows to 200x100.
        assertEquals(2f, Matrices.scale(Matrices.mapping(new Rect(0, 0, 100, 50), new Rect(0, 0, 200, 200))), 1e-6f);
    }
}
