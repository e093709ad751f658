/*
 * Reads the deep link that launched an activity and turns its query parameters, plus the full link
 * under the key "link", into a map. It then starts a background fetch of the same link, and a
 * DeepLinkAttributionListener merges the reply into that map, saves it and reports it. The
 * registered conversion listener is a single static shared by every fetch. Registering a new
 * listener replaces the old one for fetches already running, and a null listener silences all
 * reports. Saved attribution goes to the private "appsflyer-data" preferences file.
 */
package com.appsflyer;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class AppsFlyerLib {
    static AppsFlyerConversionListener attributionCallback;
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void registerConversionListener(AppsFlyerConversionListener listener) {
        attributionCallback = listener;
    }

    public void sendDeepLinkData(Activity activity) {
        Uri link = activity.getIntent().getData();
        if (link == null) {
            return;
        }
        Map<String, String> data = new HashMap<>();
        // A repeated parameter keeps only its first value, because getQueryParameter returns the
        // first one.
        for (String name : link.getQueryParameterNames()) {
            data.put(name, link.getQueryParameter(name));
        }
        // Put last, so this entry overwrites any query parameter that is also named "link"; for
        // example, "?ref=friend" gives {ref=friend, link=<whole link>}.
        data.put("link", link.toString());
        // The fetch runs on its own thread, so every callback arrives off the main thread, and the
        // activity is passed only weakly.
        new AttributionFetcher(link.toString(), new DeepLinkAttributionListener(this, data, new WeakReference<>(activity))).start();
    }

    static void storeDeeplinkAttribution(Context context, String key, String value) {
        context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    static void sendAttributionData(Map<String, String> data) {
        if (attributionCallback != null) {
            attributionCallback.onAppOpenAttribution(data);
        }
    }
}
