package app.prefs;

import android.content.SharedPreferences;

/**
 * Holds the app's "hsl_shared_files" preferences, opened once in BaseApplication.onCreate.
 */
public class PrefsStore {
    public static SharedPreferences preferences;
}
