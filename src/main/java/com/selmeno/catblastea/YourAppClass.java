/*
 * Keeps the running Application in a static field so code without a Context can reach it;
 * getInstance returns null until onCreate has run.
 */
package com.selmeno.catblastea;

import android.app.Application;

/**
 * The app's Application, named in the manifest.
 */
public class YourAppClass extends Application {
    public static YourAppClass instance;

    public static YourAppClass getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
