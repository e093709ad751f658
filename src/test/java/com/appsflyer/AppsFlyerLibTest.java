/*
 * Robolectric test checking that a failed fetch saves nothing while no listener is registered.
 * Once a listener is registered, the same failure saves the link's own data and reports the HTTP
 * error. Result acts as both the listener and a future, so result.get() blocks until either
 * callback fires.
 */
package com.appsflyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import links.LinkHost;

import org.cocos2dx.cpp.AppActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppsFlyerLibTest {
    public static class Result extends CompletableFuture<Object> implements AppsFlyerConversionListener {
        public Result() {
            // orTimeout makes get() fail after ten seconds, so the test does not hang if no
            // callback ever arrives.
            orTimeout(10, TimeUnit.SECONDS);
        }

        public void onAppOpenAttribution(Map<String, String> attributionData) {
            complete(attributionData);
        }

        public void onAttributionFailure(String errorMessage) {
            complete(errorMessage);
        }
    }

    @Test
    public void failedFetchStoresTheLinkDataOnlyForAListener() throws Exception {
        // The host serves no paths, so "/unknown" answers 404 and the fetch fails.
        String link = new LinkHost(Map.of()).link("/unknown") + "?ref=friend";
        AppsFlyerLib.getInstance().registerConversionListener(null);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        SharedPreferences preferences = Robolectric.buildActivity(AppActivity.class, intent).setup().get()
                .getSharedPreferences("appsflyer-data", 0);
        // Joins every live fetcher thread so its error handling has finished before storage is
        // checked, because with no listener nothing else signals that it is done.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof AttributionFetcher) {
                thread.join();
            }
        }
        assertNull(preferences.getString("deeplinkAttribution", null));

        Result result = new Result();
        AppsFlyerLib.getInstance().registerConversionListener(result);
        // A second activity with the same intent starts a new fetch, and the preferences taken
        // from the first activity read the same file.
        Robolectric.buildActivity(AppActivity.class, intent).setup();
        // The data is saved before the failure callback runs, so once get() returns the write can
        // be seen.
        assertEquals("HTTP 404 for " + link, result.get());
        // A failed fetch merges nothing, so only "ref" from the query and "link" itself are
        // expected.
        JSONObject stored = new JSONObject(preferences.getString("deeplinkAttribution", "{}"));
        assertEquals("friend", stored.getString("ref"));
        assertEquals(link, stored.getString("link"));
    }
}
