/*
 * Swaps the toolbar's navigation icon for a close icon. The activity's root view must already
 * contain a view with id toolbar, or the cast result is null and setNavigationIcon fails.
 */
package com.lanrino.trickprankghost.utils;

import android.support.v7.widget.Toolbar;

import com.lanrino.trickprankghost.R;
import com.lanrino.trickprankghost.rx.framework.RxActivity;

import org.jetbrains.annotations.NotNull;

public class CloseHome {

    public static void setup(@NotNull final RxActivity activity) {
        final Toolbar v = (Toolbar) Views.root(activity)
            .findViewById(R.id.toolbar);
        v.setNavigationIcon(R.drawable.ic_action_close);
    }

}
