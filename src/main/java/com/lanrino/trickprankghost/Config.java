/*
 * Static tables of drawable and raw resource ids, plus game fields that pair a picture with a
 * circular target spot. GamePictureActivity maps GAME_FIELDS to drawables for its pager, so list
 * order decides page positions and result indexes.
 */
package com.lanrino.trickprankghost;

import android.graphics.PointF;

import com.lanrino.trickprankghost.model.GameField;
import com.lanrino.trickprankghost.model.RadiusPoint;

import java.util.Arrays;
import java.util.List;

public class Config {

    /**
     * Arrays.asList gives fixed-size lists: entries can be replaced but not added or removed.
     */
    public final static List<Integer> SCARY_PICS = Arrays.asList(R.drawable.scary_1, R.drawable.scary_2, R.drawable.scary_3, R.drawable.scary_4, R.drawable.scary_5, R.drawable.scary_6);

    public final static List<Integer> SCARY_SOUNDS = Arrays.asList(R.raw.scream_loud_sms, R.raw.terrifying_scream, R.raw.terrifying_screams);


    // each picture with the position and radius of the spot to find
    public final static List<GameField> GAME_FIELDS = Arrays.asList(
            new GameField(R.drawable.cat,new RadiusPoint(new PointF(68,106),32)),
            new GameField(R.drawable.find_the_cat,new RadiusPoint(new PointF(1800,1250),120)),
            new GameField(R.drawable.find_the_cat2,new RadiusPoint(new PointF(646,430),87)));
}
