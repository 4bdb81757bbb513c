package com.lanrino.trickprankghost.rx;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

public class RxMediaPlayer {
    /**
     * A new player on the descriptor's part of the file; the descriptor is then closed.
     */
    @NotNull
    public static Observable<MediaPlayer> from(@NotNull AssetFileDescriptor fd) {
        return Observable.create(s -> {
            try {
                MediaPlayer player = new MediaPlayer();
                try {
                    player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                } finally {
                    fd.close();
                }
                s.onNext(player);
                s.onCompleted();
            } catch (IOException err) {
                s.onError(err);
            }
        });
    }

    @NotNull
    public static Observable<MediaPlayer> prepare(@NotNull MediaPlayer player) {
        return Observable.create(s -> {
            try {
                player.prepare();
                s.onNext(player);
                s.onCompleted();
            } catch (IOException err) {
                s.onError(err);
            }
        });
    }

    /**
     * Emits the playing player and never completes; unsubscribing stops and releases it.
     */
    @NotNull
    public static Observable<MediaPlayer> start(@NotNull MediaPlayer player) {
        return Observable.create(s -> {
            s.add(Subscriptions.create(() -> release(player)));
            player.start();
            s.onNext(player);
        });
    }

    /**
     * Emits the player once, when its playback completes.
     */
    @NotNull
    public static Observable<MediaPlayer> complete(@NotNull MediaPlayer player) {
        return Observable.create(s -> player.setOnCompletionListener(mp -> {
            s.onNext(mp);
            s.onCompleted();
        }));
    }

    /**
     * The playback position in ms at each tick while playing, and -1 each time playback completes.
     * It never completes; unsubscribing stops and releases the player.
     */
    @NotNull
    public static Observable<Integer> infiniteStream(@NotNull MediaPlayer player) {
        return Observable.merge(
                RxMediaRecorder.ticks().filter(t -> player.isPlaying()).map(t -> player.getCurrentPosition()),
                Observable.<Integer>create(s -> player.setOnCompletionListener(mp -> s.onNext(-1))))
                .doOnUnsubscribe(() -> release(player));
    }

    static void release(@NotNull MediaPlayer player) {
        Timber.d("releasing mediaplayer");
        player.stop();
        player.reset();
        player.release();
    }
}
