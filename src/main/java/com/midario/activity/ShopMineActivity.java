/*
 * Lets the user see their avatar and change their name. onCreate shows the avatar URL kept in
 * TaskSuccessInfo, or a default picture when none is set, along with the stored user name. Tapping
 * save posts the trimmed new name. On a result of "1" the screen shows the server's message,
 * updates and stores the cached user through setUser, and changes the displayed name.
 */
package com.midario.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.midario.R;
import com.midario.app.BaseActivity;
import com.midario.app.MyApplication;
import com.midario.bean.ResultBean;
import com.midario.bean.UserBean;
import com.midario.global.Constant;
import com.midario.instance.TaskSuccessInfo;
import com.midario.view.CircleImageView;

/**
 * 我的设置：头像和用户名
 */
public class ShopMineActivity extends BaseActivity {

	private TextView tv_username;
	private EditText et_username;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTransparent(this);
		setContentView(R.layout.activity_shop_mine);
		initTitlebar("我的设置");
		CircleImageView img_head = (CircleImageView) findViewById(R.id.shop_mine_img_head);
		String photoPic = TaskSuccessInfo.getInstance().getPhotoPic();
		// TextUtils.isEmpty covers both null and "", so either one shows the default head
		// drawable.
		if (TextUtils.isEmpty(photoPic)) {
			img_head.setImageResource(R.drawable.icon_default_head);
		} else {
			Glide.with(this).load(photoPic).centerCrop().crossFade().into(img_head);
		}
		tv_username = (TextView) findViewById(R.id.shop_mine_tv_username);
		tv_username.setText(MyApplication.getInstance().getUser_2().getLists().getUser_name());
		et_username = (EditText) findViewById(R.id.shop_mine_et_username);
		// The activity itself is the listener, so onClick below handles the save button.
		findViewById(R.id.shop_mine_btn_save).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Surrounding spaces are trimmed before the name is sent, and the same trimmed value is
		// later shown and cached.
		final String name = et_username.getText().toString().trim();
		RequestParams params = new RequestParams();
		params.put("uid", MyApplication.getInstance().getUser_2().getLists().getId());
		params.put("user_name", name);
		post(Constant.MIDARIO_USER_USER_UPDATE_NAME, params, ResultBean.class, new OnResult<ResultBean>() {
			@Override
			public void onResult(ResultBean bean) {
				Toast.makeText(mContext, bean.getMessage(), Toast.LENGTH_SHORT).show();
				UserBean user = MyApplication.getInstance().getUser_2();
				// The cached user object is changed in place, then passed to setUser so that later
				// screens read the new name.
				user.getLists().setUser_name(name);
				MyApplication.getInstance().setUser(user);
				tv_username.setText(name);
			}
		});
	}
}
