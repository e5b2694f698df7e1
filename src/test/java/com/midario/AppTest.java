package com.midario;

import android.os.Looper;
import android.view.View;

import com.midario.app.MyApplication;
import com.midario.bean.UserBean;
import com.midario.stub.StubServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the stand-in server runs with its data file's state, nobody is logged in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startServer() {
        StubServer.start();
        StubServer.reset();
    }

    /** Runs the main looper until the condition holds (answers from the server arrive in posts). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.call()) {
                    return;
                }
            } catch (RuntimeException e) {
                // not there yet
            }
            Thread.sleep(10);
        }
        fail("condition not met");
    }

    /** The view of the main screen's page at index (0 home, 1 query, 2 registration, 3 mine). */
    public static View page(MainActivity activity, int index) {
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.mViewPager + ":" + index).getView();
    }

    /** Stores the user as the login screen does with the server's answer. */
    public static void loginAs(String id) {
        MyApplication.getInstance().setUser(new com.google.gson.Gson().fromJson(
                "{result:'1',lists:{id:'" + id + "'}}", UserBean.class));
    }
}
