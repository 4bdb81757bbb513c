/*
 * Gives the game screen typed handles on its picture, the overlay over it and the round button.
 * Each is found once by id under the view passed in.
 */
package com.lanrino.trickprankghost.holdr;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.lanrino.trickprankghost.R;
import com.lanrino.trickprankghost.view.GameOverlayView;

/**
 * View holder for R.layout.game, one field per view id.
 */
public class Holdr_Game {
    public final ImageView gameImg;
    public final GameOverlayView gameOverlay;
    public final ImageButton redFab;

    /**
     * An id missing from the subtree leaves its field null, and a view of another type fails the
     * cast.
     */
    public Holdr_Game(View view) {
        gameImg = (ImageView) view.findViewById(R.id.game_img);
        gameOverlay = (GameOverlayView) view.findViewById(R.id.game_overlay);
        redFab = (ImageButton) view.findViewById(R.id.red_fab);
    }
}
