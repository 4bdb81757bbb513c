/*
 * Wraps blocking bitmap work in RxJava observables built with Observable.create: writing a bitmap
 * to a file, reading a cropped region, looking up image bounds, and decoding whole or size-limited
 * images from files or resources. Nothing runs until subscription, and it runs on whatever
 * scheduler the caller chooses. Each observable emits one value and then completes. The
 * size-limited reads chain a bounds lookup into Bitmaps.read through map.
 */
package com.lanrino.trickprankghost.rx;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.lanrino.trickprankghost.utils.Bitmaps;

import java.io.File;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.functions.Action1;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

public class RxBitmap {

    public static @NotNull
    Observable<File> writeRecycle(@NotNull final Bitmap bitmap, @NotNull final File destination) {

        // Because doOnNext runs only when write emits the destination, the bitmap is recycled
        // after a successful write. If the write fails, it is left unrecycled.
        return write(bitmap, destination).doOnNext(recycle(bitmap));

    }

    public static @NotNull
    <T> Action1<? super T> recycle(@NotNull Bitmap bitmap) {

        // The action ignores the item it receives and recycles the captured bitmap. The type
        // parameter lets it be attached to a stream of any element type.
        return x -> bitmap.recycle();

    }

    public static @NotNull
    Observable<File> write(@NotNull final Bitmap bitmap, @NotNull final File destination) {

        // Any exception from Bitmaps.write is delivered through onError, so onNext and onCompleted
        // are reached only after the file is written.
        return Observable.create(subscriber -> {

            try {

                long start = System.currentTimeMillis();

                Bitmaps.write(bitmap, destination);

                Timber.d("write in %d ms", System.currentTimeMillis() - start);

                subscriber.onNext(destination);
                subscriber.onCompleted();

            } catch (Exception e) {

                subscriber.onError(e);

            }

        });

    }

    public static @NotNull
    Observable<Bitmap> readCropped(@NotNull final File file, @NotNull final Rect rect) {

        return Observable.create(subscriber -> {

            try {

                long start = System.currentTimeMillis();

                // Requests a garbage collection before the decode; the VM treats this only as a
                // hint.
                System.gc();

                Bitmap cropped = Bitmaps.readCropped(file, rect);

                Timber.d("crop in %d ms", System.currentTimeMillis() - start);

                subscriber.onNext(cropped);
                subscriber.onCompleted();

            } catch (Exception e) {

                subscriber.onError(e);

            }

        });

    }

    public static @NotNull
    Observable<Rect> bounds( @NotNull File file) {

        return Observable.create(subscriber -> {

            subscriber.onNext(Bitmaps.bounds(file));
            subscriber.onCompleted();

        });

    }

    public static @NotNull
    Observable<Rect> bounds( @NotNull Resources resources,  int resId) {

        return Observable.create(subscriber -> {

            subscriber.onNext(Bitmaps.bounds(resources, resId));
            subscriber.onCompleted();

        });

    }

    public static @NotNull
    Observable<Bitmap> read(@NotNull final File file) {

        return Observable.create(subscriber -> {

            long start = System.currentTimeMillis();

            System.gc();

            final BitmapFactory.Options options = new BitmapFactory.Options();

            // Abort the decode when the subscriber unsubscribes
            subscriber.add(Subscriptions.create(() -> options.requestCancelDecode()));

            // decodeFile returns null when the file cannot be decoded, and that null is emitted as
            // the item.
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);

            Timber.d("full read in %d ms", System.currentTimeMillis() - start);

            // After an unsubscribe, which may also have cancelled the decode, nothing is emitted.
            if (!subscriber.isUnsubscribed()) {

                subscriber.onNext(bitmap);
                subscriber.onCompleted();

            }

        });

    }

    public static @NotNull
    Observable<Bitmap> read(@NotNull final Resources resources, final int resId) {

        return Observable.create(subscriber -> {

            final BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 stores 2 bytes per pixel instead of 4 and drops alpha, so a 1000x1000 image
            // takes about 2 MB rather than 4 MB.
            options.inPreferredConfig = Bitmap.Config.RGB_565;

            subscriber.onNext(BitmapFactory.decodeResource(resources, resId, options));
            subscriber.onCompleted();

        });

    }

    public static @NotNull
    Observable<Bitmap> read(@NotNull Resources resources,  int resId, @NotNull Rect maximum) {

        // The bounds observable emits the image's Rect once. map then passes it with the maximum
        // to Bitmaps.read, so the size limit can be applied before decoding.
        return RxBitmap.bounds(resources, resId)
                .map(bounds -> Bitmaps.read(resources, resId, bounds, maximum));

    }

    public static @NotNull
    Observable<Bitmap> read(@NotNull File file, @NotNull Rect maximum) {

        return RxBitmap.bounds(file)
                .map(bounds -> Bitmaps.read(file, bounds, maximum));

    }

}
