/*
 * Drives MarkTransferActivity under Robolectric. The first test waits for the screen to load, then
 * expands and collapses the category chips. It submits the sale and buy dialogs, one refused for
 * an empty price and two accepted, filters by a category, and checks the activity each link or
 * tile starts. The second test calls the chip adapter directly to check which list state makes the
 * last chip call hide, open or neither. The static helpers read a chip's text, fill and submit a
 * dialog, and describe the activity started next.
 */
package com.midario.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.midario.AppTest;
import com.midario.HideOrShowCallBack;
import com.midario.R;
import com.midario.bean.IternationBrandBean;
import com.midario.bean.SBZhuanRangBean;
import com.midario.webview.ProductDetailsWebViewActivity;
import com.midario.welcome.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MarkTransferTest extends AppTest {

    private static String chip(RecyclerView chips, int i) {
        return ((TextView) chips.getChildAt(i)).getText().toString();
    }

    /** Opens the dialog of the tile, fills its last fields with values and submits. */
    private static AlertDialog submit(MarkTransferActivity a, int tile, String... values) {
        a.findViewById(tile).performClick();
        // Must come after the click, so the dialog read is the one that tile just opened.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        int[] ids = {R.id.et_sbzr_sale_name, R.id.et_sbzr_sale_type, R.id.et_sbzr_sale_price, R.id.et_sbzr_sale_phone};
        // Values fill the last fields in order. For example, the buy dialog gets three values, so
        // the offset is 4 - 3 = 1 and they go into type, price and phone, leaving the name field
        // unset.
        for (int i = 0; i < values.length; i++) {
            ((EditText) d.findViewById(ids[ids.length - values.length + i])).setText(values[i]);
        }
        d.findViewById(R.id.btn_sbzr_sale_submit).performClick();
        return d;
    }

    private static String started(MarkTransferActivity a) {
        // Each call takes the next recorded start, so calls must follow the clicks one for one.
        Intent next = shadowOf(a).getNextStartedActivity();
        // A missing url extra shows as "null" through string concatenation, as the expected texts
        // for the list screens and login show.
        return next.getComponent().getShortClassName() + " " + next.getStringExtra("url");
    }

    @Test
    public void chipsFilterOffersDialogsPostAndLinksOpen() throws Exception {
        final MarkTransferActivity a = Robolectric.buildActivity(MarkTransferActivity.class).setup().get();
        final RecyclerView chips = (RecyclerView) a.findViewById(R.id.mRecycler_mark_class);
        final GridView sale = (GridView) a.findViewById(R.id.mGridView_chushou);
        final GridView buy = (GridView) a.findViewById(R.id.mGridView_buy);
        final ListView news = (ListView) a.findViewById(R.id.mListView_news);
        // The lists load asynchronously, so the test waits until all four views hold their counts
        // before reading any chip text.
        waitFor(() -> chips.getChildCount() == 4 && sale.getCount() == 3 && buy.getCount() == 2 && news.getCount() == 4);
        assertEquals("第3类 日化用品 第25类 服装鞋帽 查看更多", chip(chips, 0) + " " + chip(chips, 2) + " " + chip(chips, 3));
        // The fourth chip is the "查看更多" chip; clicking it grows the row to seven chips, the last
        // being "收起", which collapses it back to four.
        chips.getChildAt(3).performClick();
        waitFor(() -> chips.getChildCount() == 7);
        assertEquals("第35类 广告销售 收起", chip(chips, 5) + " " + chip(chips, 6));
        chips.getChildAt(6).performClick();
        waitFor(() -> chips.getChildCount() == 4 && "查看更多".equals(chip(chips, 3)));

        // The price is left empty, so the dialog must stay open after the refusal toast.
        final AlertDialog refused = submit(a, R.id.iv_sale, "新衣", "第25类 服装鞋帽", "", "13700000000");
        waitFor(() -> "价格不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(refused.isShowing());
        final AlertDialog sold = submit(a, R.id.iv_sale, "新衣", "第25类 服装鞋帽", "9000", "13700000000");
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()) && !sold.isShowing());
        // Clears the earlier "提交成功" toast, so the next wait cannot pass before the buy post
        // answers.
        ShadowToast.reset();
        final AlertDialog bought = submit(a, R.id.iv_buy, "第25类 服装鞋帽", "7000", "13700000000");
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()) && !bought.isShowing());

        // The third chip is 第25类. After filtering, the posted 9000 offer is second among the sale
        // items and the posted 7000 request is first among the buys.
        chips.getChildAt(2).performClick();
        waitFor(() -> sale.getCount() == 2 && buy.getCount() == 1);
        assertEquals("9000", ((SBZhuanRangBean.Lists) sale.getItemAtPosition(1)).getPrices());
        assertEquals("7000", ((SBZhuanRangBean.Lists) buy.getItemAtPosition(0)).getPrices());

        a.findViewById(R.id.tv_sale_more).performClick();
        assertEquals(".activity.MineSaleActivity null", started(a));
        a.findViewById(R.id.tv_buy_more).performClick();
        assertEquals(".activity.MineBuyActivity null", started(a));
        // Without a login, tapping an item leads to LoginActivity. After loginAs("1"), the same
        // kind of tap opens the detail page with uid 1 in its url.
        sale.performItemClick(null, 0, 0);
        assertEquals(".welcome.LoginActivity null", started(a));
        loginAs("1");
        buy.performItemClick(null, 0, 0);
        assertEquals(".webview.ProductDetailsWebViewActivity http://app.example/App.php/Markreg/result_detail/id/3/uid/1", started(a));
    }

    @Test
    public void lastChipTogglesTheCutListAndReloadsAFullOne() {
        MarkTransferActivity a = Robolectric.buildActivity(MarkTransferActivity.class).setup().get();
        List<IternationBrandBean.Lists> four = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            four.add(new IternationBrandBean.Lists());
        }
        final StringBuilder calls = new StringBuilder();
        // MarkClassAdapter is an inner class, so it needs the activity as outer instance.
        MarkTransferActivity.MarkClassAdapter adapter = a.new MarkClassAdapter(a, four);
        adapter.setHideOrShowCallBack(new HideOrShowCallBack() {
            public void hide() {
                calls.append("hide ");
            }

            public void open() {
                calls.append("open ");
            }
        });
        RecyclerView parent = (RecyclerView) a.findViewById(R.id.mRecycler_mark_class);
        adapter.setHideList(four);
        // Tapping the last position with the hide list set calls open; with the open list set, the
        // next tap calls hide.
        tap(adapter, parent, 3);
        adapter.setOpenList(four);
        tap(adapter, parent, 3);
        assertEquals("open hide ", calls.toString());
        adapter.setRealList(four);
        // With the real list set, the tap calls neither callback, and the activity's pos takes the
        // tapped position 3.
        tap(adapter, parent, 3);
        assertEquals("open hide ", calls.toString());
        assertEquals(3, a.pos);
    }

    private static void tap(MarkTransferActivity.MarkClassAdapter adapter, RecyclerView parent, int position) {
        // A fresh holder is bound at the position before the click, so each tap acts on whichever
        // list the adapter currently holds.
        MarkTransferActivity.MarkClassAdapter.MarkClassViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, position);
        holder.itemView.performClick();
    }
}
