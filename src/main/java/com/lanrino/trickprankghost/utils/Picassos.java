/*
 * Builds a Picasso Target that sets a loaded bitmap as a view's background. Failures are only
 * logged, and the placeholder is ignored, so the old background stays until a load succeeds.
 */
package com.lanrino.trickprankghost.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public class Picassos {
    @NotNull
    public static Target background(@NotNull final View view) {
        // Picasso holds targets weakly, so the caller must keep this object referenced until the
        // load ends, or the callback may never run.
        return new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap,
                                       Picasso.LoadedFrom loadedFrom) {
                view.setBackgroundDrawable(
                        new BitmapDrawable(view.getResources(), bitmap));
            }

            @Override
            public void onBitmapFailed(Drawable drawable) {
                Timber.e("PICASSO FAILED TO LOAD");
            }

            @Override
            public void onPrepareLoad(Drawable drawable) {
            }
        };
    }
}
