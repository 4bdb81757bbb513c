/*
 * Turns view-tree events into Observables: layouts emits the view on each global layout pass,
 * bounds reduces that to the first pass's Rect, and add keeps a child in a parent only while
 * subscribed.
 */
package com.lanrino.trickprankghost.rx;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.lanrino.trickprankghost.utils.Views;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.subscriptions.Subscriptions;

public class RxView {
    @NotNull
    public static Observable<View> layouts(@NotNull View v) {
        return Observable.create(s -> {
            ViewTreeObserver.OnGlobalLayoutListener listener = () -> s.onNext(v);
            s.add(Subscriptions.create(() -> v.getViewTreeObserver().removeGlobalOnLayoutListener(listener)));
            v.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        });
    }

    @NotNull
    public static Observable<Rect> bounds(@NotNull View v) {
        // take(1) unsubscribes after the first layout, which removes the listener again.
        return layouts(v).take(1).map(Views::bounds);
    }

    @NotNull
    public static Observable<View> add(@NotNull ViewGroup dest, @NotNull View v) {
        return Observable.create(s -> {
            // Removal is registered first, so unsubscribing undoes the addView.
            s.add(Subscriptions.create(() -> dest.removeView(v)));
            dest.addView(v);
            s.onNext(v);
        });
    }
}
