/*
 * Robolectric tests of two app-wide rules. The first covers AppManager's activity stack:
 * finishActivity finishes the most recent live screen, and AppExit finishes every one. The second
 * covers MyApplication's user store, which starts empty and returns what was last stored.
 */
package com.midario;

import android.app.Activity;

import com.midario.activity.GSRegisterActivity;
import com.midario.activity.LeaveMessageActivity;
import com.midario.app.AppManager;
import com.midario.app.MyApplication;
import com.midario.bean.UserBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AppRulesTest extends AppTest {

    @Test
    public void appManagerFinishesTheTopScreenAndOnExitAllOfThem() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity first = Robolectric.buildActivity(GSRegisterActivity.class).setup().get();
        ActivityController<LeaveMessageActivity> closed = Robolectric.buildActivity(LeaveMessageActivity.class).setup();
        // Destroying this screen must take it off the stack, or finishActivity below would reach
        // it instead of the registration screen.
        closed.destroy();
        AppManager.getAppManager().finishActivity();
        assertTrue(first.isFinishing());
        Activity last = Robolectric.buildActivity(LeaveMessageActivity.class).setup().get();
        // A screen opened after the pop, and main, must both still be running before the exit.
        assertFalse(main.isFinishing() || last.isFinishing());
        AppManager.getAppManager().AppExit(main);
        assertTrue(main.isFinishing() && last.isFinishing());
    }

    @Test
    public void theUserIsAbsentUntilStoredAndReadBackAsStored() {
        MyApplication app = MyApplication.getInstance();
        // This passes because the base class leaves nobody logged in before each test.
        assertNull(app.getUser_2());
        loginAs("2");
        UserBean user = app.getUser_2();
        assertEquals("2", user.getLists().getId());
        // Storing the edited bean again must keep the id while taking the new name.
        user.getLists().setUser_name("李四");
        app.setUser(user);
        assertEquals("李四", app.getUser_2().getLists().getUser_name());
        assertEquals("2", app.getUser_2().getLists().getId());
    }
}
