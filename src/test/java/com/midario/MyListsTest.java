package com.midario;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.midario.activity.CopyrightManageActivity;
import com.midario.activity.MarkManageActivity;
import com.midario.activity.MineBuyActivity;
import com.midario.activity.MineCollectionActivity;
import com.midario.activity.MineSaleActivity;
import com.midario.activity.PatentManageActivity;
import com.midario.activity.ZXNewsActivity;
import com.midario.adapter.RefreshLoadMoreRecycleAdapter;
import com.midario.adapter.SBManagerAdapter;
import com.midario.bean.SBManagerBean;
import com.midario.bean.SBZhuanRangBean;
import com.midario.stub.StubServer;
import com.midario.welcome.LoginActivity;

import org.junit.Test;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen, so that every row of the lists is laid out. */
@Config(qualifiers = "h2000dp")
public class MyListsTest extends AppTest {

    /** Starts the screen and waits until its list (id) shows rows rows. */
    private static ViewGroup list(Class<? extends Activity> screen, Intent intent, int id, final int rows) throws Exception {
        Activity a = Robolectric.buildActivity(screen, intent).setup().get();
        final ViewGroup list = (ViewGroup) a.findViewById(id);
        // Rows appear only after the screen's request answers, and getChildCount counts only the
        // rows laid out, so this wait depends on the tall screen.
        waitFor(() -> list.getChildCount() == rows);
        return list;
    }

