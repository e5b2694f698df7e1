package com.midario.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.midario.R;
import com.midario.adapter.SBManagerAdapter;
import com.midario.app.BaseActivity;
import com.midario.app.MyApplication;
import com.midario.bean.SBManagerBean;
import com.midario.global.Constant;

/**
 * 我的商标管理；版权、专利管理同此界面
 */
public class MarkManageActivity extends BaseActivity {

	private final String title;
	private final String url;
	private final String type;

	/**
	 * Android creates activities through a public no-argument constructor, so each subclass
	 * declares its own and passes its values up.
	 */
	public MarkManageActivity() {
		this("我的商标", Constant.MIDARIO_USER_USER_SB_MANAGER, "1");
	}

	protected MarkManageActivity(String title, String url, String type) {
		this.title = title;
		this.url = url;
		this.type = type;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTransparent(this);
		setContentView(R.layout.activity_list);
		initTitlebar(title);
		final ListView mListView = (ListView) findViewById(R.id.mListView);
		RequestParams params = new RequestParams();
		// The user id is read with no null check, so this screen needs a user who is already
		// logged in.
		params.put("uid", MyApplication.getInstance().getUser_2().getLists().getId());
		params.put("type", type);
		post(url, params, SBManagerBean.class, new OnResult<SBManagerBean>() {
			@Override
			public void onResult(SBManagerBean bean) {
				mListView.setAdapter(new SBManagerAdapter(mContext, bean.getLists()));
			}
		});
	}
}
