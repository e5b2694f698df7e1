/*
 * Drives the query tab (pager page 1) and the regist tab of the main screen. The query tab holds a
 * web page, a search field with a class menu, and a bridge through which the page sends messages.
 * send passes a JSON key to a named handler and runs the main looper. later runs work posted up to
 * 200 ms ahead, after which loadedUrl shows the page the tab loaded. clearQuery empties the query
 * url and content kept in TaskSuccessInfo before each test, so no test sees a query left by
 * another.
 */
package com.midario;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.midario.global.Constant;
import com.midario.instance.TaskSuccessInfo;
import com.midario.stub.StubServer;
import com.midario.webview.ProductDetailsWebViewActivity;
import com.midario.welcome.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static com.midario.HomeTest.loadedUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QueryTabsTest extends AppTest {

    static final String APP = "http://app.example/App.php/";

    @Before
    public void clearQuery() {
        TaskSuccessInfo.getInstance().setQueryurl(null);
        TaskSuccessInfo.getInstance().setQueryContent(null);
    }

    /** Starts the app on the query tab once its classes are there. */
    private static View queryTab(MainActivity activity) throws Exception {
        activity.findViewById(R.id.bottom_bar_ll_query).performClick();
        View query = page(activity, 1);
        // The tab counts as ready once the class menu's adapter holds eight entries.
        waitFor(() -> ((ListView) query.findViewById(R.id.lv_menu)).getCount() == 8);
        return query;
    }

    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs what the page posted 200 ms later. */
    private static void later() {
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    private static BridgeWebView.Bridge bridge(View query) {
        return (BridgeWebView.Bridge) shadowOf((WebView) query.findViewById(R.id.mWebView))
                .getJavascriptInterface(BridgeWebView.INTERFACE_NAME);
    }

    private static void send(View query, String handler, String key) {
        // The key is put into the JSON by plain concatenation, so the keys used here contain no
        // quotes or backslashes.
        bridge(query).send(handler, "{\"key\":\"" + key + "\"}", "cb");
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void queryTabShowsItsPageAndSearchesAClass() throws Exception {
        loginAs("1");
        View query = queryTab(launch());
        // Logged in, the tab first loads the brand query page, and its web area is visible.
        assertEquals(APP + "Markreg/brand_cx", loadedUrl(query));
        assertTrue(query.findViewById(R.id.fragment1_ll_web).isShown());
        query.findViewById(R.id.fragment_query_btn_internal).performClick();
        later();
        assertEquals(APP + "Index/brand_gj", loadedUrl(query));
        ((EditText) query.findViewById(R.id.et_input_search_name)).setText("晨光 A&B");
        query.findViewById(R.id.fragment_query_btn_immediate).performClick();
        ListView menu = (ListView) query.findViewById(R.id.lv_menu);
        assertTrue(menu.isShown());
        // Picking menu position 1 runs the search after the delay, loads the juheselect url with
        // the user id, name, page and class, and hides the menu again.
        menu.performItemClick(null, 1, 1);
        later();
        assertEquals(APP + "Index/juheselect?uid=1&selectsb=%E6%99%A8%E5%85%89%20A%26B&searchtype=1&p=1&intcls=3",
                loadedUrl(query));
        assertFalse(menu.isShown());
    }

    @Test
    public void introShownWhenTheServerHidesTheQuery() throws Exception {
        // With the server's is_show flag set to '0', the tab shows the introduction and hides both
        // the web area and the search button.
        StubServer.put("is_show", "'0'");
        View query = queryTab(launch());
        waitFor(() -> query.findViewById(R.id.mark_jieshao).isShown());
        assertFalse(query.findViewById(R.id.fragment1_ll_web).isShown());
        assertFalse(query.findViewById(R.id.fragment_query_btn_immediate).isShown());
        assertEquals("商标转让流程", ((TextView) query.findViewById(R.id.mark_title)).getText().toString());
        assertTrue(((TextView) query.findViewById(R.id.mark_content)).getText().toString().startsWith("买卖双方"));
    }

    @Test
    public void queryAsksForLoginThenForAName() throws Exception {
        MainActivity activity = launch();
        View query = queryTab(activity);
        // Logged out, both the search button and a next-page message from the page start the login
        // screen.
        query.findViewById(R.id.fragment_query_btn_immediate).performClick();
        assertEquals(LoginActivity.class.getName(), HomeTest.screen(shadowOf(activity).getNextStartedActivity()));
        send(query, "js-fylistjs", "p/2");
        later();
        assertEquals(LoginActivity.class.getName(), HomeTest.screen(shadowOf(activity).getNextStartedActivity()));
        loginAs("1");
        query.findViewById(R.id.fragment_query_btn_immediate).performClick();
        assertEquals("查询内容不可为空额", ShadowToast.getTextOfLatestToast());
        assertFalse(query.findViewById(R.id.lv_menu).isShown());
        // The toast is reset, so the next assertion proves that the menu pick itself toasted the
        // empty-query message.
        ShadowToast.reset();
        ((ListView) query.findViewById(R.id.lv_menu)).performItemClick(null, 1, 1);
        later();
        assertEquals("查询内容不可为空额", ShadowToast.getTextOfLatestToast());
        // The refused pick leaves the web page on the brand query page.
        assertEquals(APP + "Markreg/brand_cx", loadedUrl(query));
    }

    @Test
    public void pageMessagesReachTheirHandlers() throws Exception {
        loginAs("1");
        MainActivity activity = launch();
        View query = queryTab(activity);
        // js-new_detailjs opens ProductDetailsWebViewActivity with its key appended to the
        // new_detail path, and js-gjsbxqy appends its key to the juhexq path.
        send(query, "js-new_detailjs", "id/5");
        Intent news = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailsWebViewActivity.class.getName(), HomeTest.screen(news));
        assertEquals(APP + "Markreg/new_detail/id/5", news.getStringExtra("url"));
        send(query, "js-gjsbxqy", "id/7");
        assertEquals(APP + "Index/juhexq/id/7", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        // The next-page key selectsb/abc/p/2 becomes selectsb=abc&p=2& after the uid pair.
        send(query, "js-fylistjs", "selectsb/abc/p/2");
        later();
        assertEquals(APP + "Index/juheselect?uid=1&selectsb=abc&p=2&", loadedUrl(query));
        // js-gjsblis opens a dialog. Submitting a name and a phone there gets the success toast
        // and closes the dialog.
        send(query, "js-gjsblis", "gj/3");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_brand_nanme)).setText("晨光");
        ((EditText) dialog.findViewById(R.id.et_user_phone)).setText("13800000000");
        dialog.findViewById(R.id.btn_query_result).performClick();
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void internationalRequestRefusalIsToasted() throws Exception {
        View query = queryTab(launch());
        // Without a name, the server's refusal is toasted and the dialog stays open until its
        // close icon is tapped.
        send(query, "js-gjsblis", "gj/3");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_user_phone)).setText("13800000000");
        dialog.findViewById(R.id.btn_query_result).performClick();
        waitFor(() -> "商标名称不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void nextPageKeyBecomesNameValuePairs() throws Exception {
        loginAs("1");
        View query = queryTab(launch());
        // Each key is split on slashes into name/value pairs, each followed by &. So a/1/b/2 gives
        // a=1&b=2&, a trailing name with no value (d/4/e) is dropped, and a space becomes %20.
        String[][] keys = {{"a/1/b/2", "a=1&b=2&"}, {"c/3", "c=3&"}, {"d/4/e", "d=4&"}, {"q/a b", "q=a%20b&"}};
        for (String[] key : keys) {
            send(query, "js-fylistjs", key[0]);
            later();
            assertEquals(APP + "Index/juheselect?uid=1&" + key[1], loadedUrl(query));
        }
    }

    @Test
    public void registTabLoadsTheRegistrationPage() {
        MainActivity activity = launch();
        activity.findViewById(R.id.bottom_bar_ll_regist).performClick();
        // The regist tab is page 2, and it loads MIDARIO_USER_REGISTER_BRAND exactly as given.
        assertEquals(Constant.MIDARIO_USER_REGISTER_BRAND, loadedUrl(page(activity, 2)));
    }
}
