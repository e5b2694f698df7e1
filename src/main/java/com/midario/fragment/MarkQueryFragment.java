/*
 * Runs a trademark search screen made of a search box with a search-type spinner, a sliding
 * category menu filled from the server, and a JS-bridge web view that shows results. initView
 * builds the layout, wires every listener and bridge handler, then starts two requests: one fills
 * the category menu, the other decides whether the web area or a plain text introduction is shown.
 * A search runs in two steps: the search button opens the sliding menu, and picking a category
 * loads a result URL built from the user id, the encoded search text, searchtype and the category
 * id. Pages in the web view call the registered bridge handlers to open detail screens, load
 * further result pages or post an international query form. Web loads are posted on the shared
 * handler with a 200 ms delay, and the fields url, searchtype, keyString and mProgressDialog are
 * read and written across these callbacks.
 */
package com.midario.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.midario.R;
import com.midario.adapter.MenuAdapter;
import com.midario.app.MyApplication;
import com.midario.bean.IsMarkQuery;
import com.midario.bean.IternationBrandBean;
import com.midario.bean.ResultBean;
import com.midario.instance.TaskSuccessInfo;
import com.midario.view.SlidingMenu;
import com.midario.view.titlebar.BGATitlebar;
import com.midario.webview.ProductDetailsWebViewActivity;
import com.midario.welcome.LoginActivity;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */
public class MarkQueryFragment extends BaseFragment
{
    /**
     * Category entries from the last successful menu response; MenuAdapter renders them in
     * lv_menu.
     */
    private List<IternationBrandBean.Lists> list_IternationBrandBean;
    private ArrayAdapter<String> adapter;

    /**
     * The spinner's position maps onto searchtype as position + 1, so the order here fixes the
     * codes the server gets: the first entry sends "1" and the third sends "3".
     */
    private static final String[] searchTypeNames = {"商标名", "申请人", "注册号"};//搜索类型的名称
    private EditText et_input_search_name;
    private Spinner spinner;
    private Button fragment_query_btn_immediate;
    private TextView mark_title;
    private TextView mark_content;
    private LinearLayout fragment1_ll_web;
    private LinearLayout mark_jieshao;

    /**
     * Declared but not assigned anywhere in this class.
     */
    private GestureDetector mGestureDetector;

    private PullToRefreshScrollView mScrollView;

    /**
     * A no-argument Handler binds to the Looper of the thread that builds the fragment, so the
     * delayed runnables below run on that thread and can touch the views and the WebView.
     */
    private Handler handler = new Handler();

    private BridgeWebView mWebView;

    ValueCallback<Uri> mUploadMessage;

    private int mOriginButtonTop;
    private int mOriginButtonLoginTop;

    private BGATitlebar mTitlebar;

    /**
     * Page the web view loads first. onUserVisible replaces it with TaskSuccessInfo's saved query
     * URL when one exists, and the category and international buttons overwrite it with their own
     * pages.
     */
    private String url = "http://app.example/App.php/Markreg/brand_cx";
    private String type = "";

    /**
     * Set to true in initLayout and cleared after the first page reaches 100% progress, so the
     * image-unblocking step in onProgressChanged runs only once.
     */
    private boolean blockLoadingNetworkImage = false;
    private IternationBrandBean mIternationBrandBean;
    private IsMarkQuery isMarkQuery;
    private ResultBean mResultBean;
    private boolean isLoadError = false;
    private boolean isRefresh = false;
    private SlidingMenu slideMenu1;
    private Button fragment_query_btn_internal;
    private ListView lv_menu;
    private MenuAdapter menuAdapter;
    /**
     * Search-type code sent as the searchtype parameter. It starts at "1", matching the spinner's
     * first entry, and SpinnerSelectedListener updates it.
     */
    private String searchtype = "1";
    /**
     * Query string built by the js-fylistjs handler and read later by its delayed runnable. It is
     * a field rather than a local, so a second call within the 200 ms delay replaces the value the
     * first runnable will use.
     */
    String keyString = "";



