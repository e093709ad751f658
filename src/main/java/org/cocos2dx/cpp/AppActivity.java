/*
 * Loads the native MyGame library once, when the class is loaded. Each time an instance is created
 * it becomes the newest instance available through the static getter, and the deep link in its
 * launch intent is sent for attribution.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;

public class AppActivity extends Activity {
    private static Activity currentActivity;

    static {
        System.loadLibrary("MyGame");
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentActivity = this;
        AppsFlyerLib.getInstance().sendDeepLinkData(this);
    }
}
