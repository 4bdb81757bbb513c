/*
 * Wraps a screen's content in the ab_container layout, a LinearLayout that holds the toolbar, and
 * sizes its status bar strip through StatusBar.setup. The content is appended after the layout's
 * own children. The activity variant builds the wrapper from a layout id and then installs the
 * toolbar as the support action bar.
 */
package com.lanrino.trickprankghost.utils;

import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanrino.trickprankghost.R;

import org.jetbrains.annotations.NotNull;

public class Actionbars {

    @NotNull
    public static View wrap(
        @NotNull final ActionBarActivity activity,
        final int layout) {

        View v = wrap(Views.root(activity), layout);
        // The toolbar is looked up in the returned wrapper, so R.id.toolbar must be inside
        // ab_container or the content layout, or null is installed.
        activity.setSupportActionBar(
            (Toolbar) v.findViewById(R.id.toolbar));
        return v;
    }

    @NotNull
    public static View wrap(
        @NotNull final ViewGroup container,
        final int layout) {

        return wrap(container, Views.inflate(container, layout));
    }

    @NotNull
    public static View wrap(
        @NotNull final ViewGroup container,
        @NotNull final View content) {

        LinearLayout v = (LinearLayout)
            Views.inflate(container, R.layout.ab_container);
        StatusBar.setup(v);
        v.addView(content);
        return v;
    }

}
