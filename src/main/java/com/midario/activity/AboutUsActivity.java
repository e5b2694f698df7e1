/*
 * Shows the company introduction page in a JavaScript-bridge web view inside a titled screen.
 * onCreate shows a loading dialog, configures the web view and posts the page load 200 ms later
 * through a Handler. When loading reaches 100, the chrome client calls loadFinish, ends any
 * pull-to-refresh and lifts the network-image block once. Pages can call the "js-gywmjs" bridge
 * handler with a JSON key, which loads a sub-page whose address is the base address with that key
 * appended.
 */
package com.midario.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.midario.R;
import com.midario.app.AppManager;
import com.midario.app.BaseActivity;
import com.midario.view.titlebar.BGATitlebar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关于我们（公司介绍）
 * 
 */
@SuppressLint("ClickableViewAccessibility")
public class AboutUsActivity extends BaseActivity {
	private BGATitlebar mTitlebar;
	private PullToRefreshScrollView mScrollView;
	private LinearLayout ll_web;
	private BridgeWebView mWebView;
	private int mOriginButtonTop;
	private int mOriginButtonLoginTop;
	private GestureDetector mGestureDetector; // 监听手指事件
	Context context;
	public static final int FRAG_FIRSTUP = 0; // 手指向上话动
	public static final int FRAG_FIRSTDOWN = 1; // 手指向下话动
	private int verticalMinistance = 100; // 最小距离
	private int minVelocity = 10; // 最小滑动速度
	/**
	 * Base address of the page; the bridge handler appends a key to it for sub-pages.
	 */
	private String url = "http://ipservice.example/App.php/Markreg/gywm";
	private String type = "";
	/**
	 * Created with the activity, so the posted runnables run on the UI thread, as WebView calls
	 * require.
	 */
	private Handler handler = new Handler();
	/**
	 * Set in onCreate and cleared the first time loading completes, so setBlockNetworkImage(false)
	 * runs only once.
	 */
	private boolean blockLoadingNetworkImage = false;
	private boolean isLoadError = false;
	/**
	 * While true, the next completed load also ends the pull-to-refresh; both that handler and
	 * endFinish clear it.
	 */
	private boolean isRefresh = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTransparent(this);
		setContentView(R.layout.activity_about_us);
		
		context = this;
		
		initView();
		// The dialog is created only when none exists yet, so one activity never stacks two
		// loading dialogs.
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(context);
			mProgressDialog.setMessage("加载中...");
			mProgressDialog.show();
		}
		mWebView = (BridgeWebView)findViewById(R.id.mWebView);
		mWebView.getSettings().setJavaScriptEnabled(true);
		// 允许js自动打开窗口
		mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		mWebView.getSettings().setDefaultTextEncodingName("utf-8");
		mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		mWebView.getSettings().setSupportZoom(true);
		mWebView.getSettings().setBuiltInZoomControls(false);
		mWebView.getSettings().setDisplayZoomControls(false);
		mWebView.getSettings().setLoadsImagesAutomatically(true);
		mWebView.getSettings().setUseWideViewPort(true);
		mWebView.getSettings().setLoadWithOverviewMode(true);
		blockLoadingNetworkImage=true;
		mWebView.setDefaultHandler(new DefaultHandler());
		// The chrome client reports progress from 0 to 100; all completion work is tied to the
		// value 100.
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				if (newProgress == 100) {
					System.out
							.println("=======================newProgress=="
									+ newProgress
									+ "==基地二维码 url = "
									+ mWebView.getUrl() + "加载完成  ");
					loadFinish();
					if (isRefresh) {
						isRefresh = false;
						mScrollView.onRefreshComplete();
					}
					if (blockLoadingNetworkImage) {
						mWebView.getSettings().setBlockNetworkImage(false);
						blockLoadingNetworkImage = false;
					}

				}
			}
            // For Android Version < 3.0
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
			    // Stores the file-chooser callback; the two- and three-argument variants forward
			    // here.
			    mUploadMessage = uploadMsg;
            }

            // For 3.0 <= Android Version < 4.1
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType) {
                openFileChooser(uploadMsg);
            }

            // For 4.1 <= Android Version < 5.0
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType, String capture) {
                openFileChooser(uploadMsg);
            }
		});
		Runnable runnable = new Runnable() {  
		    @Override  
		    public void run() {  
		    	mWebView.loadUrl(url);  
		    }  
		};
		// Deferring the load by 200 ms lets it run after onCreate has returned.
		handler.postDelayed(runnable, 200);
		// Expects data shaped like {"key": "..."}; for key "2" it loads the base address followed
		// by "/2".
		mWebView.registerHandler("js-gywmjs", new BridgeHandler() {
			
			@Override
			public void handler(String data, CallBackFunction function) {
				String str = "这是html返回给java的数据:"+data;
				System.out.println("===========================registerHandler 关于我们js str = "+str);
				try {
					JSONObject jO = new JSONObject(data);
					String key = (String) jO.get("key");
					System.out.println("===========================registerHandler 关于我们js key = "+key);
					// This local shadows the url field, so the field keeps the base address for
					// later loads.
					String url = "http://ipservice.example/App.php/Markreg/gywm/"+key;
					Runnable runnable = new Runnable() {  
					    @Override  
					    public void run() {  
					    	mWebView.loadUrl(url);  
					    }  
					};
					handler.postDelayed(runnable, 200);
						} catch (JSONException e) {
							// On malformed JSON or a missing key, the trace is printed and the
							// current page stays.
							e.printStackTrace();
						};
			}
		});
		
	}
	private void initView() {
		mTitlebar = (BGATitlebar) findViewById(R.id.mTitleBar);
		mTitlebar.setTitleText("关于我们");
		mTitlebar.setDelegate(new BGATitlebar.BGATitlebarDelegate(){
			@Override
			public void onClickLeftCtv() {
				super.onClickLeftCtv();
				// The back button of the title bar closes the screen through AppManager.
				AppManager.getAppManager().finishActivity();
			}
		});
	}
	@Override
    public void onResume() {
        super.onResume();
        System.out.println("===========================我要注册商标onResume url = "+mWebView.getUrl());
        // mWebView is assigned in onCreate, which always runs before onResume, so it is non-null
        // here.
        mWebView.resumeTimers();
        mWebView.onResume();
    }

	/**
	 * Dismisses the loading dialog and clears the refresh flag.
	 */
	private void endFinish() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
		if(isRefresh){
			isRefresh = false;
		}
	}

	
	ValueCallback<Uri> mUploadMessage;
	/**
	 * Returns false for a null context or when there is no active network; otherwise it returns
	 * whether the active network is available.
	 */
	public boolean isNetworkConnected(Context context) {
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager
					.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				return mNetworkInfo.isAvailable();
			}
		}
		return false;
	}
	
	private String buildTransaction(final String type) {  
        // With a null type the result is only the current millisecond count; otherwise type is
        // prefixed to it, for example "img" followed by the millis.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type  + System.currentTimeMillis();  
    } 
}
