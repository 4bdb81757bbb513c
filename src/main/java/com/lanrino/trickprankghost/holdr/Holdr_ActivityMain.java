/*
 * Builds typed handles on the main screen's views by looking each one up once under the view
 * passed in. Callers read the final fields instead of searching the tree again.
 */
package com.lanrino.trickprankghost.holdr;

import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanrino.trickprankghost.R;

/**
 * View holder for R.layout.activity_main, one field per view id.
 */
public class Holdr_ActivityMain {
    public final Button redFab;
    public final SeekBar delay;
    public final TextView secsAmount;
    public final TextView gamePic;
    public final TextView scarySound;
    public final TextView scaryPic;

    /**
     * Each lookup searches only the given view's subtree. An id that is absent leaves its field
     * null, and a view of another class fails its cast with ClassCastException.
     */
    public Holdr_ActivityMain(View view) {
        redFab = (Button) view.findViewById(R.id.red_fab);
        delay = (SeekBar) view.findViewById(R.id.delay);
        secsAmount = (TextView) view.findViewById(R.id.secs_amount);
        gamePic = (TextView) view.findViewById(R.id.game_pic);
        scarySound = (TextView) view.findViewById(R.id.scary_sound);
        scaryPic = (TextView) view.findViewById(R.id.scary_pic);
    }
}
