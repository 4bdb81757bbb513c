/*
 * Builds MediaRecorder instances for camera video, using the camera's high-quality
 * CamcorderProfile, or for microphone audio in AMR-WB, and wraps their lifecycle in RxJava
 * Observables. A recorder from video or into must pass through prepare, which emits it or an
 * IOException. record chains prepare into stream, which starts capture and emits elapsed
 * milliseconds. start begins capture on an already prepared recorder and emits the recorder
 * itself. On unsubscribe, both stream and start stop, reset and release the recorder, so it cannot
 * be reused.
 */
package com.lanrino.trickprankghost.rx;

import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

public class RxMediaRecorder {
    @NotNull
    public static MediaRecorder video(@NotNull Camera cam, int camId, @NotNull File output) {
        MediaRecorder rec = new MediaRecorder();
        rec.setCamera(cam);
        // The video source is set before setOutputFormat and the encoder after it, the order
        // MediaRecorder requires; with another order these setters throw IllegalStateException.
        rec.setVideoSource(MediaRecorder.VideoSource.CAMERA);

        CamcorderProfile profile = CamcorderProfile.get(camId, CamcorderProfile.QUALITY_HIGH);

        rec.setOutputFormat(profile.fileFormat);
        rec.setVideoFrameRate(profile.videoFrameRate);
        rec.setVideoSize(profile.videoFrameWidth, profile.videoFrameHeight);
        rec.setVideoEncodingBitRate(profile.videoBitRate);
        rec.setVideoEncoder(profile.videoCodec);

        rec.setOutputFile(output.getAbsolutePath());

        return rec;
    }

    @NotNull
    public static MediaRecorder into(@NotNull File dest) {
        MediaRecorder rec = new MediaRecorder();

        rec.setAudioSource(MediaRecorder.AudioSource.MIC);
        rec.setOutputFormat(MediaRecorder.OutputFormat.AMR_WB);
        rec.setOutputFile(dest.getAbsolutePath());
        rec.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_WB);

        return rec;
    }

    @NotNull
    public static Observable<Integer> record(@NotNull MediaRecorder rec) {
        // prepare must succeed before stream calls start; an IOException ends the chain without
        // starting capture.
        return prepare(rec).flatMap(RxMediaRecorder::stream);
    }

    @NotNull
    public static Observable<MediaRecorder> start(@NotNull MediaRecorder rec) {
        return Observable.create(s -> {
            // Teardown is registered before start, so unsubscribing releases the recorder whatever
            // point the subscriber reached.
            s.add(Subscriptions.create(() -> {
                Timber.d("stopping mediarecorder");
                try {
                    rec.stop();
                } catch (RuntimeException nothingRecorded) {
                    // stop throws when no data came since start; the recorder is released anyway.
                }
                rec.reset();
                rec.release();
            }));
            rec.start();
            s.onNext(rec);
        });
    }

    @NotNull
    public static Observable<MediaRecorder> prepare(@NotNull MediaRecorder rec) {
        return Observable.create(s -> {
            try {
                rec.prepare();
                s.onNext(rec);
                s.onCompleted();
            } catch (IOException err) {
                s.onError(err);
            }
        });
    }

    @NotNull
    static Observable<Integer> stream(@NotNull MediaRecorder rec) {
        return Observable.create(s -> {
            s.add(Subscriptions.create(() -> {
                try {
                    rec.stop();
                } catch (RuntimeException nothingRecorded) {
                    // stop throws when no data came since start; the recorder is released anyway.
                }
                rec.reset();
                rec.release();
            }));
            rec.start();
            // Subscribing s to the ticks and adding that subscription ties the interval to the
            // recording, so one unsubscribe stops both.
            s.add(ticks().subscribe(s));
        });
    }

    // Elapsed milliseconds, emitted every 16 ms
    @NotNull
    static Observable<Integer> ticks() {
        // Interval values start at 0 after the first 16 ms, so the third tick (t = 2) maps to 32,
        // one period behind the time since start.
        return Observable.interval(16L, TimeUnit.MILLISECONDS)
                .map(t -> t.intValue() * 16);
    }
}
