/*
 * Gives an RxJava error callback that logs each throwable through Timber at error level with an
 * empty message.
 */
package com.lanrino.trickprankghost.utils;

import org.jetbrains.annotations.NotNull;

import rx.functions.Action1;

import timber.log.Timber;

public class Errors {
    @NotNull
    public static Action1<Throwable> log() {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable error) {
                Timber.e(error, "");
            }
        };
    }
}
