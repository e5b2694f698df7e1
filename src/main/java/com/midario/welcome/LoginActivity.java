/*
 * Login screen that reads the phone number and password, trims both, and checks them in order,
 * showing a toast for the first empty one. Only when both are filled does it post them to the
 * login endpoint. On an answer it stores the returned user in the application object, shows the
 * server's message and closes.
 */
package com.midario.welcome;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.midario.R;
import com.midario.app.BaseActivity;
import com.midario.app.MyApplication;
import com.midario.bean.UserBean;
import com.midario.global.Constant;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

	private EditText et_phone;
	private EditText et_password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTransparent(this);
		setContentView(R.layout.activity_login);
		initTitlebar("登录");
		et_phone = (EditText) findViewById(R.id.login_et_phone);
		et_password = (EditText) findViewById(R.id.login_et_password);
		// The activity itself is the listener, and only this button registers it, so onClick needs
		// no check of which view was clicked.
		findViewById(R.id.login_btn_login).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String phone = et_phone.getText().toString().trim();
		String password = et_password.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(password)) {
			Toast.makeText(mContext, "请输入密码", Toast.LENGTH_SHORT).show();
		} else {
			RequestParams params = new RequestParams();
			// The server expects the phone under the user_tel key.
			params.put("user_tel", phone);
			params.put("password", password);
			post(Constant.MIDARIO_USER_LOGON, params, UserBean.class, new OnResult<UserBean>() {
				@Override
				public void onResult(UserBean bean) {
					// The user is stored before finish, so screens shown next can read it back
					// through getUser_2.
					MyApplication.getInstance().setUser(bean);
					Toast.makeText(mContext, bean.getMessage(), Toast.LENGTH_SHORT).show();
					finish();
				}
			});
		}
	}
}
