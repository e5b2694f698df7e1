/*
 * Main screen that hosts four tab pages in a pager and switches between them from a bottom bar.
 * Bottom-bar clicks call setCurrentItem on the pager, and the pager's page-change listener then
 * recolours the tab labels and reapplies the transparent status bar. The fourth tab opens only
 * when the application's user carries a non-empty id; otherwise the login screen starts instead.
 * On creation the activity also asks the server for its version and offers a system download when
 * the server's number is higher. The starting page comes from the "vp" intent extra, both in
 * onCreate and in onNewIntent.
 */
package com.midario;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.app.DownloadManager.Request;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.midario.app.AppManager;
import com.midario.app.MyApplication;
import com.midario.bean.VersionJson;
import com.midario.fragment.HomeFragment;
import com.midario.fragment.MarkQueryFragment;
import com.midario.fragment.MarkRegistFragment;
import com.midario.fragment.MineFragment;
import com.midario.global.Constant;
import com.midario.view.DisableScrollViewpager;
import com.midario.welcome.LoginActivity;
import com.midario.widget.FitStateUI;
import com.midario.widget.IFragmentJump;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import org.json.JSONObject;

/**
 * 主页界面 
 * 
 */
@SuppressLint("NewApi") public class MainActivity extends FragmentActivity implements OnClickListener{
	private Context context;
	private LinearLayout ll_home;
	private LinearLayout ll_regist;
	private LinearLayout ll_mine;
	private LinearLayout ll_bottom;
	private LinearLayout ll_query;


	private View layout_bottom;
	

	private ViewGroup view;

	private Fragment fg;
	private List<Fragment> list;

	private ImageView img_home,img_query,img_regist,img_mine;
	private TextView tv_home,tv_query,tv_regist,tv_mine;
	/**
	 * Public static flag, so any class can read or change it without holding this activity.
	 */
	public static  boolean isFirstVersion = true;
	
	private DisableScrollViewpager vp_main;
	/**
	 * 退出程序
	 */
	private long mExitTime;
	/**
	 * Assigned in onCreate before initView, so it is set by the time any page is built.
	 */
	public FragmentManager fragmentManager;
	/**
	 * Page index taken from the "vp" extra; it defaults to 0 (home) when the extra is absent.
	 */
	private int vp = 0;
	/**
	 * Filled by the version check's success callback and read again when the update button is
	 * tapped, so the download link matches the dialog shown.
	 */
	private VersionJson mVersionJson;
	
