/*
 * Settings screen where the user picks a scary picture, a scary sound, a game field and a delay,
 * then starts the pre-game screen from the red button. onCreate builds the layout and view holder,
 * gets the destroy and activity-result streams once, and passes them to one setup method per
 * setting. Each picker opens a chooser activity for result under its own request code. It stores
 * the returned "result" int in preferences only for OK results with that code. Every subscription
 * uses takeUntil(destroys), so all of them stop when the activity is destroyed.
 */
package com.lanrino.trickprankghost;

import android.os.Bundle;
import android.widget.TextView;

import com.lanrino.trickprankghost.holdr.Holdr_ActivityMain;
import com.lanrino.trickprankghost.rx.RxBanner;
import com.lanrino.trickprankghost.rx.framework.ActivityLifecycle;
import com.lanrino.trickprankghost.rx.framework.ActivityResult;
import com.lanrino.trickprankghost.rx.framework.BaseActivity;
import com.lanrino.trickprankghost.utils.Actionbars;
import com.lanrino.trickprankghost.utils.Persistence;
import com.lanrino.trickprankghost.utils.Seekbars;
import com.lanrino.trickprankghost.utils.TextViews;
import com.lanrino.trickprankghost.utils.Views;
import com.squareup.picasso.Picasso;

import de.devland.esperandro.Esperandro;

import org.jetbrains.annotations.Nullable;

import rx.Observable;
import rx.android.view.ViewObservable;

public class MainActivity extends BaseActivity {

    /**
     * Request codes tell the shared result stream which chooser returned; ActivityResult.ok
     * filters on them, so they must stay distinct.
     */
    static final int REQUEST_SCARY_PIC = 1234;
    static final int REQUEST_SCARY_SOUND = 1235;
    static final int REQUEST_GAME_FIELD = 1236;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Persistence p = Esperandro.getPreferences(Persistence.class, this);

        setContentView(Actionbars.wrap(this, R.layout.activity_main));
        setTitle(R.string.app_name);

        final Holdr_ActivityMain h = new Holdr_ActivityMain(Views.root(this));

        // Both streams are fetched once and shared by every setup method, so all subscriptions end
        // on the same destroy event.
        Observable<ActivityLifecycle> destroys = destroys();
        Observable<ActivityResult> activityResults = activityResults();

        scaryPics(p, h, destroys, activityResults);
        scarySounds(p, h, destroys, activityResults);
        gameFields(p, h, destroys, activityResults);
        delays(p, h, destroys);

        ViewObservable.clicks(h.redFab).takeUntil(destroys).subscribe(x -> startActivity(PreGameActivity.newInstance(this)));

        RxBanner.setup(this);
    }

    void delays(Persistence p, Holdr_ActivityMain h, Observable<ActivityLifecycle> destroys) {
        h.delay.setProgress(p.delay());
        // startWith(p.delay()) fills the seconds label from the stored value before any seek
        // event; with a stored 5 the label is formatted with 5 at once, not only after the user
        // drags.
        Seekbars.seeks(h.delay).startWith(p.delay()).takeUntil(destroys).subscribe(x -> updateSeconds(x, h.secsAmount));
        // persist the chosen delay whenever the activity is paused
        pauses().takeUntil(destroys).subscribe(x -> p.delay(h.delay.getProgress()));
    }

    void gameFields(Persistence p, Holdr_ActivityMain h, Observable<ActivityLifecycle> destroys, Observable<ActivityResult> activityResults) {
        // Posting defers the image load to a later pass of the UI thread instead of running it
        // inside onCreate.
        h.gamePic.post(() -> updateGameField(h.gamePic, p.gameField()));
        ViewObservable.clicks(h.gamePic).takeUntil(destroys).subscribe(x -> startActivityForResult(GamePictureActivity.newInstance(this, p.gameField()), REQUEST_GAME_FIELD));
        activityResults.filter(ActivityResult.ok(REQUEST_GAME_FIELD)).takeUntil(destroys).subscribe(x -> {
            // -1 is the fallback when the extra is absent; that case is ignored, so the previous
            // choice stays stored.
            final int result = x.intExtra("result", -1);
            if (result != -1) {
                p.gameField(result);
                updateGameField(h.gamePic, result);
            }
        });
    }

    void scarySounds(Persistence p, Holdr_ActivityMain h, Observable<ActivityLifecycle> destroys, Observable<ActivityResult> activityResults) {
        // The sound row always shows the same fixed icon, scaled with centerInside, whatever sound
        // is selected.
        h.scarySound.post(() -> Picasso.with(this).load(R.drawable.ic_action_sound).
                resizeDimen(R.dimen.menu_pic_size, R.dimen.menu_pic_size).
                centerInside().into(TextViews.drawableLeft(h.scarySound)));
        ViewObservable.clicks(h.scarySound).takeUntil(destroys).subscribe(x -> startActivityForResult(ScarySoundActivity.newInstance(this, p.scarySound()), REQUEST_SCARY_SOUND));
        activityResults.filter(ActivityResult.ok(REQUEST_SCARY_SOUND)).takeUntil(destroys).subscribe(x -> {
            // Unlike the picture and game field, a new sound only updates preferences, because the
            // row has no preview to refresh.
            final int result = x.intExtra("result", -1);
            if (result != -1) {
                p.scarySound(result);
            }
        });
    }

    void scaryPics(Persistence p, Holdr_ActivityMain h, Observable<ActivityLifecycle> destroys, Observable<ActivityResult> activityResults) {
        h.scaryPic.post(() -> updateScaryPic(p, h.scaryPic));
        ViewObservable.clicks(h.scaryPic).takeUntil(destroys).subscribe(x -> startActivityForResult(ScaryPicActivity.newInstance(this, p.scaryPic()), REQUEST_SCARY_PIC));
        activityResults.filter(ActivityResult.ok(REQUEST_SCARY_PIC)).takeUntil(destroys).subscribe(x -> {
            final int result = x.intExtra("result", -1);
            if (result != -1) {
                p.scaryPic(result);
                // updateScaryPic reads the value back from preferences, so it must run after
                // p.scaryPic(result) or it would show the old picture.
                updateScaryPic(p, h.scaryPic);
            }
        });
    }

    // UI UTIL

    void updateSeconds(int progress, TextView secs) {
        secs.setText(getString(R.string.d_seconds, progress));
    }

    void updateGameField(TextView gamePic, int field) {
        // The stored game field is an index into Config.GAME_FIELDS, and that entry supplies the
        // drawable.
        Picasso.with(this).load(Config.GAME_FIELDS.get(field).getDrawable()).
                resizeDimen(R.dimen.menu_pic_size, R.dimen.menu_pic_size).centerCrop().into(TextViews.drawableLeft(gamePic));
    }

    void updateScaryPic(Persistence p, TextView scaryPic) {
        // The stored scary pic value goes straight to Picasso as a drawable resource id, not as an
        // index like the game field.
        Picasso.with(this).load(p.scaryPic()).
                resizeDimen(R.dimen.menu_pic_size, R.dimen.menu_pic_size).centerCrop().into(TextViews.drawableLeft(scaryPic));
    }
}
