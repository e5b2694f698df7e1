/*
 * Reuses the sale list screen with the 我的求购 title and the endpoint for the user's buy requests.
 */
package com.midario.activity;

import com.midario.global.Constant;

/**
 * 我要购买 我的申请
 */
public class MineBuyActivity extends MineSaleActivity {

	public MineBuyActivity() {
		super("我的求购", Constant.MIDARIO_USER_SB_BUY_MINE);
	}
}
