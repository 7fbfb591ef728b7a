/*
 * Drives the main tab activity against the local BackendServer: home page loading, switching the
 * three tabs, restoring after recreation, the double back press and the version check. Tabs are
 * reached through tabMainBar's children 0 to 2, and the other screens are looked up by fragment
 * tag.
 */
package com.dravevel.android.emergency;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.dravevel.android.emergency.monitor.MonitorFragment;
import com.dravevel.android.emergency.more.MoreFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TabMainActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    private TabMainActivity startTabs() {
        TabMainActivity tabs = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        // Idling delivers the replies to requests the activity sends on start, including the
        // version check.
        shadowOf(getMainLooper()).idle();
        return tabs;
    }

    private static boolean shown(TabMainActivity tabs, String tag, Class<?> type) {
        Fragment fragment = tabs.getSupportFragmentManager().findFragmentByTag(tag);
        // isInstance is false for null, so a missing tag gives false before isAdded is reached.
        return type.isInstance(fragment) && fragment.isAdded() && !fragment.isHidden();
    }

    @Test
    public void homeTabLoadsHomePageAndTabsSwitchFragments() {
        TabMainActivity tabs = startTabs();
        Fragment home = tabs.getSupportFragmentManager().findFragmentById(R.id.tab_main_fragment);
        WebView web = home.getView().findViewById(R.id.web);
        assertEquals(ProjectConfig.HOME_HTML, shadowOf(web).getLastLoadedUrl());

        tabs.tabMainBar.getChildAt(1).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(shown(tabs, "monitor", MonitorFragment.class));
        // Switching hides the previous fragment instead of removing it, so the same home instance
        // comes back later.
        assertTrue(home.isHidden());
        tabs.tabMainBar.getChildAt(2).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(shown(tabs, "more", MoreFragment.class));
        assertFalse(shown(tabs, "monitor", MonitorFragment.class));
        tabs.tabMainBar.getChildAt(0).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(home.isHidden());
        assertFalse(shown(tabs, "more", MoreFragment.class));
    }

    @Test
    public void recreatedTabsShowOneScreenAtATime() {
        ActivityController<TabMainActivity> controller = Robolectric.buildActivity(TabMainActivity.class).setup();
        // Selecting More before recreating means fragments are restored from saved state, and a
        // new tab is then chosen on top of them.
        controller.get().tabMainBar.getChildAt(2).performClick();
        shadowOf(getMainLooper()).idle();
        TabMainActivity tabs = controller.recreate().get();
        shadowOf(getMainLooper()).idle();
        tabs.tabMainBar.getChildAt(1).performClick();
        shadowOf(getMainLooper()).idle();
        int shownScreens = 0;
        // Counts the container's visible children, so a restored fragment left showing next to a
        // new one would be caught.
        for (int i = 0; i < tabs.tabMainFragment.getChildCount(); i++) {
            shownScreens += tabs.tabMainFragment.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals(1, shownScreens);
        assertTrue(shown(tabs, "monitor", MonitorFragment.class));
    }

    @Test
    public void secondBackPressExits() {
        TabMainActivity tabs = startTabs();
        // There is no clock advance between the two presses, so the second lands inside whatever
        // exit window the activity uses.
        tabs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(tabs.isFinishing());
        tabs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(tabs.isFinishing());
    }

    @Test
    public void sameVersionShowsNoDialog() {
        startTabs();
        // data.txt's version row for appid 52241 is not newer than the app, so no dialog may
        // appear.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void newerVersionOffersDownload() throws Exception {
        // Replaces the row for appid 52241 with version code 2, name 1.0.2 and that download url,
        // the columns Services.aspx answers with.
        HttpServer newer = Backend.startWith("version 52241", "version 52241 2 1.0.2 http://localhost/emergency.apk");
        // setProperty returns the previous value, which is kept so the finally block points later
        // tests back at the shared server.
        String sameVersionUrl = System.setProperty("sem.version.url", Backend.versionUrl(newer));
        try {
            TabMainActivity tabs = startTabs();
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // Drops activities started earlier so the next one read is the download Intent.
            shadowOf(tabs).clearNextStartedActivities();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(getMainLooper()).idle();
            Intent download = shadowOf(tabs).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertEquals("http://localhost/emergency.apk", download.getDataString());
        } finally {
            newer.stop(0);
            System.setProperty("sem.version.url", sameVersionUrl);
        }
    }
}
