/*
 * Checks the More tab's profile header, resource counts, row visibility by auth and the screens
 * its rows open. Each test stores a user as login would, opens the tabs and taps tab 2; the
 * expected numbers come from data.txt's count rows for that user's region.
 */
package com.dravevel.android.emergency.more;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravevel.android.emergency.Backend;
import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.TabMainActivity;
import com.dravevel.android.emergency.http.HttpApiService;
import com.example.tomasyb.baselib.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {
    /**
     * Count labels in the order the expected strings list them: scenic, hotel, travel, guide,
     * cultural.
     */
    private static final int[] COUNTS = {R.id.more_tv_scenic, R.id.more_tv_hotel, R.id.more_tv_travel, R.id.more_tv_guide, R.id.more_tv_cultural};

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /** Logs in as the given user of the stand-in's data and taps 更多. */
    private TabMainActivity openMore(String appKey, String phone, String auth, String region, String area) {
        SPUtils sp = SPUtils.getInstance();
        sp.put("appKey", appKey);
        sp.put("phone", phone);
        sp.put("auth", auth);
        sp.put("region", region);
        sp.put("area_selected", area);
        // The key goes into REQUESTMAP too; failedAnswerOnReturnResetsCounts later swaps only that
        // copy.
        HttpApiService.REQUESTMAP.put("appKey", appKey);
        TabMainActivity tabs = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        tap(tabs, 2);
        return tabs;
    }

    private static void tap(TabMainActivity tabs, int tab) {
        ((ViewGroup) tabs.findViewById(R.id.tab_main_bar)).getChildAt(tab).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static String texts(Activity activity, int... ids) {
        StringBuilder texts = new StringBuilder();
        for (int id : ids) {
            texts.append(((TextView) activity.findViewById(id)).getText()).append(' ');
        }
        // Labels are joined by single blanks, so "12 30 7 45 3" means five labels in COUNTS order.
        return texts.toString().trim();
    }

    private static String visible(Activity activity, int... ids) {
        StringBuilder shown = new StringBuilder();
        for (int id : ids) {
            // One digit per id, 1 for visible and 0 otherwise, so "110000" means only the first
            // two rows show.
            shown.append(activity.findViewById(id).getVisibility() == View.VISIBLE ? '1' : '0');
        }
        return shown.toString();
    }

    @Test
    public void showsMaskedPhoneRegionAndCounts() {
        TabMainActivity tabs = openMore("key-admin", "13800001234", "", "100001", "中心区");
        // Eleven digits are masked to the first three, four stars and the last four: 13800001234
        // becomes 138****1234.
        assertEquals("138****1234 中心区", texts(tabs, R.id.more_tv_phone, R.id.more_tv_region));
        assertEquals("12 30 7 45 3", texts(tabs, COUNTS));
    }

    @Test
    public void authHidesRowsAndCountsDropZeroAndUnknownTypes() {
        TabMainActivity tabs = openMore("key-scenic", "1380000", "app_scenic,app_hotel", "100002", "东区");
        assertEquals("1380000", texts(tabs, R.id.more_tv_phone));
        // auth lists only app_scenic and app_hotel, so only the scenic and hotel rows stay
        // visible.
        assertEquals("110000", visible(tabs, R.id.more_ll_scenic, R.id.more_ll_hotel, R.id.more_ll_travel,
                R.id.more_ll_guide, R.id.more_ll_weather, R.id.more_ll_team));
        assertEquals("5 0 2 0 0", texts(tabs, COUNTS));
    }

    @Test
    public void failedAnswerOnReturnResetsCounts() {
        TabMainActivity tabs = openMore("key-admin", "", "", "100001", "中心区");
        // "unknown" matches no user, so BackendServer answers region and resourceCount with code
        // 1.
        HttpApiService.REQUESTMAP.put("appKey", "unknown");
        tap(tabs, 0);
        // Leaving for home and coming back reloads the counts; the failed reply must zero the
        // labels rather than keep 12 30 7 45 3.
        tap(tabs, 2);
        assertEquals("0 0 0 0 0", texts(tabs, COUNTS));
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        TabMainActivity tabs = openMore("key-admin", "", "", "100001", "中心区");
        int[] rows = {R.id.more_ll_scenic, R.id.more_ll_hotel, R.id.more_ll_travel, R.id.more_ll_guide, R.id.more_ll_weather, R.id.more_ll_team};
        StringBuilder titles = new StringBuilder();
        for (int row : rows) {
            tabs.findViewById(row).performClick();
            shadowOf(getMainLooper()).idle();
            // Each click's Intent is consumed here, so the next row reads its own.
            Intent intent = shadowOf(tabs).getNextStartedActivity();
            Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            titles.append(texts(screen, R.id.head_title)).append(' ');
        }
        assertEquals("景区 酒店 旅行社 导游 气象数据 应急队伍", titles.toString().trim());
    }
}
