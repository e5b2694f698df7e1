/*
 * Drives the login screen through its phone field, password field and login button, then checks
 * three outcomes. On success a user is stored and the screen closes. An empty field gets a local
 * toast. A bad password gets the server's message and no stored user. Each test builds a fresh
 * screen through login, which fills both fields before the click.
 */
package com.midario;

import android.widget.EditText;

import com.midario.app.MyApplication;
import com.midario.welcome.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTest {

    private LoginActivity login(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login_et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.login_et_password)).setText(password);
        activity.findViewById(R.id.login_btn_login).performClick();
        return activity;
    }

    @Test
    public void successStoresTheUserAndCloses() throws Exception {
        final LoginActivity activity = login("13800000000", "123456");
        // The login answer arrives later, so the test waits for the screen to start finishing
        // before it reads the user held by the application.
        waitFor(activity::isFinishing);
        assertEquals("1", MyApplication.getInstance().getUser_2().getLists().getId());
    }

    @Test
    public void emptyFieldsAreToasted() {
        login("", "123456");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        login("13800000000", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity activity = login("13800000000", "wrong");
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!activity.isFinishing());
        assertNull(MyApplication.getInstance().getUser_2());
    }
}
