/*
 * Loads a drawable resource through Picasso into a Bitmap, emits it once and completes, or signals
 * an error if Picasso reports failure; unsubscribing cancels the pending request.
 */
package com.lanrino.trickprankghost.rx;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.subscriptions.Subscriptions;

public class RxPicasso {
    @NotNull
    public static Observable<Bitmap> load(@NotNull Context ctx, int imageResId) {
        return Observable.create(s -> {
            Target t = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    s.onNext(bitmap);
                    s.onCompleted();
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                    // The error drawable is dropped, and the failure carries only a fixed message.
                    s.onError(new Throwable("bitmap failed"));
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {}
            };
            Picasso pic = Picasso.with(ctx);
            // Cancellation is registered before the load starts and captures t, so the Target
            // stays referenced while the subscription lives.
            s.add(Subscriptions.create(() -> pic.cancelRequest(t)));
            pic.load(imageResId).into(t);
        });
    }
}
