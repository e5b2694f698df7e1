/*
 * Checks the screens that show a web page under a title bar: about-us, the home tiles, the user
 * centre's web entries, the detail screens and company registration. shown joins the title bar's
 * second child with the url the screen's WebView last loaded. The bar's first child is the back
 * control, which finishes the screen. open builds whatever screen an intent names, so a tap on the
 * main screen can be followed to the page it loads.
 */
package com.midario;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.midario.activity.AboutUsActivity;
import com.midario.activity.GSRegisterActivity;
import com.midario.global.Constant;
import com.midario.webview.MyWebActivity;
import com.midario.webview.ProductDetailsWebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebPagesTest extends AppTest {

    private static View bar(Activity activity, int child) {
        return ((ViewGroup) activity.findViewById(R.id.mTitleBar)).getChildAt(child);
    }

    /** The title and the url last loaded by the screen. */
    private static String shown(Activity activity) {
        return ((TextView) bar(activity, 1)).getText() + " "
                + shadowOf((WebView) activity.findViewById(R.id.mWebView)).getLastLoadedUrl();
    }

    private static Activity open(Intent intent) throws Exception {
        // The screen class is read from the intent's component, so the intent must name an
        // explicit screen, and the same intent is passed on so its extras reach that screen.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void aboutUsLoadsItsPageAndThePagesKeys() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        WebView web = (WebView) activity.findViewById(R.id.mWebView);
        // About-us loads nothing during setup; its page appears only after the main looper runs
        // the next 200 ms.
        assertNull(shadowOf(web).getLastLoadedUrl());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals("关于我们 http://ipservice.example/App.php/Markreg/gywm", shown(activity));
        ((BridgeWebView.Bridge) shadowOf(web).getJavascriptInterface(BridgeWebView.INTERFACE_NAME))
                .send("js-gywmjs", "{\"key\":\"3\"}", "cb1");
        // The js-gywmjs message with key 3 makes the screen load its page url with /3 appended,
        // again after a 200 ms delay.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals("http://ipservice.example/App.php/Markreg/gywm/3", shadowOf(web).getLastLoadedUrl());
        bar(activity, 0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeAndMineWebScreensLoadTheirPagesWithTheUsersId() throws Exception {
        loginAs("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = page(main, 0);
        int[] tiles = {R.id.fragment_home_ll_businessregist, R.id.fragment_home_ll_patentapply,
                R.id.fragment_home_ll_disputecases, R.id.fragment_home_ll_copyrightregist};
        // pages is shared by both loops. The first four entries go with the home tiles, and the
        // last three go with the user centre entries at index tiles.length + i.
        String[] pages = {"公司注册 " + Constant.MIDARIO_USER_USER_GS_REGISTER + "/uid/1",
                "专利申请 " + Constant.MIDARIO_USER_ARGUECASE + "/selects/1/uid/1",
                "纠纷案件 " + Constant.MIDARIO_USER_ARGUECASE + "/selects/2/uid/1",
                "版权注册 " + Constant.MIDARIO_USER_ARGUECASE + "/selects/3/uid/1",
                "案件管理 " + Constant.MIDARIO_USER_ARGUECASE + "/uid/1",
                "我的留言 " + Constant.MIDARIO_USER_USER_MESSAGE + "/uid/1",
                "行业推荐规划 " + Constant.MIDARIO_USER_USER_HY_GH_TJ};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            assertEquals(pages[i], shown(open(shadowOf(main).getNextStartedActivity())));
        }
        main.findViewById(R.id.bottom_bar_ll_mine).performClick();
        View mine = page(main, 3);
        // Logged in as 1, the case and message pages get /uid/1 appended, while the planning page
        // loads its constant without a user id.
        int[] entries = {R.id.fragment_mine_ll_case, R.id.fragment_mine_ll_message, R.id.fragment_mine_ll_planning};
        for (int i = 0; i < entries.length; i++) {
            mine.findViewById(entries[i]).performClick();
            assertEquals(pages[tiles.length + i], shown(open(shadowOf(main).getNextStartedActivity())));
        }
    }

    @Test
    public void detailPagesShowTheirTitleAndUrlAndCloseOnBack() {
        for (Class<? extends Activity> screen : new Class[]{ProductDetailsWebViewActivity.class, MyWebActivity.class}) {
            // Both detail screens take their title and url from the intent extras and show them
            // unchanged.
            Intent intent = new Intent().putExtra("title", "详情").putExtra("url", "http://service.example/x");
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            assertEquals("详情 http://service.example/x", shown(activity));
            bar(activity, 0).performClick();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void pagesOpenedLoggedOutCarryNoUserId() {
        // Built with no intent and no login, company registration loads its base url without the
        // /uid suffix seen when a user is logged in.
        Activity activity = Robolectric.buildActivity(GSRegisterActivity.class).setup().get();
        assertEquals("公司注册 " + Constant.MIDARIO_USER_USER_GS_REGISTER, shown(activity));
    }
}
