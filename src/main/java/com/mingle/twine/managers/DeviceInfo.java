/*
 * Singleton that reads the platform's ANDROID_ID from secure settings through the given context's
 * content resolver; it keeps no state of its own.
 */
package com.mingle.twine.managers;

import android.content.Context;
import android.provider.Settings;

public class DeviceInfo {

    private static final DeviceInfo instance = new DeviceInfo();

    public static DeviceInfo getInstance() {
        return instance;
    }

    public String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
