/*
 * Shows the pre-game screen and, when the red button is clicked, starts PlayGameActivity for a
 * result; once a result passes the REQUEST_GAME filter, this screen finishes. Both subscriptions
 * end when destroys() emits, so each is released together with this activity.
 */
package com.lanrino.trickprankghost;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanrino.trickprankghost.holdr.Holdr_PreGame;
import com.lanrino.trickprankghost.rx.framework.ActivityResult;
import com.lanrino.trickprankghost.rx.framework.BaseActivity;
import com.lanrino.trickprankghost.utils.Views;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rx.android.view.ViewObservable;

public class PreGameActivity extends BaseActivity {
    /**
     * Request code that ties the game launch to the result filter below, so both uses must share
     * this value.
     */
    private static final int REQUEST_GAME = 654;

    @NotNull
    public static Intent newInstance(@NotNull Context context) {
        return new Intent(context, PreGameActivity.class);
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pre_game);
        ViewObservable.clicks(new Holdr_PreGame(Views.root(this)).redFab)
                .takeUntil(destroys())
                .subscribe(x
                        -> startActivityForResult(PlayGameActivity.newInstance(this), REQUEST_GAME));

        activityResults()
                .filter(ActivityResult.code(REQUEST_GAME))
                .takeUntil(destroys())
                .subscribe(x -> finish());
    }
}
