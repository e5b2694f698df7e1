/*
 * Opens the case management web page for the current user under a fixed title.
 */
package com.midario.activity;

import com.midario.global.Constant;
import com.midario.webview.ProductDetailsWebViewActivity;

/**
 * 案件管理
 */
public class CaseManageActivity extends ProductDetailsWebViewActivity {

	@Override
	protected String getPageTitle() {
		return "案件管理";
	}

	@Override
	protected String getPageUrl() {
		// This is the same base URL as ArgueCaseActivity, but with no selects segment.
		return Constant.MIDARIO_USER_ARGUECASE + uidPath();
	}
}
