/*
 * Robolectric tests of the home page's search, tiles and item clicks. A @Before step clears the
 * query held in the TaskSuccessInfo singleton, so no test sees another's search. A search builds a
 * juheselect URL from the user id, the encoded text, the spinner's search type, the page and the
 * picked class. The query tab then loads that URL in its web view. Tiles and items start other
 * screens, which are checked through the intents the shadow activity records.
 */
package com.midario;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import com.midario.activity.AboutUsActivity;
import com.midario.activity.ArgueCaseActivity;
import com.midario.activity.GSRegisterActivity;
import com.midario.activity.MarkTransferActivity;
import com.midario.activity.ZXNewsActivity;
import com.midario.instance.TaskSuccessInfo;
import com.midario.webview.ProductDetailsWebViewActivity;
import com.midario.welcome.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {

    /**
     * The prefix runs up to the search type; uid=1 matches loginAs("1"), selectsb is the text the
     * tests type, and each test appends the type, page and class.
     */
    static final String SEARCH = "http://mark-service.example/App.php/Index/juheselect?uid=1&selectsb=%E6%99%A8%E5%85%89&searchtype=";

    @Before
    public void clearQuery() {
        // The singleton outlives each test, so its URL and content are reset to null before each
        // one.
        TaskSuccessInfo.getInstance().setQueryurl(null);
        TaskSuccessInfo.getInstance().setQueryContent(null);
    }

    /** Starts the app and waits for the home page's offers, news and classes. */
    static MainActivity launch() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting until 8 classes and 4 news items are shown means both home lists have filled.
        waitFor(() -> ((ListView) page(activity, 0).findViewById(R.id.lv_menu)).getCount() == 8
                && ((ListView) page(activity, 0).findViewById(R.id.mListView)).getCount() == 4);
        return activity;
    }

    static String screen(Intent intent) {
        // Throws if the intent has no component, which makes a missing screen start fail the test.
        return intent.getComponent().getClassName();
    }

    static String loadedUrl(View page) {
        return shadowOf((WebView) page.findViewById(R.id.mWebView)).getLastLoadedUrl();
    }

    @Test
    public void searchedClassShowsOnTheQueryTab() throws Exception {
        loginAs("1");
        MainActivity activity = launch();
        View home = page(activity, 0);
        ListView menu = (ListView) home.findViewById(R.id.lv_menu);
        ((EditText) home.findViewById(R.id.et_input_search_name)).setText("晨光");
        // With text entered, the button only shows the class menu; the search itself starts when a
        // class is picked.
        home.findViewById(R.id.fragment_query_btn_immediate).performClick();
        assertTrue(menu.isShown());
        // Picking position 1 moves to the query tab, hides the menu and loads type 1 with
        // intcls=3, and the typed text is copied into that tab's field.
        menu.performItemClick(null, 1, 1);
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.mViewPager)).getCurrentItem());
        assertFalse(menu.isShown());
        View query = page(activity, 1);
        assertEquals(SEARCH + "1&p=1&intcls=3", loadedUrl(query));
        assertEquals("晨光", ((EditText) query.findViewById(R.id.et_input_search_name)).getText().toString());
    }

    @Test
    public void searchAsksForLoginThenForAName() throws Exception {
        MainActivity activity = launch();
        View home = page(activity, 0);
        home.findViewById(R.id.fragment_query_btn_immediate).performClick();
        // When logged out, the button opens login before it checks the field.
        assertEquals(LoginActivity.class.getName(), screen(shadowOf(activity).getNextStartedActivity()));
        loginAs("1");
        home.findViewById(R.id.fragment_query_btn_immediate).performClick();
        // Once logged in with an empty field, both the button and a menu pick show this toast and
        // store no query URL.
        assertEquals("查询内容不可为空额", ShadowToast.getTextOfLatestToast());
        assertFalse(home.findViewById(R.id.lv_menu).isShown());
        ShadowToast.reset();
        ((ListView) home.findViewById(R.id.lv_menu)).performItemClick(null, 1, 1);
        assertEquals("查询内容不可为空额", ShadowToast.getTextOfLatestToast());
        assertNull(TaskSuccessInfo.getInstance().getQueryurl());
    }

    @Test
    public void spinnerSetsTheSearchType() throws Exception {
        loginAs("1");
        MainActivity activity = launch();
        View home = page(activity, 0);
        ((Spinner) home.findViewById(R.id.Spinner01)).setSelection(2);
        waitFor(() -> "请输入注册号".equals(((EditText) home.findViewById(R.id.et_input_search_name)).getHint().toString()));
        ((EditText) home.findViewById(R.id.et_input_search_name)).setText("晨光");
        ((ListView) home.findViewById(R.id.lv_menu)).performItemClick(null, 1, 1);
        // The home pick stores this URL in the singleton; the query tab's own spinner and menu are
        // checked next.
        assertEquals(SEARCH + "3&p=1&intcls=3", TaskSuccessInfo.getInstance().getQueryurl());
        View query = page(activity, 1);
        waitFor(() -> ((ListView) query.findViewById(R.id.lv_menu)).getCount() == 8);
        ((Spinner) query.findViewById(R.id.Spinner01)).setSelection(1);
        waitFor(() -> "请输入申请人".equals(((EditText) query.findViewById(R.id.et_input_search_name)).getHint().toString()));
        ((ListView) query.findViewById(R.id.lv_menu)).performItemClick(null, 2, 2);
        // Runs the main looper for 200 ms of clock time before the web view's URL is read.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(QueryTabsTest.APP + "Index/juheselect?uid=1&selectsb=%E6%99%A8%E5%85%89&searchtype=2&p=1&intcls=9",
                loadedUrl(query));
    }

    @Test
    public void tilesOpenTheirScreens() throws Exception {
        loginAs("1");
        MainActivity activity = launch();
        View home = page(activity, 0);
        Object[][] tiles = {{R.id.fragment_home_ll_aboutus, AboutUsActivity.class},
                {R.id.fragment_home_ll_businessregist, GSRegisterActivity.class},
                {R.id.fragment_home_ll_patentapply, ArgueCaseActivity.class, "selects", "1"},
                {R.id.fragment_home_ll_disputecases, ArgueCaseActivity.class, "selects", "2"},
                {R.id.fragment_home_ll_copyrightregist, ArgueCaseActivity.class, "selects", "3"},
                {R.id.fragment_home_ll_marktransfer, MarkTransferActivity.class},
                {R.id.home_transfer_tv_more, MarkTransferActivity.class},
                {R.id.home_news_tv_more, ZXNewsActivity.class, "type", "3"}};
        for (Object[] tile : tiles) {
            home.findViewById((Integer) tile[0]).performClick();
            // getNextStartedActivity takes the next recorded intent, so each click is matched to
            // its own start.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) tile[1]).getName(), screen(intent));
            if (tile.length > 2) {
                assertEquals(tile[3], intent.getStringExtra((String) tile[2]));
            }
        }
        ViewPager pager = (ViewPager) activity.findViewById(R.id.mViewPager);
        home.findViewById(R.id.fragment_home_ll_markregist).performClick();
        // Mark registration switches the pager to tab 2 instead of starting a screen.
        assertEquals(2, pager.getCurrentItem());
        // Returns to home first so that the internal-mark tile is clicked from there; it opens tab
        // 1 and loads the brand_gj page.
        activity.findViewById(R.id.bottom_bar_ll_home).performClick();
        home.findViewById(R.id.fragment_home_ll_internalmark).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("http://mark-service.example/App.php/Index/brand_gj", loadedUrl(page(activity, 1)));
    }

    @Test
    public void loggedOutTilesAndOffersAskForLogin() throws Exception {
        MainActivity activity = launch();
        View home = page(activity, 0);
        int[] tiles = {R.id.fragment_home_ll_patentapply, R.id.fragment_home_ll_disputecases,
                R.id.fragment_home_ll_copyrightregist, R.id.fragment_home_ll_internalmark};
        // When logged out, each of these four tiles starts login instead of its screen.
        for (int tile : tiles) {
            home.findViewById(tile).performClick();
            assertEquals(LoginActivity.class.getName(), screen(shadowOf(activity).getNextStartedActivity()));
        }
        ((GridView) home.findViewById(R.id.mGridView)).performItemClick(null, 0, 0);
        assertEquals(LoginActivity.class.getName(), screen(shadowOf(activity).getNextStartedActivity()));
        // The internal-mark tile, which switches tabs for a logged-in user, leaves the pager on
        // home here.
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.mViewPager)).getCurrentItem());
    }

    @Test
    public void itemsOpenTheirDetailPages() throws Exception {
        // User 2, so the offer detail URL ends in /uid/2 from uidPath.
        loginAs("2");
        MainActivity activity = launch();
        View home = page(activity, 0);
        ((GridView) home.findViewById(R.id.mGridView)).performItemClick(null, 2, 2);
        Intent offer = shadowOf(activity).getNextStartedActivity();
        // The captured intent is launched as a real activity, so the detail screen builds its URL
        // from the offer at position 2 (id 3) and the user.
        ProductDetailsWebViewActivity detail = Robolectric.buildActivity(ProductDetailsWebViewActivity.class, offer).setup().get();
        assertEquals("http://mark-service.example/App.php/Markreg/result_detail/id/3/uid/2",
                loadedUrl(detail.getWindow().getDecorView()));
        ((ListView) home.findViewById(R.id.mListView)).performItemClick(null, 1, 1);
        Intent news = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailsWebViewActivity.class.getName(), screen(news));
        // The news item's URL is passed in the extra without a uid part.
        assertEquals("http://mark-service.example/App.php/Markreg/new_detail/id/2", news.getStringExtra("url"));
    }
}
