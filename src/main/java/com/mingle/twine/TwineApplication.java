/*
 * Keeps a process-wide reference to the application object, set in onCreate, so code without a
 * Context (such as ApiClient and PreferenceUtils) can reach resources and preferences; it also
 * switches the app's language while running.
 */
package com.mingle.twine;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class TwineApplication extends Application {

    /**
     * Null until onCreate runs, so getInstance returns null before then.
     */
    private static TwineApplication instance;

    public static TwineApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Applies the language to the app's resources and to the default locale.
     */
    public void setLanguage(String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = getResources();
        // Changing a copy of the current configuration keeps all its other fields; only the locale
        // differs.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
