package com.lanrino.trickprankghost.rx;

import android.hardware.Camera;

import com.lanrino.trickprankghost.utils.Cameras;

import org.jetbrains.annotations.NotNull;

import rx.Observable;

/**
 * Camera observables.
 */
public class RxCamera {

    /**
     * Open the front camera and unlock it; the given id is not used.
     */
    public static @NotNull
    Observable<Camera> open(int cameraId) {

        return Observable.create(subscriber -> {

            try {

                Camera camera = Camera.open(Cameras.frontId());

                // Camera.unlock() lets another process such as MediaRecorder use the camera; call
                // reconnect() before using it here again.
                camera.unlock();

                subscriber.onNext(camera);
                subscriber.onCompleted();

            } catch (Exception e) {

                subscriber.onError(e);

            }

        });

    }

}
