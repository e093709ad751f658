/*
 * Runs IronSourceAdsService against the stubbed SDK and checks the log lines it writes under the
 * MyGame tag.
 */
package org.cocos2dx.cpp.monetization.ironSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class IronSourceAdsServiceTest {
    @Test
    public void rewardsAVideoThenReportsThePlacementCapped() {
        Robolectric.buildActivity(AppActivity.class).setup();
        IronSourceAdsService.initialize("appKey", "player");
        assertTrue(IronSourceAdsService.isVideoAvailable("Level"));
        IronSourceAdsService.showVideo("Level");
        // The stub caps a placement after its first show, so Level is no longer reported as
        // available.
        assertFalse(IronSourceAdsService.isVideoAvailable("Level"));
        // Showing the capped placement again makes the stub report error 509, which becomes the
        // last log line.
        IronSourceAdsService.showVideo("Level");

        // The expected order follows the stub: availability on initialization, then the reward and
        // the close from the first show, then the failure.
        assertEquals(List.of("videoAvailable 1", "reward Coins 10", "videoClosed", "error 509 No video for Level"),
                ShadowLog.getLogsForTag("MyGame").stream().map(log -> log.msg).toList());
    }
}
