package com.google.android.gms.ads;

/**
 * Stand-in for Google's ads library, which no registry serves: the banner's size.
 */
public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    final int width, height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
