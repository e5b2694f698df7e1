/*
 * Shows, in a RecyclerView, the items the user has offered for sale or, in the buy subclass, asked
 * to buy. onCreate sends a signed-out user to the login screen and closes itself. Otherwise it
 * posts the user id to the endpoint given to the constructor and fills a
 * RefreshLoadMoreRecycleAdapter with the reply's lists.
 */
package com.midario.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.loopj.android.http.RequestParams;
import com.midario.R;
import com.midario.adapter.RefreshLoadMoreRecycleAdapter;
import com.midario.app.BaseActivity;
import com.midario.app.MyApplication;
import com.midario.bean.SBZhuanRangBean;
import com.midario.bean.UserBean;
import com.midario.global.Constant;
import com.midario.welcome.LoginActivity;

/**
 * 我要出手 我的申请；我要购买的申请同此界面
 */
public class MineSaleActivity extends BaseActivity {

	private final String title;
	private final String url;

	public MineSaleActivity() {
		this("我的出售", Constant.MIDARIO_USER_SB_SALE_MINE);
	}

	protected MineSaleActivity(String title, String url) {
		this.title = title;
		this.url = url;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UserBean user = MyApplication.getInstance().getUser_2();
		if (user == null) {
			// 未登录，先登录
			startActivity(new Intent(this, LoginActivity.class).putExtra("tag", 0));
			finish();
			// Returning right after finish stops the rest of onCreate, which needs the user id,
			// from running.
			return;
		}
		setTransparent(this);
		setContentView(R.layout.activity_recycler);
		initTitlebar(title);
		final RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
		// A RecyclerView draws nothing without a layout manager, so one is set before the adapter
		// arrives from the reply.
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		RequestParams params = new RequestParams();
		params.put("uid", user.getLists().getId());
		post(url, params, SBZhuanRangBean.class, new OnResult<SBZhuanRangBean>() {
			@Override
			public void onResult(SBZhuanRangBean bean) {
				RefreshLoadMoreRecycleAdapter adapter = new RefreshLoadMoreRecycleAdapter(mContext);
				adapter.addData(bean.getLists(), false);
				mRecyclerView.setAdapter(adapter);
			}
		});
	}
}
