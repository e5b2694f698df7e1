/*
 * Implemented by components that are handed the main screen's swipe-lockable pager.
 */
package com.midario.widget;

import com.midario.view.DisableScrollViewpager;

/**
 * 跳转到主页的某个界面
 */
public interface IFragmentJump {
    void setFragmentJump(DisableScrollViewpager mViewPager);
}
