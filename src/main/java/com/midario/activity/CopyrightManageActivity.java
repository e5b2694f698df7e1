package com.midario.activity;

import com.midario.global.Constant;

/**
 * 我的版权管理
 */
public class CopyrightManageActivity extends MarkManageActivity {

	public CopyrightManageActivity() {
		super("我的版权", Constant.MIDARIO_USER_USER_SB_MANAGER, "2");
	}
}
