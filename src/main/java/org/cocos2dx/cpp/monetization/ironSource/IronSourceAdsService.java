/*
 * Static entry points that set up IronSource rewarded video on the current activity, then check
 * and show placements by name. initialize must run first, because it registers the listener and
 * starts the SDK.
 */
package org.cocos2dx.cpp.monetization.ironSource;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;

import org.cocos2dx.cpp.AppActivity;

public class IronSourceAdsService {
    
    public static void initialize(String appKey, String userId) {
        Activity activity = AppActivity.getCurrentActivity();
        
        // Check integration
        IntegrationHelper.validateIntegration(activity);
        
        // Set adapters debug
        IronSource.setAdaptersDebug(true);

        // Track network state
        IronSource.shouldTrackNetworkState(activity, true);
        
        // Registered before init so that events raised during start-up already have a receiver.
        IronSource.setRewardedVideoListener(new AppRewardedVideoListener());

        IronSource.setUserId(userId);
        IronSource.init(activity, appKey, IronSource.AD_UNIT.REWARDED_VIDEO);
    }

    public static boolean isVideoAvailable(String placementName) {
        // True only when a video is loaded and the named placement has not reached its cap.
        return IronSource.isRewardedVideoAvailable() && !IronSource.isRewardedVideoPlacementCapped(placementName);
    }
    
    public static void showVideo(String placementName) {
        IronSource.showRewardedVideo(placementName);
    }
}