    /**
     * Sets the layout before initLayout, because initLayout looks up its views with getViewById.
     * It then starts the menu request and the show-or-hide request, which both run asynchronously
     * and may finish in either order.
     */
    @SuppressWarnings("deprecation")
    protected void initView(Bundle savedInstanceState)
    {
        setContentView(R.layout.fragment_query);
        initLayout();

        //获取菜单数据
        getMenuData();
        //商标查询资料
        getMarkQueryIf();
    }

    /**
     * 获取分类菜单数据
     */
    private void getMenuData() {
        // The dialog is created and shown only while the field is null. endFinish dismisses it but
        // never sets it back to null, so once any caller has created it, later calls skip this
        // block and show no new dialog.
        if (mProgressDialog == null)
        {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage("加载中...");
            mProgressDialog.show();
        }

        RequestParams params = new RequestParams();
        String url = "http://app.example/App.php/Index/qg_cates";
        mAsyncHttpClient.post(getActivity(), url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                endFinish();
                // An empty body shows the error dialog. A body with result "1" fills or hides the
                // menu, and any other result shows the server's message as a toast.
                if (!TextUtils.isEmpty(response.toString())) {

                    mIternationBrandBean = new Gson().fromJson(response.toString(), IternationBrandBean.class);
                    Log.d("Tag", "mIternationBrandBean=======" + mIternationBrandBean.toString());
                    if ("1".equals(mIternationBrandBean.getResult())) {
                        // A null or empty list hides the menu view. Otherwise a new MenuAdapter is
                        // built over the list and lv_menu shows it.
                        if (mIternationBrandBean.getLists()==null || mIternationBrandBean.getLists().size() ==0
                                || "".equals(mIternationBrandBean.getLists())){
                            lv_menu.setVisibility(View.GONE);
                        }else {
                            lv_menu.setVisibility(View.VISIBLE);
                            list_IternationBrandBean = mIternationBrandBean.getLists();
                            menuAdapter = new MenuAdapter(getContext(), list_IternationBrandBean);
                            lv_menu.setAdapter(menuAdapter);
                            menuAdapter.notifyDataSetChanged();
                        }
                    }else {
                        Toast.makeText(getActivity(), mIternationBrandBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    showErrorDialog(getActivity());
                }
            }

            // The JSON failure variants show the error dialog. The variant that receives the raw
            // response string shows the timeout dialog instead.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                endFinish();
                showErrorDialog(getActivity());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                endFinish();
                showErrorDialog(getActivity());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                endFinish();
                showTimeoutDialog(getActivity());
            }
        });
    }

    protected void setListener()
    {

    }

    protected void processLogic(Bundle savedInstanceState)
    {
    }

    /**
     * Looks up the views, configures the spinner and the WebView, registers four bridge handlers
     * named by the page's JavaScript, and attaches the button and menu click listeners. The first
     * page load is posted 200 ms later and does not happen inline.
     */
    private void initLayout()
    {
        mTitlebar = (BGATitlebar) getViewById(R.id.mTitleBar);
        mTitlebar.setTitleText("商标查询");

        mark_jieshao = (LinearLayout) getViewById(R.id.mark_jieshao);
        fragment1_ll_web = (LinearLayout) getViewById(R.id.fragment1_ll_web);
        mark_title = (TextView) getViewById(R.id.mark_title);
        mark_content = (TextView) getViewById(R.id.mark_content);
        et_input_search_name = (EditText) getViewById(R.id.et_input_search_name);
        spinner = (Spinner) getViewById(R.id.Spinner01);
        fragment_query_btn_immediate = (Button) getViewById(R.id.fragment_query_btn_immediate);
        fragment_query_btn_internal = (Button) getViewById(R.id.fragment_query_btn_internal);
        //将可选内容与ArrayAdapter连接起来
        adapter = new ArrayAdapter<String>(getActivity(), R.layout.item_simple_spinner, searchTypeNames);
        //设置下拉列表的风格
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //将adapter 添加到spinner中
        spinner.setAdapter(adapter);
        //添加Spinner事件监听
        spinner.setOnItemSelectedListener(new SpinnerSelectedListener());
        // The spinner items use item_simple_spinner, and its drop-down list uses the platform's
        // simple_spinner_dropdown_item layout.
        spinner.setVisibility(View.VISIBLE);
        slideMenu1 = (SlidingMenu) getViewById(R.id.slideMenu1);
        lv_menu = (ListView) getViewById(R.id.lv_menu);
        // 第三方请求显示
        mWebView = (BridgeWebView) getViewById(R.id.mWebView);

        // JavaScript must stay enabled, because the page reaches every BridgeHandler registered
        // below through its scripts. Wide viewport together with overview mode makes the page fit
        // the screen width, and zoom is allowed without showing the on-screen zoom buttons.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        blockLoadingNetworkImage = true;
        // DefaultHandler receives bridge messages that name no registered handler.
        mWebView.setDefaultHandler(new DefaultHandler());

        // openFileChooser has three overloads with different argument lists, and all of them lead
        // to the one-argument form. That form only stores the callback in mUploadMessage.
        mWebView.setWebChromeClient(new WebChromeClient(){
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType,String capture) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
            }

            public void onProgressChanged(WebView view, int newProgress)
            {
                super.onProgressChanged(view, newProgress);

                // Only a completed load at 100% triggers the follow-up steps: loadFinish, ending a
                // pending pull-to-refresh, and a one-time call that lets network images load.
                if (newProgress == 100)
                {
                    System.out.println("=======================newProgress==" + newProgress + "==国际商标查询 url = " + mWebView.getUrl() + "加载完成  ");
                    loadFinish();
                    if (isRefresh)
                    {
                        isRefresh = false;
                        // Runs only while isRefresh is true. isRefresh is reset first, so a second
                        // 100% report does not complete the refresh twice.
                        mScrollView.onRefreshComplete();
                    }

                    if (blockLoadingNetworkImage)
                    {
                        mWebView.getSettings().setBlockNetworkImage(false);
                        blockLoadingNetworkImage = false;
                    }

                }
            }
        });

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(url);
            }
        };

        // Delays the first load of url by 200 ms on the main handler, so it happens after
        // initLayout returns.
        handler.postDelayed(runnable, 200);

        // 常见问题跳转
        mWebView.registerHandler("js-new_detailjs", new BridgeHandler()
        {

            // The page sends JSON whose "key" value is appended to the common-question detail
            // path. ProductDetailsWebViewActivity opens that URL with a fixed title, using request
            // code 0.
            @Override
            public void handler(String data, CallBackFunction function)
            {
                try
                {
                    // Malformed JSON or a missing "key" throws JSONException, which is printed,
                    // and nothing opens.
                    JSONObject obj = new JSONObject(data);
                    String key = (String) obj.get("key");
                    System.out.println("===========================registerHandler 工商注册 key = " + key);

                    String urls = "http://app.example/App.php/Markreg/new_detail/" + key;

                    System.out.println("===========================urls = " + urls);

                    Intent mIntent = new Intent(getActivity(), ProductDetailsWebViewActivity.class);
                    mIntent.putExtra("title", "常见问题");
                    mIntent.putExtra("url", urls);
                    startActivityForResult(mIntent, 0);

                } catch (JSONException e)
                {
                    e.printStackTrace();
                }

            }

        });

        // 商标详情跳转
        mWebView.registerHandler("js-gjsbxqy", new BridgeHandler()
        {

            // Same pattern as the common-question handler, but the key goes into the product
            // detail path and the screen gets a different title.
            @Override
            public void handler(String data, CallBackFunction function)
            {
                try
                {
                    JSONObject obj = new JSONObject(data);
                    String key = (String) obj.get("key");
                    System.out.println("===========================registerHandler 商品详情 key = " + key);

                    String urls = "http://app.example/App.php/Index/juhexq/" + key;

                    System.out.println("===========================urls = " + urls);

                    Intent mIntent = new Intent(getActivity(), ProductDetailsWebViewActivity.class);
                    mIntent.putExtra("title", "商品详情");
                    mIntent.putExtra("url", urls);
                    startActivityForResult(mIntent, 0);

                } catch (JSONException e)
                {
                    e.printStackTrace();
                }

            }

        });

        /**
         * 一级下一页
         */
        // 一级搜索跳转一级列表
        mWebView.registerHandler("js-fylistjs", new BridgeHandler()
        {
            // Turns a slash-separated key into query parameters and, after 200 ms, loads the next
            // result page for the current user in this same web view.
            @Override
            public void handler(String data, CallBackFunction function)
            {
                try {
                    JSONObject obj = new JSONObject(data);
                    String key = (String) obj.get("key");


                    keyString = "";
                    // The key is read as alternating name/value pairs, and each part is
                    // URI-encoded. For example, "p/2/intcls/9" gives "p=2&intcls=9&". An odd
                    // trailing part has no value and is dropped, so "p/2/x" gives "p=2&". The
                    // trailing "&" stays in the URL that is loaded.
                    String[] dataKey = key.split("/");
                    for (int i = 0; i + 1 < dataKey.length; i = i + 2) {
                        keyString += Uri.encode(dataKey[i]) + "=" + Uri.encode(dataKey[i + 1]) + "&";
                    }
                // The last "&" is trimmed only for this log line; keyString itself keeps it.
                if (keyString.length() > 0) {
                    System.out.println(keyString.substring(0, keyString.length() - 1));
                }



                    System.out.println("===========================registerHandler 下一页 key = " + key);
                    if (mProgressDialog == null)
                    {
                        mProgressDialog = new ProgressDialog(getActivity());
                        mProgressDialog.setMessage("加载中...");
                        mProgressDialog.show();
                    }

                    // The user id is read inside the runnable, so a failure anywhere in the user
                    // lookup chain is caught here and opens LoginActivity with tag 1 instead of
                    // loading the page. The progress dialog is dismissed in both cases.
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The uid parameter comes first, then the pairs built from the
                                // key.
                                String urls = "http://app.example/App.php/Index/juheselect?uid="
                                        +MyApplication.getInstance().getUser_2().getLists().getId()+ "&"+ keyString;
                                mWebView.loadUrl(urls);
                            } catch (Exception e) {
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                intent.putExtra("tag",1);
                                getActivity().startActivityForResult(intent, 0);
                            }
                            endFinish();
                        }
                    };

                    handler.postDelayed(runnable, 200);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });

        // 国际商标查询
        mWebView.registerHandler("js-gjsblis", new BridgeHandler()
        {
            // Opens a dialog that asks for a brand name and a phone number, then posts them with a
            // country id taken from the page's key.
            @Override
            public void handler(String data, CallBackFunction function)
            {
                String str = "这是html返回给java的数据:" + data;
                System.out.println("===========================国籍商标查询js接口 str = " + str);
                try
                {
                    JSONObject obj = new JSONObject(data);
                    final String key = (String) obj.get("key");
                    System.out.println("===========================registerHandler 国际商标查询 key = " + key);

                    // The dialog is final because the close icon and the success path of the
                    // request both dismiss it. A failed request or a result other than "1" leaves
                    // it open so the user can try again.
                    final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.query_alert, null);
                    dialog.setView(view);
                    ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
                    final EditText et_brand_nanme = (EditText) view.findViewById(R.id.et_brand_nanme);
                    final EditText et_user_phone = (EditText) view.findViewById(R.id.et_user_phone);
                    Button btn_query_result = (Button) view.findViewById(R.id.btn_query_result);
                    iv_close.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            Log.i(TAG, "==================== onclick ====");
                            dialog.dismiss();
                        }
                    });

                    btn_query_result.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            String url = "http://app.example/App.php/Index/gjsb_cx";

                            // Only the last character of the key is sent as gj_id, so the key must
                            // be non-empty. For example, the key "gj3" sends "3", and a two-digit
                            // ending such as "gj12" sends only "2".
                            String gj_id = key.substring(key.length() - 1);

                            RequestParams params = new RequestParams();

                            params.put("gj_id", gj_id);
                            // Both fields are trimmed before sending. An empty field is still
                            // posted, and the server's reply decides the outcome.
                            params.put("markname", et_brand_nanme.getText().toString().trim());
                            params.put("lxdh", et_user_phone.getText().toString().trim());

                            mAsyncHttpClient.post(getActivity(), url, params, new JsonHttpResponseHandler()
                            {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, JSONObject response)
                                {
                                    super.onSuccess(statusCode, headers, response);
                                    endFinish();
                                    if (!TextUtils.isEmpty(response.toString()))
                                    {
                                        mResultBean = new Gson().fromJson(response.toString(), ResultBean.class);
                                        Log.d("Tag", "mResultBean=======" + mResultBean.toString());
                                        // Result "1" shows the server's message and closes the
                                        // dialog. Any other result shows the message and keeps the
                                        // dialog open.
                                        if ("1".equals(mResultBean.getResult()))
                                        {
                                            Toast.makeText(getActivity(), mResultBean.getMessage(), Toast.LENGTH_SHORT).show();
                                            dialog.dismiss();
                                        } else
                                        {
                                            Toast.makeText(getActivity(), mResultBean.getMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                    } else
                                    {
                                        showErrorDialog(getActivity());
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse)
                                {
                                    super.onFailure(statusCode, headers, throwable, errorResponse);
                                    endFinish();
                                    showErrorDialog(getActivity());
                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
                                {
                                    super.onFailure(statusCode, headers, throwable, errorResponse);
                                    endFinish();
                                    showErrorDialog(getActivity());
                                }

                                @Override
                                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
                                {
                                    super.onFailure(statusCode, headers, responseString, throwable);
                                    endFinish();
                                    showTimeoutDialog(getActivity());
                                }
                            });
                        }
                    });

                    dialog.show();
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        });

        // 国际商标页面
        fragment_query_btn_internal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the progress dialog under the same null check as elsewhere, then loads the
                // international page after 200 ms. The page is also stored in url.
                if (mProgressDialog == null) {
                    mProgressDialog = new ProgressDialog(getActivity());
                    mProgressDialog.setMessage("加载中...");
                    mProgressDialog.show();
                }
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        url="http://app.example/App.php/Index/brand_gj";
                        mWebView.loadUrl(url);
                        endFinish();
                    }
                };

                handler.postDelayed(runnable, 200);
            }
        });

        // 国内查询
        fragment_query_btn_immediate.setOnClickListener(new View.OnClickListener() {
            // Checks login before the search text. A failure while reading the user id opens
            // LoginActivity, and an empty id string does nothing at all.
            @Override
            public void onClick(View v) {
                try {
                    if (!MyApplication.getInstance().getUser_2().getLists().getId().isEmpty()) {
                        if (TextUtils.isEmpty(et_input_search_name.getText().toString())) {
                            Toast.makeText(getActivity(), "查询内容不可为空额", Toast.LENGTH_SHORT).show();
                        } else {
                            // The search is not sent here. Opening the sliding menu lets the user
                            // pick a category, and the lv_menu listener below builds and loads the
                            // search URL.
                            slideMenu1.toggle();// 点击立即查询
                        }
                    }
                } catch (Exception e) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("tag",1);
                    getActivity().startActivityForResult(intent, 0);
                }


            }
        });


        // Checks the search text again, because the menu can be opened without using the search
        // button. It then checks the user id, and builds the result URL from the clicked
        // category's id 200 ms later.
        lv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                try {
                    if (TextUtils.isEmpty(et_input_search_name.getText().toString())) {
                        Toast.makeText(getActivity(), "查询内容不可为空额", Toast.LENGTH_SHORT).show();
                    }else
                    if(!MyApplication.getInstance().getUser_2().getLists().getId().isEmpty()) {
                    if (mProgressDialog == null) {
                        mProgressDialog = new ProgressDialog(getActivity());
                        mProgressDialog.setMessage("加载中...");
                        mProgressDialog.show();
                    }
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {

                            // The search text is trimmed and URI-encoded, searchtype comes from
                            // the spinner, and the page is fixed at 1. The category id is read
                            // through mIternationBrandBean when the runnable runs, so the menu
                            // response must have arrived by then.
                            url="http://app.example/App.php/Index/juheselect?uid="
                                    +MyApplication.getInstance().getUser_2().getLists().getId()
                                    +"&selectsb="+Uri.encode(et_input_search_name.getText().toString().trim())+"&searchtype="+searchtype
                                    +"&p=1&intcls="+mIternationBrandBean.getLists().get(position).getId();
                            mWebView.loadUrl(url);
                            // Closing the menu after loading puts the results back in view.
                            slideMenu1.close();
                            endFinish();
                        }
                    };

                    handler.postDelayed(runnable, 200);
                    }
                } catch (Exception e) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("tag",1);
                    getActivity().startActivityForResult(intent, 0);
                }
            }
        });

    }

    /**
     * Sets which area is visible from the server's is_show flag. With "1" the web area is shown;
     * with any other value the introduction is shown, filled with the first list entry's title and
     * contents if the list has one.
     */
    private void getMarkQueryIf() {

        String url = "http://app.example/App.php/Markreg/brand_whqy";

        mAsyncHttpClient.post(getContext(), url, null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                // A successful reply does not call endFinish, so this request neither opens nor
                // closes the progress dialog. Only its failure callbacks dismiss it.
                if (!TextUtils.isEmpty(response.toString())) {
                    isMarkQuery = new Gson().fromJson(response.toString(), IsMarkQuery.class);
                    Log.d("Tag", "isMarkQuery=======" + isMarkQuery.toString());
                    if ("1".equals(isMarkQuery.getResult())) {
                        if ("1".equals(isMarkQuery.getIs_show())) {
                            fragment1_ll_web.setVisibility(View.VISIBLE);
                            mark_jieshao.setVisibility(View.GONE);
                        } else {
                            fragment1_ll_web.setVisibility(View.GONE);
                            mark_jieshao.setVisibility(View.VISIBLE);
                            // A missing list or an entry that throws is ignored, and the
                            // introduction keeps its layout text.
                            try {
                                if (isMarkQuery.getLists().size() > 0) {

                                    mark_title.setText(isMarkQuery.getLists().get(0).getTitle());
                                    mark_content.setText(isMarkQuery.getLists().get(0).getContents());
                                }

                            } catch (Exception e) {
                            }
                        }
                    } else {
                        Toast.makeText(getContext(), isMarkQuery.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    showErrorDialog(getContext());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                endFinish();
                showErrorDialog(getContext());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                endFinish();
                showErrorDialog(getContext());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                endFinish();
                showTimeoutDialog(getContext());
            }
        });
    }


    /**
     * Dismisses the dialog without clearing the field, so later null checks still see the old
     * instance.
     */
    private void endFinish() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    // 判断某个 View 是否显示在屏幕上
    private boolean isInScreen(View view) {
        // 判断是否可见
        // 屏幕宽高
        Point p = new Point();
        // The rectangle starts as the screen size, but getLocalVisibleRect overwrites it with the
        // view's own visible area. The result is true when any part of the view is visible.
        getActivity().getWindowManager().getDefaultDisplay().getSize(p);
        int width = p.x;
        int height = p.y;
        Rect rect = new Rect(0, 0, width, height);
        return view.getLocalVisibleRect(rect);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Pausing the WebView and its timers stops page scripts and timers while the fragment is
        // in the background. pauseTimers affects every WebView in the process, which is why
        // onResume must call resumeTimers.
        mWebView.onPause();

        mWebView.pauseTimers();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        System.out.println("===========================首页 onResume url = " + mWebView.getUrl());
        mWebView.resumeTimers();
        mWebView.onResume();
    }

    /**
     * Each time the screen becomes visible, it reloads either the URL saved in TaskSuccessInfo or
     * the default search page, and puts the saved query text back into the search box.
     */
    @Override
    protected void onUserVisible() {
        if (mProgressDialog == null)
        {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage("加载中...");
            mProgressDialog.show();
        }
        if (TextUtils.isEmpty(TaskSuccessInfo.getInstance().getQueryurl())) {
            url = "http://app.example/App.php/Markreg/brand_cx";
        } else {
            url = TaskSuccessInfo.getInstance().getQueryurl();
        }
        // A null WebView skips the reload, while url has already been updated for the next load.
        if (mWebView != null) {
            et_input_search_name.setText(TaskSuccessInfo.getInstance().getQueryContent());
            mWebView.loadUrl(url);
            endFinish();
        }
        System.out.println("===========================首页onUserVisible = ");

    }

    //使用数组形式操作
    class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {

        /**
         * The saved query text is put back into the box on each selection, and any exception from
         * TaskSuccessInfo is ignored.
         */
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position,
                                   long id) {
            try{
                et_input_search_name.setText(TaskSuccessInfo.getInstance().getQueryContent());
            }catch (Exception e){

            }
            // The hint follows the chosen type's name. The code stored is one more than the
            // position, for example position 1 gives "2".
            et_input_search_name.setHint("请输入"+searchTypeNames[position]);

            searchtype=position+1+"";
        }
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
