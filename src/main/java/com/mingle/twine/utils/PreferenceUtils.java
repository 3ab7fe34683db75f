/*
 * Stores a flag in default shared preferences through the application instance, so
 * TwineApplication.onCreate must already have run.
 */
package com.mingle.twine.utils;

import android.preference.PreferenceManager;

import com.mingle.twine.TwineApplication;

public class PreferenceUtils {

    private static final String LANGUAGE_SETUP_PENDING = "language_setup_pending";

    public static void setLanguageSetupPending(boolean pending) {
        PreferenceManager.getDefaultSharedPreferences(TwineApplication.getInstance()).edit()
            .putBoolean(LANGUAGE_SETUP_PENDING, pending).apply();
    }
}
