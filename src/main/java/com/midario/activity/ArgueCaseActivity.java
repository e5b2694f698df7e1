/*
 * Shows one of three web pages, picked and titled by the "selects" extra in the launching intent,
 * through the web view base class.
 */
package com.midario.activity;

import com.midario.global.Constant;
import com.midario.webview.ProductDetailsWebViewActivity;

/**
 * 专利申请(1)、纠纷案件(2)、版权注册(3)，由"selects"选择
 */
public class ArgueCaseActivity extends ProductDetailsWebViewActivity {

	private static final String[] TITLES = {"专利申请", "纠纷案件", "版权注册"};

	@Override
	protected String getPageTitle() {
		// The extra is 1-based: "2" parses to 2, and minus 1 gives index 1, so the title is 纠纷案件.
		return TITLES[Integer.parseInt(getIntent().getStringExtra("selects")) - 1];
	}

	@Override
	protected String getPageUrl() {
		return Constant.MIDARIO_USER_ARGUECASE + "/selects/" + getIntent().getStringExtra("selects") + uidPath();
	}
}
