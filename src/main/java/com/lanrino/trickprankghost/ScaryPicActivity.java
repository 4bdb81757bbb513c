/*
 * Lets the user page through Config.SCARY_PICS and pick one, starting on the page of the
 * "drawable" extra that newInstance writes. Clicking the red button sets RESULT_OK with the
 * resource id of the picture on screen under the "result" extra, then finishes.
 */
package com.lanrino.trickprankghost;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.f2prateek.dart.InjectExtra;
import com.lanrino.trickprankghost.adapter.ViewPagerDrawAdapter;
import com.lanrino.trickprankghost.holdr.Holdr_Viewpager;
import com.lanrino.trickprankghost.rx.RxBanner;
import com.lanrino.trickprankghost.rx.RxHomeAsUp;
import com.lanrino.trickprankghost.rx.framework.BaseActivity;
import com.lanrino.trickprankghost.utils.Actionbars;
import com.lanrino.trickprankghost.utils.CloseHome;
import com.lanrino.trickprankghost.utils.Views;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rx.android.view.ViewObservable;

@SuppressWarnings("unchecked")
public class ScaryPicActivity extends BaseActivity {
    @NotNull
    public static Intent newInstance(@NotNull Context context, int drawResource) {
        return new Intent(context, ScaryPicActivity.class).putExtra("drawable", drawResource);
    }

    /**
     * Filled from the "drawable" extra, so this key must match the one newInstance puts on the
     * Intent.
     */
    @InjectExtra("drawable") int drawable;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Actionbars.wrap(this, R.layout.viewpager));

        setTitle(R.string.choose_scary_pic);
        RxHomeAsUp.setup(this);
        CloseHome.setup(this);

        Holdr_Viewpager h = new Holdr_Viewpager(Views.root(this));
        h.viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.page_margin));
        h.viewPager.setAdapter(
                new ViewPagerDrawAdapter<>(R.layout.resource_imageview, Config.SCARY_PICS));
        // Opens on the page that holds the passed resource; indexOf returns -1 when that resource
        // is not in SCARY_PICS.
        h.circleIndicator.setViewPager(h.viewPager, Config.SCARY_PICS.indexOf(drawable));

        ViewObservable.clicks(h.redFab)
                .takeUntil(destroys())
                .subscribe(x -> {
                    // The page index maps straight into SCARY_PICS because the adapter is built
                    // from that same list, so page 2 returns SCARY_PICS.get(2).
                    final Integer resId = Config.SCARY_PICS.get(h.viewPager.getCurrentItem());
                    setResult(Activity.RESULT_OK, new Intent().putExtra("result", resId));
                    finish();
                });

        RxBanner.setup(this);
    }
}
