package com.lanrino.trickprankghost.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.lanrino.trickprankghost.R;

import org.jetbrains.annotations.NotNull;

/**
 * Sizes a spacer or margin to the status bar height so content is not drawn beneath it.
 */
public class StatusBar {

    public static void setup(@NotNull final Activity activity) {
        setup(Views.root(activity));
    }

    public static void setup(@NotNull final View container) {
        // On Lollipop, don't display status bar guard
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

            // Gets the height of the status bar so we can use it to calculate the padding needed
            // for the navigation icon and the title.
            final SystemBarTintManager stm =
                    new SystemBarTintManager((Activity) container.getContext());

            final int pixelSize = stm.getConfig().getPixelInsetTop(false);

            Views.setHeight(container.findViewById(R.id.statusbar), pixelSize);
        }
    }

    public static void setupContainer(@NotNull final Activity activity) {
        final View container = Views.root(activity);
        // Gets the height of the status bar so the container can be pushed below it.
        final SystemBarTintManager stm = new SystemBarTintManager(activity);
        final int pixelSize = stm.getConfig().getPixelInsetTop(false);
        // The root's layout params must be MarginLayoutParams, or this cast throws.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
        params.topMargin = pixelSize;
        container.setLayoutParams(params);
    }

}
