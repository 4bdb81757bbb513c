package com.lanrino.trickprankghost.rx;

import android.view.MenuItem;

import com.lanrino.trickprankghost.rx.framework.RxActivity;

import org.jetbrains.annotations.NotNull;

/**
 * Enables Home As Up usage, setting up all necessary activity consumers.
 */
public class RxHomeAsUp {

    /**
     * Setup Home As Up navigation consumers.
     */
    public static void setup(@NotNull RxActivity activity) {

        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.optionItemSelects().add((MenuItem menuItem) -> {

            // Returns true only for the home item, which finishes the activity; any other item
            // returns false.
            boolean isHome = menuItem.getItemId() == android.R.id.home;

            if (isHome) {

                activity.finish();

            }

            return isHome;

        });

    }

}