	/**
	 * Page-jump handler registered from outside through setiFragmentJump; it stays null until
	 * then.
	 */
	private IFragmentJump iFragmentJump;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTransparent();
		setContentView(R.layout.activity_main);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
		context = this;
		fragmentManager = getSupportFragmentManager();
		Intent intent = getIntent();
		// Read before initView, because initView ends by selecting this page.
		vp = intent.getIntExtra("vp", 0);
		initView();
		// Runs after initView and after context is set, since the update dialog is built from
		// context.
		checkVersion();
	}



	/**
	 * 初始化界面
	 */
	private void initView() {
		//底部按钮
		vp_main = (DisableScrollViewpager) findViewById(R.id.mViewPager);
		// Bottom-bar containers; their ids are the cases matched in onClick.
		ll_bottom = (LinearLayout) findViewById(R.id.bottom_bar_ll_layout);
		ll_home = (LinearLayout) findViewById(R.id.bottom_bar_ll_home);
		ll_query = (LinearLayout) findViewById(R.id.bottom_bar_ll_query);
		ll_regist = (LinearLayout) findViewById(R.id.bottom_bar_ll_regist);
		ll_mine = (LinearLayout) findViewById(R.id.bottom_bar_ll_mine);
		ll_home.setOnClickListener(this);
		ll_query.setOnClickListener(this);
		ll_regist.setOnClickListener(this);
		ll_mine.setOnClickListener(this);
		// The adapter's four classes are in the same order as the indices used in onClick and
		// onPageSelected: 0 home, 1 query, 2 register, 3 mine.
		vp_main.setAdapter(new ContentFragment(getSupportFragmentManager(),context));
		vp_main.setNoScroll(true);
		// Keeps one page on each side of the current one alive, so with four pages at most three
		// exist at a time.
		vp_main.setOffscreenPageLimit(1);
		img_home = (ImageView) findViewById(R.id.bottom_bar_img_home);
		tv_home = (TextView) findViewById(R.id.bottom_bar_tv_home);
		img_query = (ImageView) findViewById(R.id.bottom_bar_img_query);
		tv_query = (TextView) findViewById(R.id.bottom_bar_tv_query);
		img_regist = (ImageView) findViewById(R.id.bottom_bar_img_regist);
		tv_regist = (TextView) findViewById(R.id.bottom_bar_tv_regist);
		img_mine = (ImageView) findViewById(R.id.bottom_bar_img_mine);
		tv_mine = (TextView) findViewById(R.id.bottom_bar_tv_mine);

		initVpSelect();
		// Selects the requested page after the listener is attached, so a change of page also
		// updates the label colours.
		vp_main.setCurrentItem(vp);
	}

	/**
	 * 重置所有文本的选中状态
	 */
	private void resetBottom() {
		// Puts all four labels back to the neutral grey so that onPageSelected can highlight
		// exactly one.
		tv_home.setTextColor(getResources().getColor(R.color.gray_66));
		tv_query.setTextColor(getResources().getColor(R.color.gray_66));
		tv_regist.setTextColor(getResources().getColor(R.color.gray_66));
		tv_mine.setTextColor(getResources().getColor(R.color.gray_66));
	}
	/*
	 * 初始化viewpager界面
	 */
	private void initVpSelect() {
		// Each selected position recolours its own label and reapplies the transparent status bar;
		// positions outside 0 to 3 only reset the colours.
		vp_main.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				resetBottom();
				switch (position) {
				case 0:
					tv_home.setTextColor(getResources().getColor(R.color.color_bottom_text));
					setTransparent();
					break;
				case 1:
					tv_query.setTextColor(getResources().getColor(R.color.color_bottom_text));
					FitStateUI.transparencyBar((Activity)context);
					break;
				case 2:
					tv_regist.setTextColor(getResources().getColor(R.color.color_bottom_text));
					FitStateUI.transparencyBar((Activity)context);
					break;
				case 3:
					tv_mine.setTextColor(getResources().getColor(R.color.color_bottom_text));
					FitStateUI.transparencyBar((Activity)context);
					break;
				default:
					break;
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
			@Override
			public void onPageScrollStateChanged(int state) {}
		});
	}
	/**
	 * 根据传值的vp参数，设置选中界面
	 * 
	 * @see FragmentActivity#onNewIntent(Intent)
	 */
	@Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent means the getIntent call below reads the new "vp" extra, not
        // the one from the first launch.
        setIntent(intent);
		vp = getIntent().getIntExtra("vp", 0);
		setTransparent();
		vp_main.setCurrentItem(vp);
		System.out.println("===========================MainActivity onNewIntent vp = "+vp);
    }



    /**
	 * 设置状态栏透明显示
	 */

	private void setTransparent() {
		FitStateUI.transparencyBar(this);
	}

	@Override
	protected void onResume() {
		// Static, so it reports whether any instance is between onResume and onPause.
		isForeground = true;
		super.onResume();

	}
	@Override
	protected void onPause() {
		isForeground = false;
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bottom_bar_ll_home://主页
			// The false argument switches pages without the scroll animation.
			vp_main.setCurrentItem(0,false);
			break;
		case R.id.bottom_bar_ll_query://商标查询
			vp_main.setCurrentItem(1,false);
			break;
		case R.id.bottom_bar_ll_regist://我要注册商标
			vp_main.setCurrentItem(2,false);
			break;
		case R.id.bottom_bar_ll_mine://我的 用户页
			try {
				
				// Any failure along this chain, such as a missing user object, lands in the catch
				// below and also sends the user to login.
				String id = MyApplication.getInstance().getUser_2().getLists().getId();
				if(TextUtils.isEmpty(id)){
					// Tag 0 and request code 0 go to the login screen; the mine page is not
					// selected here.
					startActivityForResult(new Intent(context,LoginActivity.class).putExtra("tag", 0), 0);
				}else{
					vp_main.setCurrentItem(3,false);
				}
			} catch (Exception e) {
				Intent intent = new Intent(context,LoginActivity.class);
				intent.putExtra("tag", 0);
				startActivityForResult(intent, 0);
			}
			
			break;

		default:
			break;
		}

	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// mExitTime starts at 0, so the first back press always shows the toast. Example: a
			// press at time t sets mExitTime to t; a second press at t+1500 ms exits, while one at
			// t+2500 ms shows the toast again and resets the timer.
			if((System.currentTimeMillis() - mExitTime) > 2000){
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			}else{
				AppManager.getAppManager().AppExit(this);
			}

			// Consuming the back key stops the default behaviour of finishing only this activity.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}


	/**
	 * Set in onResume and cleared in onPause.
	 */
	private static boolean isForeground = false;
	/**
	 * 内容页
	 */@SuppressWarnings("rawtypes")
	private static class ContentFragment extends FragmentPagerAdapter{

		@SuppressWarnings("unchecked")
		private Class[] mFragments = new Class[]{HomeFragment.class,MarkQueryFragment.class,MarkRegistFragment.class,MineFragment.class};
		private Context mContext;
		
		
		
		public ContentFragment(FragmentManager fm, Context context) {
			super(fm);
			this.mContext = context;
		}

		@Override
		public Fragment getItem(int i) {
			// Creates a new fragment from the class name at index i; i must be in 0..3.
			return Fragment.instantiate(mContext, mFragments[i].getName());
		}

		@Override
		public int getCount() {
			return mFragments.length;
		}
	}
	
	
	AlertDialog mAlertDialog;
	
	/**
	 * One client per activity, used for the version request.
	 */
	AsyncHttpClient mAsyncHttpClient = new AsyncHttpClient();
	ProgressDialog mProgressDialog =null;

	/**
	 * 服务器版本比本应用新时提示更新
	 */
	private void checkVersion() {
		// Posts with no parameters; the JSON reply is mapped onto VersionJson with Gson.
		mAsyncHttpClient.post(context, Constant.MIDARIO_CHECK_VERSION, null, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				mVersionJson = new Gson().fromJson(response.toString(), VersionJson.class);
				try {
					// The server version string is parsed as an integer and compared with the
					// installed versionCode. Example: server "12" against installed 11 opens the
					// dialog, while "11" against 11 does nothing.
					if (Integer.parseInt(mVersionJson.getVersion()) > getPackageManager().getPackageInfo(getPackageName(), 0).versionCode) {
						showUpdateDialog("发现新版本", mVersionJson.getContent());
					}
				} catch (PackageManager.NameNotFoundException e) {
				}
			}
		});
	}

	/**
	 * 更新dialog
	 * @param title
	 * @param msg
	 */
	private void showUpdateDialog(String title ,String msg){
		// Final so that both button listeners can dismiss this same dialog.
		final MaterialDialog materialDialog = new MaterialDialog(context);
		materialDialog.setTitle(title);
		materialDialog.setMessage(msg);
		materialDialog.setPositiveButton(R.string.update_ok, new  OnClickListener() {
			public void onClick(View v) {
				DownloadManager downloadManager ;
				// The system download service does the transfer; only the request is queued here,
				// and the dialog closes right after.
				downloadManager = (DownloadManager)MainActivity.this.getSystemService(Context.DOWNLOAD_SERVICE);
				Uri uri = Uri.parse(""+mVersionJson.getDownpath());  
				DownloadManager.Request request = new Request(uri);  
				// 设置允许使用的网络类型，这里是移动网络和wifi都可以  
				request.setAllowedNetworkTypes(Request.NETWORK_WIFI | Request.NETWORK_MOBILE);   
				// Of the two visibility calls, the later one is the one in effect when the request
				// is enqueued.
				request.setVisibleInDownloadsUi(false);   
				request.allowScanningByMediaScanner();  
				// 显示下载界面  
				request.setVisibleInDownloadsUi(true);  
				request.setMimeType("application/cn.trinea.download.file"); 
				downloadManager.enqueue(request);
				materialDialog.dismiss();


			}
		});
		// Cancel only closes the dialog; the next check happens the next time onCreate runs.
		materialDialog.setNegativeButton(R.string.update_cancel, new OnClickListener() {
			public void onClick(View v) {
				materialDialog.dismiss();

			}
		});
		materialDialog.show();
	}
	

	public void setiFragmentJump(IFragmentJump iFragmentJump) {
		this.iFragmentJump = iFragmentJump;
	}
	
	
	/**
	 * Hands the pager to the registered handler so it can change pages; without a handler the call
	 * does nothing.
	 */
	public void forSkip(){
		if(iFragmentJump !=null){
			iFragmentJump.setFragmentJump(vp_main);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	

}
