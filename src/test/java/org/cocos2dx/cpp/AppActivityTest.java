/*
 * Starts AppActivity under Robolectric. It first checks that the application object is a
 * PubApplication, then that onCreate left both the leaderboard's helper and the payment helper
 * set.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    // 像设备一样启动: 清单里的 Application 及启动界面
    @Test
    public void startsFromManifest() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof PubApplication);
        // setup() takes the activity through create, start and resume, as a launch on a device
        // does.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertNotNull(activity.leaderboard.mHelper);
        assertNotNull(activity.pay);
    }
}
