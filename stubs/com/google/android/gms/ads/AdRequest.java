package com.google.android.gms.ads;

/**
 * Stand-in for Google's ads library, which no registry serves. There is no ad server: a request
 * carries nothing and no ad ever loads.
 */
public class AdRequest {
    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
