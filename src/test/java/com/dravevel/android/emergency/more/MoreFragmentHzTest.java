/*
 * Exercises the MoreFragment_Hz settings page placed over the main tabs: cache size and clearing,
 * the password and about screens, and logout. setUp stores a logged-in admin, seeds a 1500-byte
 * cache file, adds the fragment and idles before each test.
 */
package com.dravevel.android.emergency.more;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.dravevel.android.emergency.Backend;
import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.TabMainActivity;
import com.dravevel.android.emergency.http.HttpApiService;
import com.dravevel.android.emergency.http.RetrofitHelper;
import com.dravevel.android.emergency.login.LoginActivity;
import com.dravevel.android.emergency.more.setting.AboutActivity;
import com.dravevel.android.emergency.more.setting.EditPwdActivity;
import com.example.tomasyb.baselib.util.SPUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreFragmentHzTest {
    private ActivityController<TabMainActivity> controller;
    private TabMainActivity tabs;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        SPUtils.getInstance().put("appKey", "key-admin");
        // 4 to 6 characters once crashed the phone mask
        SPUtils.getInstance().put("phone", "13800");
        // The key is put into both SPUtils and REQUESTMAP; logout is checked to empty both.
        HttpApiService.REQUESTMAP.put("appKey", "key-admin");
        controller = Robolectric.buildActivity(TabMainActivity.class).setup();
        tabs = controller.get();
        File images = new File(tabs.getCacheDir(), "image_manager_disk_cache");
        images.mkdirs();
        // 1500 bytes shows as 1500 / 1024 = 1.46KB, the label asserted below.
        Files.write(new File(images, "image").toPath(), new byte[1500]);
        // Added directly to the container, on top of whatever fragment the tabs show, so its rows
        // can be found through the activity.
        tabs.getSupportFragmentManager().beginTransaction().add(R.id.tab_main_fragment, new MoreFragment_Hz()).commit();
        shadowOf(getMainLooper()).idle();
    }

    private void confirm(int row) {
        tabs.findViewById(row).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void clearingCacheEmptiesCacheDir() {
        TextView cache = tabs.findViewById(R.id.setting_cache);
        assertEquals("1.46KB", cache.getText().toString());
        confirm(R.id.setting_cache_ll);
        // The whole cache directory must be empty, not only the image folder seeded above.
        assertEquals(0, tabs.getCacheDir().list().length);
        assertEquals("0M", cache.getText().toString());
        assertEquals("缓存清除成功", ShadowToast.getTextOfLatestToast());
        // The label must still read 0M after a pause and resume.
        controller.pause().resume();
        assertEquals("0M", cache.getText().toString());
    }

    @Test
    public void passwordAndAboutOpenTheirScreens() {
        // Drops the starts made during setUp so the next started activity is the one the tap
        // opens.
        shadowOf(tabs).clearNextStartedActivities();
        tabs.findViewById(R.id.setting_edit_pwd).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(EditPwdActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
        tabs.findViewById(R.id.setting_about).performClick();
        // About is built from the Intent it was started with; its label shows the app's version
        // name 1.0.1.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(tabs).getNextStartedActivity()).setup().get();
        assertEquals("版本 1.0.1", ((TextView) about.findViewById(R.id.about_tv_version)).getText().toString());
    }

    @Test
    public void logoutForgetsAppKey() {
        shadowOf(tabs).clearNextStartedActivities();
        confirm(R.id.setting_logout);
        assertEquals("", SPUtils.getInstance().getString("appKey"));
        assertEquals("", HttpApiService.REQUESTMAP.get("appKey"));
        assertEquals(LoginActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tabs.isFinishing());
        // After logout a direct region call carries the emptied appKey, which no data.txt user
        // has, so BackendServer answers with a non-zero code.
        assertNotEquals(0, RetrofitHelper.getApiService().getRegion().blockingFirst().getCode());
    }
}
