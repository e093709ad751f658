/*
 * Receives rewarded video events from the IronSource SDK and logs each one. Availability changes,
 * rewards, closes and show failures are also forwarded to native code through the declared native
 * methods. Opened, started, ended and clicked events are only logged. A matching native
 * implementation must be loaded before any forwarded event arrives, or the native call fails.
 */
package org.cocos2dx.cpp.monetization.ironSource;

import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class AppRewardedVideoListener implements RewardedVideoListener {
    /**
     * Native counterparts with no Java body; each forwarding callback calls exactly one of them.
     */
    native void notifyVideoAvailable(boolean availableStatus);
    native void notifyReward(String rewardName, int rewardAmount);
    native void notifyVideoClosed();
    native void notifyError(int code, String message);

    @Override
    public void onRewardedVideoAdOpened() {
        Log.e("VideoListener", "onRewardedVideoAdOpened");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Log.e("VideoListener", "onRewardedVideoAdClosed");
        notifyVideoClosed();
    }

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {
        Log.d("VideoListener", "onRewardedVideoAvailabilityChanged | Status: " + available);
        notifyVideoAvailable(available);
    }

    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
        int code = ironSourceError.getErrorCode();
        String message = ironSourceError.getErrorMessage();
        Log.d("VideoListener", "onRewardedVideoAdShowFailed | Code: " + code + " Mesage: " + message);
        // Passes the SDK's error code and message on unchanged.
        notifyError(code, message);
    }

    @Override
    public void onRewardedVideoAdStarted() {
        Log.e("VideoListener", "onRewardedVideoAdStarted");
    }

    @Override
    public void onRewardedVideoAdEnded() {
        Log.e("VideoListener", "onRewardedVideoAdEnded");
    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        String rewardName = placement.getRewardName();
        int rewardAmount = placement.getRewardAmount();
        Log.e("VideoListener", "onRewardedVideoAdRewarded | rewardName: " + rewardAmount);
        // The reward name and amount both come from the placement that earned the reward.
        notifyReward(rewardName, rewardAmount);
    }

    @Override
    public void onRewardedVideoAdClicked(Placement placement) {
        Log.e("VideoListener", "onRewardedVideoAdClicked");
    }
}