    private static String text(ViewGroup list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Taps the view id of the row and gives the url of the page it opens. */
    private static String open(ViewGroup list, int row, int id) {
        list.getChildAt(row).findViewById(id).performClick();
        // The list's context is the activity that holds it, so the started intent is read from
        // that activity's shadow.
        Activity a = (Activity) list.getContext();
        return shadowOf(a).getNextStartedActivity().getStringExtra("url");
    }

    @Test
    public void mySaleAndBuyOffersListAndOpenTheirDetails() throws Exception {
        // Opened while logged out, the sale screen starts the login screen. The test then logs in
        // and builds fresh sale and buy screens.
        Activity loggedOut = Robolectric.buildActivity(MineSaleActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());
        loginAs("1");
        ViewGroup sale = list(MineSaleActivity.class, null, R.id.mRecyclerView, 2);
        assertEquals("第25类 服装鞋帽", text(sale, 1, R.id.tv_type_sbzr));
        assertEquals("http://shop.example/App.php/Markreg/result_detail/id/2/uid/1", open(sale, 1, R.id.ll_mine_sale));
        ViewGroup buy = list(MineBuyActivity.class, null, R.id.mRecyclerView, 1);
        assertEquals("第9类 电子电器", text(buy, 0, R.id.tv_type_sbzr));
        assertEquals("http://shop.example/App.php/Markreg/result_detail/id/1/uid/1", open(buy, 0, R.id.ll_mine_sale));
    }

    @Test
    public void myCollectionOpensAndDeletesRows() throws Exception {
        loginAs("1");
        final ViewGroup list = list(MineCollectionActivity.class, null, R.id.mListView, 2);
        assertEquals("http://shop.example/App.php/Markreg/result_detail/id/3/uid/1", open(list, 0, R.id.ll_collect_detail));
        list.getChildAt(0).findViewById(R.id.delete_button).performClick();
        waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()) && list.getChildCount() == 1);
        assertEquals("飞鸟", text(list, 0, R.id.item_tv_sb_name));
        // A freshly built screen also lists only the remaining collection, so the delete reached
        // StubServer and did not just drop the row from the adapter.
        assertEquals("飞鸟", text(list(MineCollectionActivity.class, null, R.id.mListView, 1), 0, R.id.item_tv_sb_name));
    }

    @Test
    public void twoDeletesBeforeTheFirstAnswerRemoveTheirOwnRows() throws Exception {
        loginAs("1");
        final ViewGroup list = list(MineCollectionActivity.class, null, R.id.mListView, 2);
        // The second row's button is fetched before the first delete, because removing row 0
        // shifts the rows of the list.
        View second = list.getChildAt(1).findViewById(R.id.delete_button);
        list.getChildAt(0).findViewById(R.id.delete_button).performClick();
        Thread.sleep(300); // its answer is back, and waits on the paused main looper
        // the second row's answer waits on the server until the first row's answer is handled
        synchronized (StubServer.class) {
            second.performClick();
            waitFor(() -> ((ListView) list).getCount() == 1);
        }
        waitFor(() -> ((ListView) list).getCount() == 0);
    }

    @Test
    public void aDeleteTheServerRefusesKeepsTheRow() throws Exception {
        loginAs("1");
        ViewGroup first = list(MineCollectionActivity.class, null, R.id.mListView, 2);
        // Both screens load the same two collections. The first screen's delete removes the entry
        // on the server, so the same delete from the second screen is refused and its rows stay as
        // loaded.
        final ViewGroup second = list(MineCollectionActivity.class, null, R.id.mListView, 2);
        first.getChildAt(0).findViewById(R.id.delete_button).performClick();
        waitFor(() -> first.getChildCount() == 1);
        second.getChildAt(0).findViewById(R.id.delete_button).performClick();
        waitFor(() -> "收藏不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, second.getChildCount());
        assertEquals("禾香", text(second, 0, R.id.item_tv_sb_name));
    }

    @Test
    public void newsOfTheTypeListAndReadMoreOpensTheArticle() throws Exception {
        // The type extra selects which news the list shows, and three articles are expected for
        // type 3.
        ViewGroup news = list(ZXNewsActivity.class, new Intent().putExtra("type", "3"), R.id.mListView, 3);
        assertEquals("如何选择商标类别", text(news, 2, R.id.tv_zx_news_title));
        assertEquals("http://app-server.example/App.php/Markreg/new_detail/id/3", open(news, 2, R.id.ll_zx_news_readMore));
    }

    @Test
    public void myMarksCopyrightsAndPatentsListWithTheirDates() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // Record dates are formatted in the default time zone, so the zone is fixed here for the
        // expected days and restored in finally even if an assertion fails.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            loginAs("1");
            // Each case holds the screen, its expected row count, and the expected name and date
            // of its last row.
            Object[][] cases = {{MarkManageActivity.class, 2, "远山 2023-11-15"},
                    {CopyrightManageActivity.class, 1, "晨光插画 2023-11-16"},
                    {PatentManageActivity.class, 1, "折叠水杯 2023-11-16"}};
            for (Object[] c : cases) {
                int rows = (Integer) c[1];
                ViewGroup list = list((Class<? extends Activity>) c[0], null, R.id.mListView, rows);
                assertEquals(c[2], text(list, rows - 1, R.id.item_tv_goods_name) + " " + text(list, rows - 1, R.id.item_tv_apply_date));
            }
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void recordDatesAreTheLocalDayAndBlankWithoutATime() {
        // Three rows are parsed: a seconds timestamp, an empty time, and no time field at all.
        List<SBManagerBean.Lists> rows = new Gson().fromJson("{lists:[{addtime:'1700000000'},{addtime:''},{}]}",
                SBManagerBean.class).getLists();
        SBManagerAdapter adapter = new SBManagerAdapter(RuntimeEnvironment.getApplication(), rows);
        TimeZone zone = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
            // 1700000000 seconds is 22:13:20 in UTC but 06:13:20 the next day in Shanghai (UTC+8),
            // so the shown day moves forward by one when the zone changes.
            assertEquals("2023-11-14", date(adapter, 0));
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
            assertEquals("2023-11-15", date(adapter, 0));
        } finally {
            TimeZone.setDefault(zone);
        }
        // Both rows without a usable time must render empty text. This is checked after the zone
        // is restored because it does not depend on the zone.
        assertEquals("", date(adapter, 1) + date(adapter, 2));
    }

    private static String date(SBManagerAdapter adapter, int row) {
        // No convertView is passed, so no earlier row is reused and each call formats the date
        // again under the current default zone.
        return ((TextView) adapter.getView(row, null, null).findViewById(R.id.item_tv_apply_date)).getText().toString();
    }

    @Test
    public void offersAdapterAppendsInsertsReplacesAndRemovesTheFirstMatch() {
        RefreshLoadMoreRecycleAdapter adapter = new RefreshLoadMoreRecycleAdapter(RuntimeEnvironment.getApplication());
        // A one-element array lets the anonymous observer increment a count that the test reads
        // afterwards.
        final int[] changes = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        SBZhuanRangBean.Lists a = new SBZhuanRangBean.Lists(), b = new SBZhuanRangBean.Lists(), c = new SBZhuanRangBean.Lists();
        // The boolean chooses append (true) or replace (false). This call gives [a,b], appending c
        // gives [a,b,c], and inserting c at 0 gives [c,a,b,c].
        adapter.addData(Arrays.asList(a, b), false);
        adapter.addData(c, true);
        adapter.addData(0, Collections.singletonList(c), true);
        assertEquals(Arrays.asList(c, a, b, c), adapter.getData());
        // Only the first c is removed, leaving [a,b,c].
        adapter.removeData(c);
        assertEquals(Arrays.asList(a, b, c), adapter.getData());
        // Replacing with the array form leaves only b, and replacing with a null list then empties
        // the adapter.
        adapter.addData(new SBZhuanRangBean.Lists[]{b}, false);
        assertEquals(Collections.singletonList(b), adapter.getData());
        adapter.addData((List<SBZhuanRangBean.Lists>) null, false);
        assertEquals(0, adapter.getItemCount());
        // The six edit calls together produce six onChanged calls. Range-specific notifications
        // are not counted, because the observer overrides only onChanged.
        assertEquals(6, changes[0]);
    }
}
