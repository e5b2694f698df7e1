/*
 * Backs a ListView of saved entries: getView fills each recycled row from the current list and
 * wires two click handlers per row. The delete button posts the row's id to the removal endpoint.
 * On a "1" result, the row object captured at click time is removed and setData redraws the list.
 * Each failure form closes the progress dialog, and the string failure form also shows the timeout
 * dialog. Tapping the detail area opens the web view for the row's pid with the logged-in user's
 * id appended. The list is held by reference, so a removal also changes the caller's list.
 */
package com.midario.adapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.midario.R;
import com.midario.app.BaseActivity;
import com.midario.app.MyApplication;
import com.midario.bean.CollectBean;
import com.midario.webview.ProductDetailsWebViewActivity;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 收藏
 */
public class CollectListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater mInflater;
	private List<CollectBean.Lists> list;
	/**
	 * Holds the last parsed reply from a delete request and is overwritten on every successful
	 * response.
	 */
	private CollectBean mCollectBean;
	/**
	 * Static, so every adapter and every call to showTimeoutDialog share one slot. Each call
	 * replaces it; the OK button dismisses its own dialog.
	 */
	public static AlertDialog mAlertDialog;
	/**
	 * Created once in the constructor and reused for every delete request this adapter sends.
	 */
	public AsyncHttpClient mAsyncHttpClient;
	/**
	 * endFinish dismisses this only when it is set; nothing in this class assigns it, so it stays
	 * null unless outside code sets the public field.
	 */
	public ProgressDialog mProgressDialog;

	public CollectListAdapter(Context context, List<CollectBean.Lists> list) {
		this.context = context;
		mAsyncHttpClient = BaseActivity.newHttpClient();
		this.list = list;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order and shift after a row is
		// removed.
		return position;
	}

	/**
	 * Stores the given list itself rather than a copy, then redraws; the delete path passes the
	 * same list back only to trigger the redraw.
	 */
	public void setData(List<CollectBean.Lists> list) {
		this.list = list;
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder mHolder;
		// A row is inflated only when no recycled view is offered; the holder stored as the tag
		// spares later binds the findViewById calls.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_collect, null);
			mHolder = new ViewHolder();
			mHolder.item_tv_sb_icon = (ImageView) convertView.findViewById(R.id.item_tv_sb_icon);
			mHolder.item_tv_sb_name = (TextView) convertView.findViewById(R.id.item_tv_sb_name);
			mHolder.item_tv_sb_type = (TextView) convertView.findViewById(R.id.item_tv_sb_type);
			mHolder.ll_collect_detail = (LinearLayout) convertView.findViewById(R.id.ll_collect_detail);
			mHolder.delete = (RelativeLayout) convertView.findViewById(R.id.delete_button);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		// The logo value is appended to a fixed host to form the image address, center-cropped
		// into the row icon.
		Glide.with(context).load("http://shop.example" + list.get(position).getLogo()).centerCrop().crossFade().into(mHolder.item_tv_sb_icon);
		mHolder.item_tv_sb_name.setText(list.get(position).getMarkname());
		mHolder.item_tv_sb_type.setText(list.get(position).getSb_cate());
		// Listeners are set again on every bind because views are recycled, so each one captures
		// the position of the current bind.
		mHolder.delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Capturing the row object before the request lets the later removal target this
				// entry even if positions shift while the request is in flight.
				final CollectBean.Lists row = list.get(position);
				RequestParams params = new RequestParams();
				params.put("id", list.get(position).getId());
				Log.e("TAG", "=========id============" + list.get(position).getId());
				String url = "http://shop.example/App.php/Person/qx_sc";
				mAsyncHttpClient.post(context, url, params, new JsonHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						endFinish();
						if (!TextUtils.isEmpty(response.toString())) {
							mCollectBean = new Gson().fromJson(response.toString(),
									CollectBean.class);
							Log.e("TAG", "=========collectBean============" + mCollectBean.toString());
							// Only a result of "1" removes the row; any other result just shows
							// the server's message.
							if ("1".equals(mCollectBean.getResult())) {
								Toast.makeText(context, mCollectBean.getMessage(), Toast.LENGTH_SHORT).show();
								// remove(Object) drops the first element equal to row, so removal
								// works even if the row has moved to another index.
								list.remove(row);
								setData(list);
							} else {
								Toast.makeText(context, mCollectBean.getMessage(), Toast.LENGTH_SHORT).show();
							}
						}

					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONArray errorResponse) {
						super.onFailure(statusCode, headers, throwable, errorResponse);
						endFinish();

					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable, errorResponse);
						endFinish();
					}

					// Only this failure form shows the timeout dialog. The JSONArray and JSONObject
					// forms above only close the progress dialog.
					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString, throwable);
						endFinish();
						showTimeoutDialog(context);
					}
				});
			}
		});
		mHolder.ll_collect_detail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final Intent intent = new Intent();
				try {
					// An empty pid means there is no detail page and the tap does nothing. Any
					// exception while building the address is swallowed, so the tap is silently
					// ignored.
					if (!list.get(position).getPid().isEmpty()) {
						String url = "http://shop.example/App.php/Markreg/result_detail";
						intent.setClass(context, ProductDetailsWebViewActivity.class);
						intent.putExtra("title", "商标转让详情");
						// The address has the form base/id/<pid>/uid/<user id>; for example, pid
						// 12 and user 7 give .../result_detail/id/12/uid/7.
						intent.putExtra("url", url + "/id/" + list.get(position).getPid() + "/uid/" + MyApplication.getInstance().getUser_2().getLists().getId());
						context.startActivity(intent);
					}
				} catch (Exception e) {

				}
			}
		});
		return convertView;
	}

	private void endFinish() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
	}

	/**
	 * This is static, so any caller can use it. The context must be able to host a dialog window,
	 * which an Activity context can.
	 */
	public static void showTimeoutDialog(Context mContext) {
		mAlertDialog = new AlertDialog.Builder(mContext)
				.setTitle(R.string.dialog_prompt)
				.setMessage(R.string.dialog_timeout)
				.setPositiveButton(R.string.dialog_ok,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						}).show();
	}

	/**
	 * Caches the row's subviews so a recycled row is rebound without repeated lookups.
	 */
	static class ViewHolder {
		ImageView item_tv_sb_icon;
		TextView item_tv_sb_name;
		TextView item_tv_sb_type;
		LinearLayout ll_collect_detail;
		RelativeLayout delete;
	}
}
