/*
 * Wraps the private "sozluk" preferences file to store and read the app's online mode.
 */
package com.ZALDEDEX.TurkLehceleriSozlugu.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ZALDEDEX.TurkLehceleriSozlugu.MainActivity;

/**
 * Keeps the online/offline mode as the string "true" (online) or "false" (offline). The app is
 * online until the user chooses offline.
 */
public class SharedPref {
    private static final String PREF_NAME = "sozluk";
    private static final String KEY_ONLINE_STATUS = "online_status";
    private SharedPreferences preferences;

    public SharedPref(MainActivity activity) {
        preferences = activity.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void updateStatus(String status) {
        // commit writes synchronously, so a read right after it returns the new value.
        preferences.edit().putString(KEY_ONLINE_STATUS, status).commit();
    }

    public boolean getOnlineStatus() {
        // Only "true", in any letter case, reads as online; a missing key falls back to "true",
        // and any other text reads as offline.
        return Boolean.parseBoolean(preferences.getString(KEY_ONLINE_STATUS, "true"));
    }
}
