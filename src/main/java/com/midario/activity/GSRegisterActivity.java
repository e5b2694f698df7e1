/*
 * Shows the company registration web page for the current user, titled 公司注册, through the web view
 * base class.
 */
package com.midario.activity;

import com.midario.global.Constant;
import com.midario.webview.ProductDetailsWebViewActivity;

/**
 * 公司注册
 */
public class GSRegisterActivity extends ProductDetailsWebViewActivity {

	@Override
	protected String getPageTitle() {
		return "公司注册";
	}

	@Override
	protected String getPageUrl() {
		return Constant.MIDARIO_USER_USER_GS_REGISTER + uidPath();
	}
}
