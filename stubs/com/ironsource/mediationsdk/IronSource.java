// Stand-in for the ironSource mediation SDK, an ad service: one local video, no network.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.HashSet;
import java.util.Set;

public class IronSource {
    public enum AD_UNIT { REWARDED_VIDEO }

    private static final Set<String> cappedPlacements = new HashSet<>();
    private static RewardedVideoListener listener;
    private static boolean available;

    public static void setAdaptersDebug(boolean enabled) {
    }

    public static void shouldTrackNetworkState(Context context, boolean track) {
    }

    public static void setUserId(String id) {
    }

    public static void setRewardedVideoListener(RewardedVideoListener rewardedVideoListener) {
        listener = rewardedVideoListener;
    }

    /**
     * In this stub a video is marked ready at once and reported before the method returns, unlike
     * the SDK, which fetches ads over the network and reports availability later.
     */
    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        available = true;
        listener.onRewardedVideoAvailabilityChanged(true);
    }

    public static boolean isRewardedVideoAvailable() {
        return available;
    }

    public static boolean isRewardedVideoPlacementCapped(String placementName) {
        return cappedPlacements.contains(placementName);
    }

    public static void showRewardedVideo(String placementName) {
        if (!available || !cappedPlacements.add(placementName)) {
            listener.onRewardedVideoAdShowFailed(new IronSourceError(509, "No video for " + placementName));
            return;
        }
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoAdStarted();
        listener.onRewardedVideoAdEnded();
        listener.onRewardedVideoAdRewarded(new Placement("Coins", 10));
        listener.onRewardedVideoAdClosed();
    }
}
