/*
 * FrameLayout that shows or hides its second child over the first. The menu is found once after
 * inflation and hidden at once, and its visibility is the only open state: isOpen reads it and
 * toggle flips it.
 */
package com.midario.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 侧滑菜单：第一个子View为内容，第二个为菜单，菜单盖在内容之上
 */
public class SlidingMenu extends FrameLayout {

    private View mMenu;

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Requires a second child in the inflated layout, because mMenu is used unguarded by every
        // method below.
        mMenu = getChildAt(1);
        mMenu.setVisibility(GONE);
    }

    public boolean isOpen() {
        return mMenu.getVisibility() == VISIBLE;
    }

    public void toggle() {
        mMenu.setVisibility(isOpen() ? GONE : VISIBLE);
    }

    public void close() {
        mMenu.setVisibility(GONE);
    }
}
