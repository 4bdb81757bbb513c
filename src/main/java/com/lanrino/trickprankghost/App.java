/*
 * Application subclass whose startup only calls the platform default.
 */
package com.lanrino.trickprankghost;

import android.app.Application;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
