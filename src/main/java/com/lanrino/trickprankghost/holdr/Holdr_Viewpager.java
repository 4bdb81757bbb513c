/*
 * Gives the chooser screens typed handles on their pager, its circle indicator and the confirm
 * button. Each is found once by id under the given view, so the fields never change afterwards.
 */
package com.lanrino.trickprankghost.holdr;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.lanrino.trickprankghost.R;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * View holder for R.layout.viewpager, one field per view id.
 */
public class Holdr_Viewpager {
    public final ViewPager viewPager;
    public final CirclePageIndicator circleIndicator;
    public final Button redFab;

    public Holdr_Viewpager(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        circleIndicator = (CirclePageIndicator) view.findViewById(R.id.circle_indicator);
        redFab = (Button) view.findViewById(R.id.red_fab);
    }
}
