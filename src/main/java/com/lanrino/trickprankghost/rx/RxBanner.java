/*
 * Adds an ad banner to an RxActivity and drives the banner's pause, resume and destroy from the
 * activity's lifecycle streams. request builds the plain request that the banner loads.
 */
package com.lanrino.trickprankghost.rx;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.lanrino.trickprankghost.R;
import com.lanrino.trickprankghost.rx.framework.ActivityLifecycle;
import com.lanrino.trickprankghost.rx.framework.RxActivity;
import com.lanrino.trickprankghost.utils.Views;

import org.jetbrains.annotations.NotNull;

import rx.Observable;

public class RxBanner {
    /**
     * Puts a banner at the bottom of the activity's content and loads it; the banner pauses,
     * resumes and is destroyed with the activity.
     */
    public static void setup(@NotNull RxActivity activity) {
        final AdView banner = new AdView(activity);
        banner.setAdSize(AdSize.BANNER);
        banner.setAdUnitId(activity.getString(R.string.banner_id));
        // The banner is added as the root's last child so it draws over the content, and its
        // gravity parameters are those of FrameLayout.
        Views.root(activity).addView(banner, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        final Observable<ActivityLifecycle> destroys = activity.destroys();
        // Pause and resume handling stop at the first destroy, so those subscriptions end with the
        // activity. take(1) lets destroy reach the banner only once.
        activity.pauses().takeUntil(destroys).subscribe(x -> banner.pause());
        activity.resumes().takeUntil(destroys).subscribe(x -> banner.resume());
        destroys.take(1).subscribe(x -> banner.destroy());

        banner.loadAd(request());
    }

    @NotNull
    public static AdRequest request() {
        // A new request with no extra settings on every call.
        return new AdRequest.Builder().build();
    }
}
