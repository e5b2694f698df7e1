/*
 * Base screen for the app: it registers with AppManager, supplies a title bar whose back button
 * closes the top activity, and posts forms through an HTTP client that gives each request its own
 * context. post turns a JSON reply into the given ResultBean subclass with Gson and passes it to
 * the callback only when result is "1". Other replies show the server's message. Failures dismiss
 * any progress dialog and show an error or timeout dialog.
 */
package com.midario.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.midario.R;
import com.midario.adapter.CollectListAdapter;
import com.midario.bean.ResultBean;
import com.midario.view.titlebar.BGATitlebar;
import com.midario.widget.FitStateUI;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 基类Activity
 */
public class BaseActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Set in onCreate, and the post callbacks use it for toasts and dialogs, so requests must
	 * start after onCreate.
	 */
	protected Context mContext;
	/**
	 * Each activity builds its own client when it is constructed.
	 */
	protected AsyncHttpClient mAsyncHttpClient = newHttpClient();
	/**
	 * Nothing here creates it; loadFinish dismisses it only when a subclass has assigned one.
	 */
	protected ProgressDialog mProgressDialog;

	/**
	 * A client that gives each request its own context over the client's shared one: loopj 1.4.9
	 * hands all of a client's requests one HttpContext, so overlapping requests read each other's
	 * connection and one of them fails with "Connection has been shut down".
	 */
	public static AsyncHttpClient newHttpClient() {
		return new AsyncHttpClient() {
			@Override
			protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext,
					HttpUriRequest uriRequest, String contentType, ResponseHandlerInterface responseHandler,
					Context context) {
				// BasicHttpContext keeps the shared context as its parent, so lookups fall back to
				// it while values set during this request stay local.
				return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest,
						contentType, responseHandler, context);
			}
		};
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// Pushing onto the stack is what lets the title bar's finishActivity and AppExit reach
		// this screen.
		AppManager.getAppManager().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		AppManager.getAppManager().removeActivity(this);
		super.onDestroy();
	}

	/**
	 * Left empty so subclasses that register themselves as click listeners override just this
	 * method.
	 */
	@Override
	public void onClick(View v) {
	}

	/**
	 * 设置状态栏透明显示
	 */
	public void setTransparent(Activity activity) {
		FitStateUI.transparencyBar(activity);
	}

	public static void showErrorDialog(Context context) {
		new AlertDialog.Builder(context)
				.setTitle(R.string.dialog_prompt)
				.setMessage(R.string.dialog_error)
				.setPositiveButton(R.string.dialog_ok, null).show();
	}

	public static void showTimeoutDialog(Context context) {
		// Delegates to the collection list adapter, so both use one timeout dialog implementation.
		CollectListAdapter.showTimeoutDialog(context);
	}

	/**
	 * 加载完成
	 */
	public void loadFinish() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
	}

	/**
	 * 标题栏：显示标题，左按钮关闭界面
	 */
	protected void initTitlebar(String title) {
		BGATitlebar titlebar = (BGATitlebar) findViewById(R.id.mTitleBar);
		titlebar.setTitleText(title);
		titlebar.setDelegate(new BGATitlebar.BGATitlebarDelegate() {
			@Override
			public void onClickLeftCtv() {
				// This closes the newest stacked activity rather than a fixed one, so the two
				// match only while this screen is on top.
				AppManager.getAppManager().finishActivity();
			}
		});
	}

	public interface OnResult<T> {
		void onResult(T bean);
	}

	/**
	 * 提交表单：result为"1"的回复交给onResult，其他回复显示服务器的提示
	 */
	protected <T extends ResultBean> void post(String url, RequestParams params, final Class<T> cls, final OnResult<T> onResult) {
		// Passing mContext ties the request to this activity within the client.
		mAsyncHttpClient.post(mContext, url, params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				// The dialog is dismissed first, so it closes whether the result is "1" or not.
				loadFinish();
				// Gson maps JSON keys onto fields of cls by name, so subclass fields such as lists
				// are filled too; a new Gson is built for each reply.
				T bean = new Gson().fromJson(response.toString(), cls);
				// Calling equals on the literal means a missing result, left null by Gson, goes to
				// the toast branch instead of throwing.
				if ("1".equals(bean.getResult())) {
					onResult.onResult(bean);
				} else {
					Toast.makeText(mContext, bean.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
				loadFinish();
				showErrorDialog(mContext);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				// A failed reply with a JSON object body, or with no body, gets the generic error
				// dialog.
				loadFinish();
				showErrorDialog(mContext);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				loadFinish();
				showTimeoutDialog(mContext);
			}
		});
	}
}
