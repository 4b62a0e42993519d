/*
 * Holds the running Application in a static field so helpers without a Context can reach it;
 * getContext returns null until onCreate has run. The two paths name per-app external folders.
 */
package com.tordarel.examination.xfour;

import android.app.Application;

public class App extends Application {
    private static App context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static App getContext() {
        return context;
    }

    // getExternalFilesDir creates the folder when it is missing.
    public String getSavePath() {
        return getExternalFilesDir("save").getPath();
    }

    public String getTempPath() {
        return getExternalFilesDir("temp").getPath();
    }
}
