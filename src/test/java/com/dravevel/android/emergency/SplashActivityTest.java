/*
 * Checks where the splash screen leads: with no appKey in SPUtils it opens the login, and with one
 * it opens the tabs and stores the region the backend gives for that key.
 */
package com.dravevel.android.emergency;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dravevel.android.emergency.http.HttpApiService;
import com.dravevel.android.emergency.login.LoginActivity;
import com.example.tomasyb.baselib.util.SPUtils;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    private SplashActivity runSplash(Class<?> expected) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs whatever the main looper has queued within the next 1.5 s of Robolectric's clock,
        // so delayed navigation fires.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Fails with a NullPointerException if no activity was started.
        assertEquals(expected.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        return splash;
    }

    @Test
    public void withoutStoredLoginOpensLogin() {
        runSplash(LoginActivity.class);
    }

    @Test
    public void storedLoginOpensTabsAndStoresRegion() {
        SPUtils.getInstance().put("appKey", "key-admin");
        runSplash(TabMainActivity.class);
        // The extra idle delivers backend replies posted after the tabs start; the expected region
        // code and name are those of the key-admin user in data.txt.
        shadowOf(getMainLooper()).idle();
        assertEquals("key-admin", HttpApiService.REQUESTMAP.get("appKey"));
        assertEquals("100001", SPUtils.getInstance().getString("region"));
        assertEquals("中心区", SPUtils.getInstance().getString("area_selected"));
    }
}
