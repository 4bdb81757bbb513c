package com.lanrino.trickprankghost.holdr;

import android.view.View;
import android.widget.ImageButton;

import com.lanrino.trickprankghost.R;

/**
 * View holder for R.layout.play_sound, one field per view id.
 */
public class Holdr_PlaySound {
    public final ImageButton playPause;

    public Holdr_PlaySound(View view) {
        playPause = (ImageButton) view.findViewById(R.id.play_pause);
    }
}
