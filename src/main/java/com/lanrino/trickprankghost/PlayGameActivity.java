/*
 * Runs a prank game screen: it shows the chosen game field image, waits for a tap inside the
 * field's target circle, then after a stored delay covers the screen with a scary picture and
 * plays a scary sound, and finally shows an interstitial ad if it has loaded and finishes with
 * RESULT_OK. The field bitmap loads, and after the first layout its image matrix is inverted into
 * inverse. Overlay taps pass through inverse for the hit test, which fires trigger once. trigger
 * runs prepare and then act, and act ends when the scary image is tapped after one second or when
 * the sound completes.
 */
package com.lanrino.trickprankghost;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.InterstitialAd;
import com.lanrino.trickprankghost.holdr.Holdr_Game;
import com.lanrino.trickprankghost.model.GameField;
import com.lanrino.trickprankghost.model.RadiusPoint;
import com.lanrino.trickprankghost.rx.RxBanner;
import com.lanrino.trickprankghost.rx.RxMediaPlayer;
import com.lanrino.trickprankghost.rx.RxPicasso;
import com.lanrino.trickprankghost.rx.RxView;
import com.lanrino.trickprankghost.rx.framework.ActivityLifecycle;
import com.lanrino.trickprankghost.rx.framework.BaseActivity;
import com.lanrino.trickprankghost.utils.Bitmaps;
import com.lanrino.trickprankghost.utils.Errors;
import com.lanrino.trickprankghost.utils.Persistence;
import com.lanrino.trickprankghost.utils.Points;
import com.lanrino.trickprankghost.utils.Resourcez;
import com.lanrino.trickprankghost.utils.Views;

import de.devland.esperandro.Esperandro;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func3;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

public class PlayGameActivity extends BaseActivity {
  /**
   * Maps view coordinates back to bitmap coordinates. It stays the identity until the first layout
   * after the bitmap is set, so earlier taps are tested in raw view coordinates.
   */
  final Matrix inverse = new Matrix();
  /**
   * Emits on each tap of the scary image, but it is only listened to once act has run for one
   * second.
   */
  final Subject<?, ?> imageTaps = PublishSubject.create();

  @NotNull
  public static Intent newInstance(@NotNull Context context) {
    return new Intent(context, PlayGameActivity.class);
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    final Persistence persistence = Esperandro.getPreferences(Persistence.class, this);
    // The game field is picked by the index stored in preferences, and the same lookup supplies
    // the target circle below.
    final GameField field = Config.GAME_FIELDS.get(persistence.gameField());

    setContentView(R.layout.game);

    final ViewGroup root = Views.root(this);
    final Holdr_Game game = new Holdr_Game(root);

    //set game field image and get its inverted matrix
    {
      final Observable<ActivityLifecycle> destroys = destroys();
      RxPicasso.load(this, field.getDrawable())
          .flatMap(new Func1<Bitmap, Observable<?>>() {
            @Override public Observable<?> call(Bitmap x) {
              game.gameImg.setImageBitmap(x);
              // Waiting for one layout pass makes the image matrix reflect how the bitmap is
              // scaled in the view before it is inverted.
              return RxView.layouts(game.gameImg).take(1);
            }
          })
          .takeUntil(destroys)
          .subscribe(new Action1<Object>() {
            @Override public void call(Object x) {
              game.gameImg.getImageMatrix().invert(inverse);
            }
          }, Errors.<Object>log());

      // Fires once on the first hit. After onCompleted the subject drops further onNext calls, so
      // later hits do not start the prank again.
      final Subject<?, ?> trigger = PublishSubject.create();

      // The target circle is in bitmap coordinates, the same space the inverted tap is mapped
      // into.
      final RadiusPoint point = Config.GAME_FIELDS.get(persistence.gameField()).getCat();

      game.gameOverlay
          .getSubject()
          .takeUntil(destroys)
          .subscribe(new Action1<PointF>() {
            @Override public void call(PointF x) {
              final Matrix matrix = game.gameImg.getImageMatrix();
              final PointF original = Points.map(inverse, x);

              if (point.contains(original)) {
                final float[] dst = new float[2];
                // mapVectors scales the radius without translating it. The y component becomes the
                // on-screen radius: with a scale of 2, a radius of 30 becomes 60.
                matrix.mapVectors(dst, new float[]{point.getRadius(), point.getRadius()});

                // The overlay draws the hit circle in view coordinates, so its centre goes through
                // the forward matrix.
                game.gameOverlay.set(new RadiusPoint(Points.map(matrix, point.getPoint()), dst[1]));
                trigger.onNext(null);
                trigger.onCompleted();
              }
            }
          });

      final InterstitialAd interstitial = new InterstitialAd(this);
      interstitial.setAdUnitId(getString(R.string.interstitial_id));
      // The ad is requested up front so it has a chance to be loaded when act's teardown checks
      // isLoaded.
      interstitial.loadAd(RxBanner.request());

      game.redFab.setImageBitmap(text("3"));

      trigger
          .flatMap(new Func1<Object, Observable<Pair<Bitmap, MediaPlayer>>>() {
            @Override public Observable<Pair<Bitmap, MediaPlayer>> call(Object dumb) {
              // The fab label steps from 3 to 2 once the target is found.
              game.redFab.setImageBitmap(text("2"));
              return prepare(persistence);
            }
          })
          .flatMap(new Func1<Pair<Bitmap, MediaPlayer>, Observable<?>>() {
            @Override public Observable<?> call(Pair<Bitmap, MediaPlayer> x) {
              // takeUntil unsubscribes act on either end condition, and that unsubscription runs
              // act's hook that shows the ad and finishes the activity.
              return act(root, x, interstitial)
                  .takeUntil(Observable.merge(Observable.timer(1, TimeUnit.SECONDS)
                          .flatMap(new Func1<Long, Observable<?>>() {
                            @Override public Observable<?> call(Long x) {
                              return imageTaps;
                            }
                          }),
                      RxMediaPlayer.complete(x.second).cast(Object.class)));
            }
          })
          .takeUntil(destroys)
          .subscribe(new Action1<Object>() {
            @Override public void call(Object x) {
              Timber.d("fuck!");
            }
          }, Errors.<Object>log());
    }
  }

