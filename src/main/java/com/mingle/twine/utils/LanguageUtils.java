/*
 * Supported language codes, each code's name in its own language through Locale, and the chosen
 * language kept in default shared preferences under one key.
 */
package com.mingle.twine.utils;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.Locale;

public class LanguageUtils {

    private static final String LANGUAGE = "language";

    /**
     * getSupportedLanguages returns this array itself, so writing into it changes the list for
     * every caller; LanguagesFragment shows the entries in this order.
     */
    private static final String[] SUPPORTED_LANGUAGES = {"en", "zh", "ja", "ko", "vi", "th", "fr"};

    public static String[] getSupportedLanguages() {
        return SUPPORTED_LANGUAGES;
    }

    /**
     * The language's name in that language.
     */
    public static String getDisplayName(String language) {
        Locale locale = new Locale(language);
        return locale.getDisplayName(locale);
    }

    /**
     * The saved language, else the device's.
     */
    public static String getCurrentLanguage(Context context) {
        // The fallback is the device locale's language, read anew on each call while nothing is
        // saved.
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getString(LANGUAGE, Locale.getDefault().getLanguage());
    }

    public static void saveLanguage(Context context, String language) {
        // apply writes to disk in the background, but later reads in this process see the new
        // value at once.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(LANGUAGE, language).apply();
    }
}
