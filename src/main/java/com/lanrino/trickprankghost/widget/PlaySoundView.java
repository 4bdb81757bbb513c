/*
 * A list item bound to a sound resource id. draw builds a red ring around a play/pause button,
 * opens and prepares a MediaPlayer on the io scheduler, and updates the ring from a progress
 * stream on the main thread. Button clicks toggle playback on the stored player. Both
 * subscriptions end when onDetachedFromWindow emits on detaches. player is null until preparation
 * finishes and becomes null again when the stream completes.
 */
package com.lanrino.trickprankghost.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lanrino.trickprankghost.R;
import com.lanrino.trickprankghost.adapter.ViewHolder;
import com.lanrino.trickprankghost.holdr.Holdr_PlaySound;
import com.lanrino.trickprankghost.rx.RxMediaPlayer;
import com.lanrino.trickprankghost.utils.Errors;
import com.lanrino.trickprankghost.utils.Resourcez;
import com.belnero.circularprogressdrawable.CircularProgressDrawable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rx.android.schedulers.AndroidSchedulers;
import rx.android.view.ViewObservable;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class PlaySoundView extends FrameLayout implements ViewHolder<Integer> {

    Holdr_PlaySound holder;
    @Nullable MediaPlayer player;
    /**
     * One emission ends every takeUntil chain that draw started.
     */
    final Subject<?, ?> detaches = PublishSubject.create();

    public PlaySoundView(Context context) {
        super(context);
    }

    public PlaySoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlaySoundView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Nullable
    public MediaPlayer getPlayer() {
        return player;
    }

    @Override
    public void draw(int position, @NotNull Integer item) {
        CircularProgressDrawable circularProgress = new CircularProgressDrawable.Builder()
                .setCenterColor(getResources().getColor(android.R.color.holo_red_dark))
                .setOutlineColor(getResources().getColor(android.R.color.holo_red_dark))
                .setRingColor(getResources().getColor(android.R.color.holo_red_dark))
                .setRingWidth(getResources().getDimensionPixelSize(R.dimen.play_sound_ring_width))
                .create();
        // holder is only assigned here, so pause and the click handler depend on draw having run
        // first.
        holder = new Holdr_PlaySound(this);
        holder.playPause.setBackgroundDrawable(circularProgress);
        ViewObservable.clicks(holder.playPause)
                .takeUntil(detaches)
                .subscribe(click -> {
                    // Clicks that arrive before the player is prepared, or after it is cleared, do
                    // nothing.
                    if (player != null) {
                        if (player.isPlaying()) {
                            pause(player);
                        } else {
                            player.start();
                            holder.playPause.setImageResource(R.drawable.ic_av_pause);
                        }
                    }
                });
        // The player is stored between prepare and the progress stream so click handling can reach
        // it. Opening and preparing run on io, and results are observed on the main thread because
        // they change views.
        RxMediaPlayer.from(Resourcez.open(getContext(), item))
                .flatMap(RxMediaPlayer::prepare)
                .doOnNext(mediaPlayer -> this.player = mediaPlayer)
                .flatMap(RxMediaPlayer::infiniteStream)
                .subscribeOn(Schedulers.io())
                .takeUntil(detaches)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(progress -> {
                    // A value of -1 or less resets the button to the play icon and empties the
                    // ring. Otherwise the ring shows position over duration, for example 1500 of
                    // 6000 gives 0.25.
                    if (progress <= -1) {
                        holder.playPause.setImageResource(R.drawable.ic_av_play_arrow);
                        circularProgress.setProgress(0);
                    } else if (player != null) {
                        circularProgress.setProgress((float) progress / (float) player.getDuration());
                    }
                }, Errors.log(), () -> {
                    // Clearing the player on completion makes later clicks do nothing.
                    player = null;
                });
    }

    public void pauseIfPlaying() {
        if (player != null && player.isPlaying()) {
            pause(player);
        }
    }

    void pause(@NotNull MediaPlayer player) {
        player.pause();
        holder.playPause.setImageResource(R.drawable.ic_av_play_arrow);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Emitting before super ends both subscriptions while the view is still being detached.
        detaches.onNext(null);
        super.onDetachedFromWindow();
    }

}
