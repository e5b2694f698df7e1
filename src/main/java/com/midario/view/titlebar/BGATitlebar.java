/*
 * Title bar of three white, centered TextViews built in code: a left button, a title and a right
 * button. The button texts come from the BGATitlebar styleable attributes, and the title is set
 * later in code. Clicks on either button go to one delegate whose methods do nothing by default,
 * so callers override only what they need. With no delegate set, clicks are ignored.
 */
package com.midario.view.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midario.R;

/**
 * 标题栏：左、右按钮和标题
 */
public class BGATitlebar extends RelativeLayout implements View.OnClickListener {

    private final TextView mLeftCtv;
    private final TextView mTitleCtv;
    private final TextView mRightCtv;
    private BGATitlebarDelegate mDelegate;

    public BGATitlebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both texts are read before recycle, because the TypedArray must not be used after it is
        // returned.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BGATitlebar);
        mLeftCtv = addText(a.getString(R.styleable.BGATitlebar_leftText), ALIGN_PARENT_LEFT);
        mTitleCtv = addText(null, CENTER_IN_PARENT);
        mRightCtv = addText(a.getString(R.styleable.BGATitlebar_rightText), ALIGN_PARENT_RIGHT);
        a.recycle();
        // Only the title gets 18, in sp (TextView's default unit); the buttons keep the default
        // size.
        mTitleCtv.setTextSize(18);
        mLeftCtv.setOnClickListener(this);
        mRightCtv.setOnClickListener(this);
    }

    private TextView addText(String text, int rule) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(0xFFFFFFFF);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(30, 0, 30, 0);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(rule);
        addView(tv, params);
        return tv;
    }

    public void setTitleText(CharSequence text) {
        mTitleCtv.setText(text);
    }

    public void setDelegate(BGATitlebarDelegate delegate) {
        mDelegate = delegate;
    }

    @Override
    public void onClick(View v) {
        if (mDelegate == null) {
            return;
        }
        // Only the two side views carry this listener, so any view other than the left one is the
        // right one.
        if (v == mLeftCtv) {
            mDelegate.onClickLeftCtv();
        } else {
            mDelegate.onClickRightCtv();
        }
    }

    public static class BGATitlebarDelegate {
        public void onClickLeftCtv() {
        }

        public void onClickRightCtv() {
        }
    }
}
