/*
 * Lists news articles of the category named by the launching intent's "type" extra. onCreate posts
 * that type to the news endpoint and, when the reply's result is "1", binds its items to a
 * ZXNewsListAdapter. Unlike the user screens, it sends no user id.
 */
package com.midario.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.midario.R;
import com.midario.adapter.ZXNewsListAdapter;
import com.midario.app.BaseActivity;
import com.midario.bean.ZXNewsBean;
import com.midario.global.Constant;

/**
 * 新闻资讯，类型取自"type"
 */
public class ZXNewsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTransparent(this);
		setContentView(R.layout.activity_list);
		initTitlebar("新闻资讯");
		final ListView mListView = (ListView) findViewById(R.id.mListView);
		RequestParams params = new RequestParams();
		params.put("type", getIntent().getStringExtra("type"));
		post(Constant.MIDARIO_USER_ZX_NEWS, params, ZXNewsBean.class, new OnResult<ZXNewsBean>() {
			@Override
			public void onResult(ZXNewsBean bean) {
				mListView.setAdapter(new ZXNewsListAdapter(mContext, bean.getLists()));
			}
		});
	}
}
