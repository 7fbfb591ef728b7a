/*
 * Logs in through LoginActivity's form against data.txt's users and checks what is stored, where
 * the app goes next and what the user is told after a bad or empty entry.
 */
package com.dravevel.android.emergency.login;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // A fresh login screen for every test; Backend.start binds only once.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void logIn(String name, String pwd) {
        ((EditText) login.findViewById(R.id.login_et_name)).setText(name);
        ((EditText) login.findViewById(R.id.login_et_pwd)).setText(pwd);
        login.findViewById(R.id.login_btn).performClick();
        // Idling delivers the login reply and runs whatever the activity does with it.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void goodLoginStoresUserAndOpensTabs() {
        logIn("scenic", "654321");
        assertEquals(TabMainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        SPUtils sp = SPUtils.getInstance();
        assertEquals("key-scenic", sp.getString("appKey"));
        assertEquals("key-scenic", HttpApiService.REQUESTMAP.get("appKey"));
        // All six stored values are joined with | so one assertion shows every field; region and
        // area are stored as well, though BackendServer's login reply carries only appKey, phone
        // and auth.
        assertEquals("scenic|654321|13912345678|app_scenic,app_hotel|100002|东区", sp.getString("name") + "|" + sp.getString("pwd")
                + "|" + sp.getString("phone") + "|" + sp.getString("auth") + "|" + sp.getString("region") + "|" + sp.getString("area_selected"));
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        logIn("scenic", "000000");
        // The toast repeats the msg of BackendServer's error reply verbatim.
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        // An unset key reads as an empty string from SPUtils, so this shows that nothing was
        // stored.
        assertEquals("", SPUtils.getInstance().getString("appKey"));
    }

    @Test
    public void emptyFieldIsRefused() {
        // A password of only a blank counts as empty, so the local message appears instead of the
        // server's wrong-password text.
        logIn("scenic", " ");
        assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
