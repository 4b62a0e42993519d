/*
 * Stores one on/off flag, recommend, in the private settings preferences. It reads true until it
 * is set, and apply writes it in the background. App must have run onCreate before any call.
 */
package com.tordarel.examination.xfour.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.tordarel.examination.xfour.App;

public class SettingsPrefs {
    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static boolean isRecommendEnabled() {
        return prefs().getBoolean("recommend", true);
    }

    public static void setRecommendEnabled(boolean enabled) {
        prefs().edit().putBoolean("recommend", enabled).apply();
    }
}
