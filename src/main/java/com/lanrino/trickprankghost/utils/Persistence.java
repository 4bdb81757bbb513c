/*
 * Declares four int preferences. esperandro implements them in default shared preferences under
 * their method names, and each getter falls back to its @Default: the scary_1 drawable, the
 * scream_loud_sms raw sound, 0 and 5.
 */
package com.lanrino.trickprankghost.utils;

import com.lanrino.trickprankghost.R;

import de.devland.esperandro.annotations.Default;
import de.devland.esperandro.annotations.SharedPreferences;

@SharedPreferences
public interface Persistence {
    @Default(ofInt = R.drawable.scary_1)
    int scaryPic();
    void scaryPic(int value);

    @Default(ofInt = R.raw.scream_loud_sms)
    int scarySound();
    void scarySound(int value);

    @Default(ofInt = 0)
    int gameField();
    void gameField(int value);

    @Default(ofInt = 5)
    int delay();
    void delay(int value);

}
