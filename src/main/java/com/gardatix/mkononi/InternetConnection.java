/*
 * Tells, off the main thread, whether server_url answers: any HTTP reply, whatever its status,
 * gives true, and an IOException such as a refused connection or a 5-second timeout gives false.
 */
package com.gardatix.mkononi;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Checks in the background whether the app's server answers; the result is true when it does.
 */
public class InternetConnection extends AsyncTask<Void, Void, Boolean> {
    /**
     * Static and writable: tests point it at a local port before Welcome starts the check.
     */
    static String server_url = "https://loans.example/";

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server_url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.getResponseCode();
            connection.disconnect();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
