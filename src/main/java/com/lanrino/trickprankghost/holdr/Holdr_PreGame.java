package com.lanrino.trickprankghost.holdr;

import android.view.View;
import android.widget.Button;

import com.lanrino.trickprankghost.R;

/**
 * View holder for R.layout.pre_game, one field per view id.
 */
public class Holdr_PreGame {
    public final Button redFab;

    public Holdr_PreGame(View view) {
        redFab = (Button) view.findViewById(R.id.red_fab);
    }
}
