/*
 * Decodes bitmaps from resources or files with power-of-two downsampling or region cropping,
 * writes bitmaps to files, and renders text into a bitmap. The usual order is to call bounds
 * first, which reads only the image size. That size and the wanted size then go to read, which
 * picks the sample size through downsampledOptions and calculateInSampleSize.
 */
package com.lanrino.trickprankghost.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public class Bitmaps {
    /**
     * With inJustDecodeBounds set, the decoder reads only the header and fills outWidth and
     * outHeight without allocating pixels, so the Rect is built from the options and not from a
     * bitmap.
     */
    @NotNull public static Rect bounds(
        @NotNull final Resources resources,
        final int res) {

        final Options optz = boundsOptions();
        BitmapFactory.decodeResource(resources, res, optz);
        return rect(optz);
    }

    @NotNull public static Rect bounds(@NotNull final File file) {
        final Options optz = boundsOptions();
        BitmapFactory.decodeFile(file.getAbsolutePath(), optz);
        return rect(optz);
    }

    @NotNull static Rect rect(@NotNull final Options options) {
        return new Rect(0,0,options.outWidth,options.outHeight);
    }

    @NotNull static Options boundsOptions() {
        Options options = new Options();
        options.inJustDecodeBounds = true;
        return options;
    }

    /**
     * Example: a 4000x3000 image with a 1000x750 request gives halves of 2000x1500. Both pass at
     * 1, so the size becomes 2; 1500/2 is 750, not above 750, so the result is 2 and the image
     * decodes at about 2000x1500.
     */
    static int calculateInSampleSize(
        @NotNull final Rect img,
        @NotNull final Rect req) {
        // Raw height and width of image
        final int height_ = img.height();
        final int width_ = img.width();
        int inSampleSize = 1;
        final int reqWidth = req.width();
        final int reqHeight = req.height();

        // If neither side exceeds the request, the result stays 1 and the image is decoded at full
        // size.
        if(height_ > reqHeight
            || width_ > reqWidth) {
            final int halfHeight = height_ / 2;
            final int halfWidth = width_ / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while((halfHeight / inSampleSize) > reqHeight
                && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    @NotNull
    static Options downsampledOptions(
        @NotNull final Rect bounds,
        @NotNull final Rect requested) {
        final Options options = new Options();
        options.inSampleSize =
            calculateInSampleSize(bounds, requested);
        return options;
    }

    @NotNull
    public static Bitmap read(
        @NotNull final Resources resources,
        final int res,
        @NotNull final Rect bounds,
        @NotNull final Rect requested) {
        final Options options =
            downsampledOptions(bounds, requested);
        // RGB_565 uses half the memory of ARGB_8888 but drops alpha; the file variant below keeps
        // the decoder's default config.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeResource(resources, res, options);
    }

    @NotNull
    public static Bitmap read(
        @NotNull final File jpeg,
        @NotNull final Rect bounds,
        @NotNull final Rect requested) {
        return BitmapFactory.decodeFile(jpeg.getAbsolutePath(),
            downsampledOptions(bounds, requested));
    }

    @NotNull
    public static Bitmap readCropped(
        @NotNull final File file,
        @NotNull final Rect rect)
        throws IOException {
        // Only the given rectangle is decoded, at full resolution; the decoder is released in
        // finally even when decodeRegion throws.
        BitmapRegionDecoder deco = BitmapRegionDecoder
            .newInstance(file.getAbsolutePath(), false);

        try {
            return deco.decodeRegion(rect, new Options());
        } finally {
            if (deco != null) {
                deco.recycle();
            }
        }

    }

    /**
     * Returns a blank bitmap of the same size as the input, without alpha and without copying
     * pixels.
     */
    @NotNull static Bitmap create(@NotNull Bitmap bitmap) {
        return Bitmap.createBitmap(
            bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.RGB_565);
    }

    public static void write(
        @NotNull final Bitmap bitmap,
        @NotNull final File destination) throws IOException {

        final String name = destination.getName().toLowerCase();
        final Bitmap.CompressFormat format;
        // The format is chosen by name suffix after lowercasing: "shot.JPEG" gives JPEG, while
        // "a.webp" or a name with no extension gives PNG.
        if(name.endsWith("jpg") || name.endsWith("jpeg")) {
            format = Bitmap.CompressFormat.JPEG;
        } else {
            format = Bitmap.CompressFormat.PNG;
        }

        final FileOutputStream out = new FileOutputStream(destination);
        try {
            // Quality 100 is the best JPEG quality; PNG is lossless and ignores it.
            bitmap.compress(format, 100, out);
            out.flush();
        } finally {
            if (out != null) {
                out.close();
            }
        }
    }

    @SuppressWarnings("SuspiciousNameCombination")
    @NotNull
    public static Bitmap text(
            String text,
            float textSize,
            int textColor) {

        Paint paint = new Paint();
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);
        // ascent is negative, so its negation is the height above the baseline, rounded by adding
        // 0.5 and truncating: an ascent of -37.2 gives a baseline of 37, and a descent of 9.8
        // gives a height of 47.
        float baseline = (int) (-paint.ascent() + 0.5f); // round
        int width = (int) (paint.measureText(text) + 0.5f); // round
        int height = (int) (baseline + paint.descent() + 0.5f);
        // Empty text measures 0 wide, and createBitmap rejects a zero width.
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(text, 0, baseline, paint);
        return image;
    }
}
