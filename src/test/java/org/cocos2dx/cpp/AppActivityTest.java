/*
 * Checks that launching AppActivity with a deep link makes it the current activity, and that the
 * merged attribution is both reported to the listener and saved.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.net.Uri;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.AppsFlyerLibTest;

import java.util.Map;

import links.LinkHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void startsAndAttributesItsDeepLink() throws Exception {
        // The host answers "/invite" with campaign=winter and media_source=email, while the query
        // adds campaign=summer and level=3.
        String link = new LinkHost(Map.of("/invite", Map.of("campaign", "winter", "media_source", "email")))
                .link("/invite") + "?campaign=summer&level=3";
        AppsFlyerLibTest.Result result = new AppsFlyerLibTest.Result();
        AppsFlyerLib.getInstance().registerConversionListener(result);

        AppActivity activity = Robolectric.buildActivity(AppActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();

        assertSame(activity, AppActivity.getCurrentActivity());
        // The fetched "winter" replaces the query's "summer", and "level" and "link" come from the
        // link itself, giving four entries.
        assertEquals(Map.of("campaign", "winter", "media_source", "email", "level", "3", "link", link), result.get());
        // result.get() is the very map that was serialized and saved, so serializing it again
        // should give the same string in the same key order.
        assertEquals(new JSONObject((Map<?, ?>) result.get()).toString(),
                activity.getSharedPreferences("appsflyer-data", 0).getString("deeplinkAttribution", null));
    }
}
