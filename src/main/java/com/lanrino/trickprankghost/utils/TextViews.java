package com.lanrino.trickprankghost.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import org.jetbrains.annotations.NotNull;

public class TextViews {
    /**
     * The index into getCompoundDrawables: 0 left, 1 top, 2 right, 3 bottom.
     */
    final static int LEFT = 0;

    /**
     * Gives a handler that you can pass to Picasso
     * for it to set the left-located drawable.
     *
     * Use like this:
     *
     * <pre><code>final URL url = ...; // e.g. from Parceable
     * Picasso.with(context).load(url).centerCrop().fit()
     *  .into(TextViews.drawableLeft(textView));
     * </code></pre>
     *
     */
    @NotNull
    public static Target drawable(
        final int which,
        @NotNull final TextView textView) {

        // Picasso keeps Targets only weakly, so the text view keeps this one until the next.
        final Target target = new Target() {

            @Override
            public void onBitmapLoaded(Bitmap b, Picasso.LoadedFrom loadedFrom) {
                setDrawable(new BitmapDrawable(textView.getResources(), b), which, textView);
            }

            // A failed load leaves the drawable already on the text view.
            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };
        textView.setTag(target);
        return target;
    }

    @NotNull
    public static Target drawableLeft(@NotNull final TextView textView) {
        return drawable(LEFT, textView);
    }

    public static void setDrawable(
        @NotNull final Drawable drawable,
        final int which,
        @NotNull final TextView textView) {

        final Drawable[] ds = textView.getCompoundDrawables();
        // The other three compound drawables are kept. A which outside 0..3 throws
        // ArrayIndexOutOfBoundsException.
        ds[which] = drawable;
        // Each drawable is sized to its own intrinsic width and height.
        textView.setCompoundDrawablesWithIntrinsicBounds(ds[0], ds[1], ds[2], ds[3]);
    }

    /**
     * @param res is a resource id.
     */
    public static void setDrawable(
        final int res,
        final int which,
        @NotNull final TextView textView) {

        final Drawable[] ds = textView.getCompoundDrawables();
        // The resource must exist, or getDrawable throws Resources.NotFoundException.
        ds[which] = textView.getResources().getDrawable(res);
        textView.setCompoundDrawablesWithIntrinsicBounds(ds[0], ds[1], ds[2], ds[3]);
    }

    public static void setDrawableLeft(
        @NotNull final Drawable drawable,
        @NotNull final TextView textView) {

        setDrawable(drawable, LEFT, textView);
    }

    public static void setDrawableLeft(
        final int res,
        @NotNull final TextView textView) {

        setDrawable(res, LEFT, textView);
    }
}
