/*
 * Carousel that wraps a ViewPager created in code and fills it from a caller's list of views. The
 * adapter reads mViewList at each call, so it sees the list last set. While looping is on, a
 * self-reposting Runnable advances one page every three seconds and wraps from the last page to
 * the first. Pages appear only after setViewList.
 */
package com.midario.view.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图
 */
public class BannerView extends FrameLayout {

    /**
     * Milliseconds between page turns, and also before the first turn.
     */
    private static final long LOOP_DELAY = 3000;
    private final ViewPager mViewPager;
    private List<View> mViewList = new ArrayList<>();

    private final Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            // With zero or one page there is nothing to turn to, but the runnable still reposts,
            // so a longer list set later starts rotating.
            if (mViewList.size() > 1) {
                // The modulo wraps the last page to the first: with three views, index 2 goes to
                // (2 + 1) % 3 = 0.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mViewList.size());
            }
            postDelayed(this, LOOP_DELAY);
        }
    };

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager);
    }

    public void setViewList(List<View> viewList) {
        mViewList = viewList;
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mViewList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The view object itself is returned as the page key, which is what the identity
                // check in isViewFromObject relies on.
                container.addView(mViewList.get(position));
                return mViewList.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    /**
     * 是否自动翻页
     */
    public void startLoop(boolean loop) {
        // Removing first keeps repeated calls from stacking several timers that would turn pages
        // faster.
        removeCallbacks(mLoopRunnable);
        if (loop) {
            postDelayed(mLoopRunnable, LOOP_DELAY);
        }
    }
}
