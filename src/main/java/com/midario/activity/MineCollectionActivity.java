/*
 * Lists the user's saved items. onCreate posts the user's id to the collection endpoint, and once
 * the reply reports result "1" it binds the items to a CollectListAdapter. Any other reply shows
 * the server's message as a toast and leaves the list empty.
 */
package com.midario.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.midario.R;
import com.midario.adapter.CollectListAdapter;
import com.midario.app.BaseActivity;
import com.midario.app.MyApplication;
import com.midario.bean.CollectBean;
import com.midario.global.Constant;

/**
 * 我的收藏
 */
public class MineCollectionActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTransparent(this);
		setContentView(R.layout.activity_list);
		initTitlebar("我的收藏");
		final ListView mListView = (ListView) findViewById(R.id.mListView);
		RequestParams params = new RequestParams();
		// The user id is read with no null check, so this screen needs a user who is already
		// logged in.
		params.put("uid", MyApplication.getInstance().getUser_2().getLists().getId());
		post(Constant.MIDARIO_USER_USER_COLLECT, params, CollectBean.class, new OnResult<CollectBean>() {
			@Override
			public void onResult(CollectBean bean) {
				mListView.setAdapter(new CollectListAdapter(mContext, bean.getLists()));
			}
		});
	}
}
