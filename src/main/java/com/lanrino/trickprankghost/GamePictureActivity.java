/*
 * Shows the pictures from Config.GAME_FIELDS in a swipeable pager, opened at the page index given
 * by the "position" extra. Tapping the floating button returns the page then visible as the
 * "result" extra with RESULT_OK and closes the screen. newInstance builds the intent that carries
 * the starting index.
 */
package com.lanrino.trickprankghost;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.f2prateek.dart.InjectExtra;
import com.lanrino.trickprankghost.adapter.ViewPagerDrawAdapter;
import com.lanrino.trickprankghost.holdr.Holdr_Viewpager;
import com.lanrino.trickprankghost.model.GameField;
import com.lanrino.trickprankghost.rx.RxBanner;
import com.lanrino.trickprankghost.rx.RxHomeAsUp;
import com.lanrino.trickprankghost.rx.framework.BaseActivity;
import com.lanrino.trickprankghost.utils.Actionbars;
import com.lanrino.trickprankghost.utils.CloseHome;
import com.lanrino.trickprankghost.utils.Lists;
import com.lanrino.trickprankghost.utils.Views;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rx.android.view.OnClickEvent;
import rx.android.view.ViewObservable;
import rx.functions.Action1;
import rx.functions.Func1;

public class GamePictureActivity extends BaseActivity {

    /**
     * Starting page index, filled from the intent extra by the injector, which throws if the extra
     * is missing.
     */
    @InjectExtra("position")
    int position;

    @NotNull
    public static Intent newInstance(@NotNull Context context,
                              int position) {
        return new Intent(context, GamePictureActivity.class)
                .putExtra("position", position);
    }
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Actionbars.wrap(this, R.layout.viewpager));
        setTitle(R.string.choose_a_game_picture);

        RxHomeAsUp.setup(this);
        CloseHome.setup(this);
        
        final Holdr_Viewpager holder = new Holdr_Viewpager(Views.root(this));

        holder.viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.page_margin));

        // Pager index equals index into GAME_FIELDS, so the returned result selects a field
        // directly.
        List<Integer> drawables = Lists.map(Config.GAME_FIELDS, new Func1<GameField, Integer>() {
            @Override
            public Integer call(GameField input) {
                return input.getDrawable();
            }
        });
        holder.viewPager.setAdapter(new ViewPagerDrawAdapter<Integer>(R.layout.resource_imageview, drawables));

        // Binds the indicator and selects the starting page; position 1 opens the second picture.
        holder.circleIndicator.setViewPager(holder.viewPager,position);

        // The click subscription ends with destroys(), so it does not outlive the activity.
        ViewObservable.clicks(holder.redFab).takeUntil(destroys()).subscribe(new Action1<OnClickEvent>() {
            @Override
            public void call(OnClickEvent x) {
                // Returns the page shown now, not the starting position.
                setResult(RESULT_OK,new Intent().putExtra("result", holder.viewPager.getCurrentItem()));
                finish();
            }
        });


        RxBanner.setup(this);
    }

}
