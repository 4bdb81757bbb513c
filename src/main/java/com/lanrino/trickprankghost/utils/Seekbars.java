/*
 * Turns a SeekBar's change callbacks into an Observable of progress values.
 */
package com.lanrino.trickprankghost.utils;

import android.widget.SeekBar;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.subscriptions.Subscriptions;

public class Seekbars {
    /**
     * The progress on each change of the bar. It replaces the bar's listener, and unsubscribing
     * removes it.
     */
    @NotNull
    public static Observable<Integer> seeks(@NotNull SeekBar bar) {
        return Observable.create(s -> {
            // The cleanup runs on unsubscribe, leaving the bar with no listener at all rather than
            // any listener it had before.
            s.add(Subscriptions.create(() -> bar.setOnSeekBarChangeListener(null)));
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // fromUser is ignored, so setProgress called from code emits just as a drag
                    // does.
                    s.onNext(progress);
                }

                // Touch start and stop emit nothing; only progress changes reach the subscriber.
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {}

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {}
            });
        });
    }
}
