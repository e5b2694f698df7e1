/*
 * Activity that shows a web page in a BridgeWebView with JavaScript on. It gets the page title and
 * address from protected getters that read the launching intent's extras, so a subclass can supply
 * other values.
 */
package com.midario.webview;

import android.os.Bundle;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.midario.R;
import com.midario.app.BaseActivity;
import com.midario.app.MyApplication;
import com.midario.bean.UserBean;

/**
 * 网页详情：标题取自"title"，网址取自"url"
 */
public class ProductDetailsWebViewActivity extends BaseActivity {

	protected BridgeWebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTransparent(this);
		setContentView(R.layout.activity_about_us);
		initTitlebar(getPageTitle());
		mWebView = (BridgeWebView) findViewById(R.id.mWebView);
		// JavaScript is turned on before loadUrl, so scripts on the first page run.
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setDefaultTextEncodingName("utf-8");
		mWebView.setDefaultHandler(new DefaultHandler());
		mWebView.loadUrl(getPageUrl());
	}

	protected String getPageTitle() {
		return getIntent().getStringExtra("title");
	}

	protected String getPageUrl() {
		return getIntent().getStringExtra("url");
	}

	/**
	 * 登录用户的"/uid/N"，未登录时为空
	 */
	protected String uidPath() {
		UserBean user = MyApplication.getInstance().getUser_2();
		// Returns an empty string when no user is stored, so callers can append it to a URL
		// without a check; for user id 2 it gives /uid/2.
		return user == null ? "" : "/uid/" + user.getLists().getId();
	}
}
