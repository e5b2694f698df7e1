/*
 * Shows the trademark registration web page in a BridgeWebView with JavaScript turned on. All its
 * work happens in initView, and the other three hooks do nothing.
 */
package com.midario.fragment;

import android.os.Bundle;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.midario.R;
import com.midario.global.Constant;
import com.midario.view.titlebar.BGATitlebar;

/**
 * 我要注册商标
 */
public class MarkRegistFragment extends BaseFragment {

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_regist);
        ((BGATitlebar) getViewById(R.id.mTitleBar)).setTitleText("商标注册");
        // getViewById works here because setContentView ran two lines earlier.
        BridgeWebView mWebView = (BridgeWebView) getViewById(R.id.mWebView);
        // JavaScript is switched on before loading so the page's scripts run from the first load.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(Constant.MIDARIO_USER_REGISTER_BRAND);
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Override
    protected void onUserVisible() {
    }
}
