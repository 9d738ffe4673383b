/*
 * Stores one user's session as four strings in the private "UserSession" preferences file:
 * loginUser writes them, getUserDetails returns every entry, and logoutUser empties the file.
 */
package com.gardatix.mkononi;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Keeps the logged-in user in SharedPreferences.
 */
public class SessionHandler {
    private static final String PREF_NAME = "UserSession";
    private final SharedPreferences prefs;

    public SessionHandler(Context context) {
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * apply() updates memory at once, so getUserDetails right after sees the values; a later login
     * overwrites all four.
     */
    public void loginUser(String username, String fullName, String userid, String amount) {
        prefs.edit()
                .putString("username", username)
                .putString("full_name", fullName)
                .putString("userid", userid)
                .putString("amount", amount)
                .apply();
    }

    public Map<String, ?> getUserDetails() {
        return prefs.getAll();
    }

    /**
     * Afterwards getUserDetails returns an empty map, which StatusActivityTest checks after Done.
     */
    public void logoutUser() {
        prefs.edit().clear().apply();
    }
}
