/*
 * Shows the user's message web page, titled 我的留言, by joining the message endpoint with the user
 * path.
 */
package com.midario.activity;

import com.midario.global.Constant;
import com.midario.webview.ProductDetailsWebViewActivity;

/**
 * 我的留言
 */
public class LeaveMessageActivity extends ProductDetailsWebViewActivity {

	@Override
	protected String getPageTitle() {
		return "我的留言";
	}

	@Override
	protected String getPageUrl() {
		return Constant.MIDARIO_USER_USER_MESSAGE + uidPath();
	}
}