  @NotNull Bitmap text(@NotNull String text) {
    return Bitmaps.text(text, getResources().getDimension(R.dimen.textsize), Color.WHITE);
  }

  /**
   * zip emits only after all three sources have emitted, so the stored delay is a minimum. With a
   * delay of 5 and a sound that prepares in 1 second, the pair arrives at about 5 seconds. The
   * bitmap loads on the main thread and the player is opened and prepared on the io scheduler.
   */
  @NotNull Observable<Pair<Bitmap, MediaPlayer>> prepare(@NotNull Persistence persistence) {
    return Observable.zip(
        Observable.timer(persistence.delay(), TimeUnit.SECONDS),
        RxPicasso.load(this, persistence.scaryPic()).subscribeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(AndroidSchedulers.mainThread()),
        RxMediaPlayer.from(Resourcez.open(this, persistence.scarySound()))
            .flatMap(new Func1<MediaPlayer, Observable<MediaPlayer>>() {
              @Override public Observable<MediaPlayer> call(MediaPlayer x) {
                return RxMediaPlayer.prepare(x);
              }
            })
            .subscribeOn(Schedulers.io()),
        new Func3<Long, Bitmap, MediaPlayer, Pair<Bitmap, MediaPlayer>>() {
          @Override public Pair<Bitmap, MediaPlayer> call(Long _d, Bitmap bm, MediaPlayer mp) {
            return Pair.create(bm, mp);
          }
        });
  }

  /**
   * Starts the sound, adds the full-screen image to root, and registers a teardown hook. Since
   * each source emits one item, zip emits a single null.
   */
  @NotNull Observable<?> act(@NotNull final ViewGroup root,
      @NotNull Pair<Bitmap, MediaPlayer> x,
      @NotNull final InterstitialAd ad) {

    return Observable.zip(RxMediaPlayer.start(x.second),
        RxView.add(root, imageview(x.first))
            .subscribeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(AndroidSchedulers.mainThread()),
        Observable.create(new Observable.OnSubscribe<Object>() {
          @Override public void call(Subscriber<? super Object> subscriber) {
            // on unsubscribe: show the ad if ready, then close the game
            subscriber.add(Subscriptions.create(new Action0() {
              @Override public void call() {
                if (ad.isLoaded()) {
                  ad.show();
                }
                // Posted to root so setResult and finish run on the main thread after the current
                // callback returns.
                root.post(new Runnable() {
                  @Override public void run() {
                    setResult(RESULT_OK);
                    PlayGameActivity.this.finish();
                  }
                });
              }
            }));

            // This one item lets zip emit. The source never completes, so it stays open until it
            // is unsubscribed.
            subscriber.onNext(null);
          }
        }),
        new Func3<MediaPlayer, View, Object, Object>() {
          @Override public Object call(MediaPlayer player, View view, Object ignored) {
            return null;
          }
        });
  }

  @NotNull ImageView imageview(@NotNull Bitmap bm) {
    final ImageView imageView = new ImageView(this);
    imageView.setImageBitmap(bm);
    // CENTER_CROP fills the whole screen and crops whichever axis overflows.
    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    imageView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Each tap feeds imageTaps, which can end act once its one-second timer has fired.
        imageTaps.onNext(null);
      }
    });
    return imageView;
  }
}
