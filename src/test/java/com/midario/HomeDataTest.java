package com.midario;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.midario.bean.FristBean;
import com.midario.bean.IternationBrandBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class HomeDataTest extends AppTest {

    @Test
    public void homeShowsTheServersBannerOffersNewsAndClasses() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View home = page(activity, 0);
        final ListView news = (ListView) home.findViewById(R.id.mListView);
        final ListView menu = (ListView) home.findViewById(R.id.lv_menu);
        waitFor(() -> news.getCount() == 4 && menu.getCount() == 8
                && home.findViewById(R.id.ll_class).getVisibility() == View.VISIBLE);
        GridView offers = (GridView) home.findViewById(R.id.mGridView);
        assertEquals(3, offers.getCount());
        assertEquals("第3类 日化用品", ((FristBean.Sbzr) offers.getItemAtPosition(0)).getSb_cate());
        assertEquals("商标注册需要哪些材料", ((FristBean.News) news.getItemAtPosition(0)).getTitle());
        assertEquals("全部", ((IternationBrandBean.Lists) menu.getItemAtPosition(0)).getFlname());
        ViewGroup banner = (ViewGroup) home.findViewById(R.id.fragment_home_banner);
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
    }
}
