/*
 * Patent screen that adds no code of its own: it hands MarkManageActivity the title, the
 * MIDARIO_USER_USER_OTHER_MANAGER constant and type "3".
 */
package com.midario.activity;

import com.midario.global.Constant;

/**
 * 我的专利（其他申请管理）
 */
public class PatentManageActivity extends MarkManageActivity {

	public PatentManageActivity() {
		super("我的专利", Constant.MIDARIO_USER_USER_OTHER_MANAGER, "3");
	}
}
