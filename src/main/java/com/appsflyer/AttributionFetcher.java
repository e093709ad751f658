/*
 * A thread that sends a GET request to one link and parses a 200 reply as a JSON object. Each
 * top-level value is turned into a string, and the resulting map goes to the listener. Any failure
 * reports only the exception's message, and after a failure success is never reported.
 */
package com.appsflyer;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class AttributionFetcher extends Thread {
    interface AttributionListener {
        void onAttributionSuccess(Map<String, String> result);
        void onAttributionError(String error);
    }

    private final String link;
    private final AttributionListener listener;

    AttributionFetcher(String link, AttributionListener listener) {
        this.link = link;
        this.listener = listener;
    }

    @Override
    public void run() {
        Map<String, String> result = new HashMap<>();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
            // Any status other than 200 fails; for example, a 404 gives the message "HTTP 404 for
            // " followed by the link.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + connection.getResponseCode() + " for " + link);
            }
            JSONObject json = new JSONObject(new String(connection.getInputStream().readAllBytes(), "UTF-8"));
            // optString turns numbers and nested objects into their string form, so 3 becomes "3".
            json.keys().forEachRemaining(key -> result.put(key, json.optString(key)));
        } catch (Exception e) {
            listener.onAttributionError(e.getMessage());
            return;
        }
        // This call sits outside the try, so an exception thrown by the listener is not reported
        // back as an attribution error.
        listener.onAttributionSuccess(result);
    }
}
