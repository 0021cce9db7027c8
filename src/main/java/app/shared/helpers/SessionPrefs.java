/*
 * Wraps the "session" preferences file: getters read one key and fall back to an empty string, and
 * each setter opens its own editor and commits one value at once, so a read right after a setter
 * sees the new value.
 */
package app.shared.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

/**
 * The signed-in user's session and the app's stored settings, in one preferences file.
 */
public class SessionPrefs {
    public SharedPreferences prefs;

    public SessionPrefs(Context context) {
        prefs = context.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }

    public SharedPreferences.Editor getEditor() {
        // Each call returns a new editor; its changes take effect only when the caller commits or
        // applies it.
        return prefs.edit();
    }

    public String getEmail() {
        return prefs.getString("email", "");
    }

    public String getPassword() {
        return prefs.getString("hash", "");
    }

    public String getName() {
        return prefs.getString("savename", "");
    }

    // The telegram link that the splash stores from the notice.
    public String getContactUrl() {
        return prefs.getString("telegrame", "");
    }

    public void setSavePower(boolean claimable) {
        getEditor().putBoolean("savepower", claimable).commit();
    }

    public void setCurrentGame(String url) {
        getEditor().putString("saveurl", url).commit();
    }

    public void setTaskEnabled(boolean enabled) {
        getEditor().putBoolean("task_on", enabled).commit();
    }

    // The device's country, from its locale.
    public String getLocation() {
        // Read from the default locale, not from the preferences; it is empty when that locale
        // names no country.
        return Locale.getDefault().getCountry();
    }
}
