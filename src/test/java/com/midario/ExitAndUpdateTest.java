/*
 * Robolectric tests of the main screen's double back-press exit and its update check. The first
 * back press shows a toast, and a second one within two seconds finishes this and every other open
 * activity. The update dialog is found by searching the windows of showing dialogs for a button
 * text. Download requests are read from the shadow DownloadManager.
 */
package com.midario;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.midario.activity.AboutUsActivity;
import com.midario.stub.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ExitAndUpdateTest extends AppTest {

    private static void back(MainActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** The view showing the text in a dialog on screen, or null. */
    private static View shown(String text) {
        // Collects matches from every showing dialog and returns the first, so a dismissed dialog
        // no longer counts.
        ArrayList<View> found = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            }
        }
        return found.isEmpty() ? null : found.get(0);
    }

    private static DownloadManager downloads(MainActivity activity) {
        return (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    @Test
    public void secondBackWithinTwoSecondsExits() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A second open screen, to show that exit finishes all activities and not only the main
        // one.
        AboutUsActivity other = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        back(activity);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        back(activity);
        assertTrue(activity.isFinishing());
        assertTrue(other.isFinishing());
    }

    @Test
    public void backAfterTwoSecondsAsksAgain() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        back(activity);
        // At 2100 ms this clears the two-second window with 100 ms to spare.
        Thread.sleep(2100); // the app reads the wall clock
        // Cleared so that the assertion below sees only a toast from the second press.
        ShadowToast.reset();
        back(activity);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void newerVersionOffersTheDownload() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The version answer arrives through main-looper posts, so the test polls for the dialog
        // instead of expecting it at once.
        waitFor(() -> shown("立即更新") != null);
        shown("立即更新").performClick();
        assertEquals("http://service.example/Uploads/midario.apk",
                shadowOf(shadowOf(downloads(activity)).getRequest(0)).getUri().toString());
        // Clicking update must also close the dialog that carries the new-version text.
        assertNull(shown("发现新版本"));
    }

    @Test
    public void cancelOrNoNewerVersionDownloadsNothing() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> shown("以后再说") != null);
        shown("以后再说").performClick();
        assertNull(shown("发现新版本"));
        // With this version answer, the second launch must show no update dialog.
        StubServer.put("version", "{version:'1'}");
        MainActivity same = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Filled home data shows that the launch's requests were answered. The loop then gives the
        // version reply about another second (50 × 20 ms) to show a dialog that must not appear.
        waitFor(() -> ((ListView) page(same, 0).findViewById(R.id.mListView)).getCount() > 0);
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(shown("发现新版本"));
        // Sums both activities' request counts, so neither the cancel nor the second launch may
        // have started a download.
        assertEquals(0, shadowOf(downloads(activity)).getRequestCount() + shadowOf(downloads(same)).getRequestCount());
    }
}
