/*
 * Lets the user page through Config.SCARY_SOUNDS, each page using the play_sound layout, starting
 * on the page of the "sound" extra. Changing page pauses any playing sound views. The red button
 * sets RESULT_OK with the current page's entry from SCARY_SOUNDS as the "result" extra, then
 * finishes.
 */
package com.lanrino.trickprankghost;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.f2prateek.dart.InjectExtra;
import com.lanrino.trickprankghost.adapter.ViewPagerDrawAdapter;
import com.lanrino.trickprankghost.holdr.Holdr_Viewpager;
import com.lanrino.trickprankghost.rx.RxBanner;
import com.lanrino.trickprankghost.rx.RxHomeAsUp;
import com.lanrino.trickprankghost.rx.framework.BaseActivity;
import com.lanrino.trickprankghost.utils.Actionbars;
import com.lanrino.trickprankghost.utils.CloseHome;
import com.lanrino.trickprankghost.utils.Views;
import com.lanrino.trickprankghost.widget.PlaySoundView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rx.android.view.ViewObservable;

@SuppressWarnings("unchecked")
public class ScarySoundActivity extends BaseActivity {
    @NotNull
    public static Intent newInstance(@NotNull Context context, int soundResource) {
        return new Intent(context, ScarySoundActivity.class).putExtra("sound", soundResource);
    }

    /**
     * Set from the "sound" extra that newInstance writes; if that extra is missing, the injector
     * throws instead of leaving a default.
     */
    @InjectExtra("sound") int sound;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Actionbars.wrap(this, R.layout.viewpager));

        setTitle(R.string.choose_scary_sound);
        RxHomeAsUp.setup(this);
        CloseHome.setup(this);

        Holdr_Viewpager h = new Holdr_Viewpager(Views.root(this));
        h.viewPager.setAdapter(
                new ViewPagerDrawAdapter<>(R.layout.play_sound, Config.SCARY_SOUNDS));
        h.circleIndicator.setViewPager(h.viewPager, Config.SCARY_SOUNDS.indexOf(sound));
        // On each page selection, pauseAll stops any playing sound, so audio from the page just
        // left does not go on over the new one.
        h.circleIndicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override public void onPageSelected(int position) {
                pauseAll(h);
            }
        });

        ViewObservable.clicks(h.redFab)
                .takeUntil(destroys())
                .subscribe(x -> {
                    // The current page is read at click time rather than at creation, so the
                    // result follows the user's swipes.
                    setResult(Activity.RESULT_OK, new Intent()
                            .putExtra("result", Config.SCARY_SOUNDS.get(h.viewPager.getCurrentItem())));
                    finish();
                });

        RxBanner.setup(this);
    }

    /**
     * Walks only the pages the ViewPager holds as child views right now, so detached pages are not
     * touched; children that are not a PlaySoundView are skipped.
     */
    static void pauseAll(@NotNull Holdr_Viewpager h) {
        int count = h.viewPager.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = h.viewPager.getChildAt(i);
            if (child instanceof PlaySoundView) {
                ((PlaySoundView) child).pauseIfPlaying();
            }
        }
    }
}
