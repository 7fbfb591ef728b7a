/*
 * Covers baselib pieces the app uses: BottomBar tap callbacks and selection, AppManager.AppExit,
 * SPUtils defaults and ObjectUtils emptiness rules.
 */
package com.example.tomasyb.baselib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dravevel.android.emergency.login.LoginActivity;
import com.example.tomasyb.baselib.base.AppManager;
import com.example.tomasyb.baselib.util.ObjectUtils;
import com.example.tomasyb.baselib.util.SPUtils;
import com.example.tomasyb.baselib.widget.bottombar.BottomBar;
import com.example.tomasyb.baselib.widget.bottombar.BottomBarTab;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseLibTest {

    @Test
    public void bottomBarSelectsTappedTab() {
        // The login activity only supplies a themed Context for the views.
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        BottomBar bar = new BottomBar(activity, null);
        for (int i = 0; i < 3; i++) {
            bar.addItem(new BottomBarTab(activity, 0, "tab" + i));
        }
        final StringBuilder calls = new StringBuilder();
        bar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prevPosition) {
                calls.append("selected ").append(position).append(" from ").append(prevPosition).append(';');
            }

            @Override
            public void onTabUnselected(int position) {
                calls.append("unselected ").append(position).append(';');
            }

            @Override
            public void onTabReselected(int position) {
                calls.append("reselected ").append(position).append(';');
            }
        });
        assertTrue(bar.getChildAt(0).isSelected());
        // The first tap on tab 2 selects it and reports the old tab; the second tap on the same
        // tab only reports reselected.
        bar.getChildAt(2).performClick();
        bar.getChildAt(2).performClick();
        // One string records the order of the callbacks: selected comes before unselected.
        assertEquals("selected 2 from 0;unselected 0;reselected 2;", calls.toString());
        assertFalse(bar.getChildAt(0).isSelected());
        assertTrue(bar.getChildAt(2).isSelected());
    }

    @Test
    public void appExitFinishesEveryActivity() {
        Activity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Activity second = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Both activities must be finishing afterwards, so AppExit reaches every activity created
        // before it.
        AppManager.getAppManager().AppExit(RuntimeEnvironment.getApplication(), false);
        assertTrue(first.isFinishing() && second.isFinishing());
    }

    @Test
    public void unsetStringIsEmpty() {
        // A key that was never stored reads as an empty string rather than null.
        assertEquals("", SPUtils.getInstance().getString("never stored"));
    }

    @Test
    public void emptyObjects() {
        // Empty means null, an empty string, an empty collection, an empty map or a zero-length
        // array.
        for (Object empty : new Object[]{null, "", new ArrayList<>(), Collections.emptyMap(), new int[0]}) {
            assertTrue(ObjectUtils.isEmpty(empty));
        }
        // A blank string, a one-element array and a plain Object all count as non-empty, so blanks
        // are not trimmed.
        for (Object full : new Object[]{" ", Collections.singletonList(1), new int[1], new Object()}) {
            assertTrue(ObjectUtils.isNotEmpty(full));
        }
    }
}
