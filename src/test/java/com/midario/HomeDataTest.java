/*
 * Robolectric tests of the home data. With the server's normal answers, the home page fills its
 * offers grid, news list, class menu and banner. With status 500, every request from the tabs and
 * screens opened ends in a shown error dialog, and no loading dialog stays open. Dialogs are
 * counted by matching their message view against the app's error string.
 */
package com.midario;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.midario.activity.MarkTransferActivity;
import com.midario.activity.MineSaleActivity;
import com.midario.bean.FristBean;
import com.midario.bean.IternationBrandBean;
import com.midario.stub.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class HomeDataTest extends AppTest {

    @Test
    public void homeShowsTheServersBannerOffersNewsAndClasses() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View home = page(activity, 0);
        final ListView news = (ListView) home.findViewById(R.id.mListView);
        final ListView menu = (ListView) home.findViewById(R.id.lv_menu);
        // Polls for all three results because the requests finish independently; the class area
        // must also have been made visible.
        waitFor(() -> news.getCount() == 4 && menu.getCount() == 8
                && home.findViewById(R.id.ll_class).getVisibility() == View.VISIBLE);
        GridView offers = (GridView) home.findViewById(R.id.mGridView);
        assertEquals(3, offers.getCount());
        assertEquals("第3类 日化用品", ((FristBean.Sbzr) offers.getItemAtPosition(0)).getSb_cate());
        assertEquals("商标注册需要哪些材料", ((FristBean.News) news.getItemAtPosition(0)).getTitle());
        assertEquals("全部", ((IternationBrandBean.Lists) menu.getItemAtPosition(0)).getFlname());
        ViewGroup banner = (ViewGroup) home.findViewById(R.id.fragment_home_banner);
        // The banner's first child is the pager that BannerView adds in code, and its count is the
        // number of banner views set.
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
    }

    @Test
    public void anErrorStatusWithAJsonBodyClosesTheLoadingDialogsAndShowsTheError() throws Exception {
        // Every answer now carries status 500.
        StubServer.put("status", "500");
        loginAs("1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // home: brand_whqy, qg_cates, home data; query tab: qg_cates, brand_whqy
        waitFor(() -> errorDialogs() == 5);
        // Opening the mine tab adds one failed request, the transfer screen two more, and the sale
        // screen one. Waiting for each exact total keeps one screen's errors from being counted
        // toward the next.
        activity.findViewById(R.id.bottom_bar_ll_mine).performClick();
        waitFor(() -> errorDialogs() == 6);
        Robolectric.buildActivity(MarkTransferActivity.class).setup();
        waitFor(() -> errorDialogs() == 8);
        Robolectric.buildActivity(MineSaleActivity.class).setup();
        waitFor(() -> errorDialogs() == 9);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Every loading dialog must have been dismissed despite the errors.
            assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
        }
    }

    private static int errorDialogs() {
        String error = RuntimeEnvironment.getApplication().getString(R.string.dialog_error);
        int n = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = (TextView) dialog.findViewById(android.R.id.message);
            // Counts only dialogs still showing whose standard message view holds exactly the
            // error text.
            if (dialog.isShowing() && message != null && error.contentEquals(message.getText())) {
                n++;
            }
        }
        return n;
    }
}
