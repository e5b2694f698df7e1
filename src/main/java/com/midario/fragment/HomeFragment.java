/*
 * Drives the home screen: it binds the layout's entry tiles, search bar, banner and lists, then
 * fills them from three JSON requests to the mark-service endpoints, each parsed with Gson.
 * initView binds the views and asks once whether the class query block may show. Each onResume
 * reloads the category list for the sliding menu and the home payload of banners, transfer items
 * and news. Taps open activities, open LoginActivity when the user id chain cannot be read, or
 * store a query URL in TaskSuccessInfo and have MainActivity switch its pager page. The spinner's
 * searchtype and the categories in mIternationBrandBean are shared state that the category click
 * handler reads later.
 */
package com.midario.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.midario.MainActivity;
import com.midario.R;
import com.midario.activity.AboutUsActivity;
import com.midario.activity.ArgueCaseActivity;
import com.midario.activity.GSRegisterActivity;
import com.midario.activity.MarkTransferActivity;
import com.midario.activity.ZXNewsActivity;
import com.midario.adapter.MenuAdapter;
import com.midario.adapter.SBZRListAdapter;
import com.midario.adapter.XWZXListAdapter;
import com.midario.app.AppManager;
import com.midario.app.MyApplication;
import com.midario.bean.FristBean;
import com.midario.bean.IsMarkQuery;
import com.midario.bean.IternationBrandBean;
import com.midario.instance.TaskSuccessInfo;
import com.midario.view.DisableScrollViewpager;
import com.midario.view.MyGridView;
import com.midario.view.MyListView;
import com.midario.view.SlidingMenu;
import com.midario.view.banner.BannerView;
import com.midario.webview.ProductDetailsWebViewActivity;
import com.midario.welcome.LoginActivity;
import com.midario.widget.IFragmentJump;

import cz.msebera.android.httpclient.Header;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Des:首页
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Entry tiles on the home screen; ll_class starts hidden in initLayout and only the visibility
     * answer can reveal it.
     */
    private LinearLayout ll_mregist, ll_transfer, ll_cases, ll_cregist, ll_papply, ll_bregist, ll_interalmark, ll_aboutus, ll_class;
    private ListView lv_menu;
    private MyGridView mGridView;
    private MyListView mListView;
    private SlidingMenu slideMenu1;
    private XWZXListAdapter mXWZXListAdapter;
    private SBZRListAdapter mSBZRListAdapter;
    private MenuAdapter menuAdapter;
    private BannerView mBanner;
    private List<View> viewList;
    /**
     * Relative banner picture paths; cleared and refilled on every home load, so repeated resumes
     * do not stack duplicates.
     */
    private List<String> imgs = new ArrayList<>();
    private FristBean mFristBean;
    /**
     * Last visibility answer; stays null until the first getMarkQueryIf success, and getData reads
     * it.
     */
    private IsMarkQuery isMarkQuery;
    /**
     * Latest category response; the lv_menu click reads its list by row position, so it must be
     * the same list that was handed to menuAdapter.
     */
    private IternationBrandBean mIternationBrandBean;
    private Button fragment_query_btn_immediate;
    private Button fragment_query_btn_internal;
    private Spinner spinner;
    private EditText et_input_search_name;
    private TextView tv_newsmore, tv_transmore;

    private ArrayAdapter<String> adapter;
    /**
     * Spinner labels; a label's index plus one is the searchtype code sent to the query, so
     * reordering the array changes which code each label sends.
     */
    private static final String[] SEARCH_TYPE_NAMES = {"商标名", "申请人",
            "注册号"};
    /**
     * Starts at "1", the code for the first spinner entry, so a query made before any selection
     * matches the default label.
     */
    private String searchtype = "1";

    /**
     * These lists back the adapters; the grid and news click handlers index the same lists in
     * mFristBean by row position.
     */
    private List<FristBean.Sbzr> list_Sbzr;
    private List<FristBean.News> list_News;
    private List<IternationBrandBean.Lists> list_IternationBrandBean;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run before initLayout, because every getViewById there looks up views in this
        // layout.
        setContentView(R.layout.fragment_home);
        initLayout();
        // Runs once per view creation, while the category and home data reload on every resume.
        getMarkQueryIf();
    }

    /**
     * 判断是否显示商标查询
     */
    private void getMarkQueryIf() {
        String url = "http://mark-service.example/App.php/Markreg/brand_whqy";

        // Posts with no parameters; the answer only decides whether ll_class is shown.
        mAsyncHttpClient.post(getContext(), url, null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (!TextUtils.isEmpty(response.toString())) {
                    isMarkQuery = new Gson().fromJson(response.toString(), IsMarkQuery.class);
                    Log.d("Tag", "isMarkQuery=======" + isMarkQuery.toString());
                    // Only a result of "1" is acted on; an is_show of "1" reveals the class block,
                    // and any other value leaves it as initLayout or getData last set it.
                    if ("1".equals(isMarkQuery.getResult())) {
                        if ("1".equals(isMarkQuery.getIs_show())) {
                            ll_class.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A result other than "1" shows the server's message as a toast and
                        // changes no views.
                        Toast.makeText(getContext(), isMarkQuery.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    showErrorDialog(getContext());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // Dismisses any progress dialog before the error dialog, so the two are not
                // stacked.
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
                // The overload that receives a plain string body shows the timeout dialog, while
                // the JSON overloads show the error dialog.
                showTimeoutDialog(getContext());
            }
        });
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests are sent on every resume and may finish in either order; each success
        // dismisses the shared progress dialog, so the first one to return hides it.
        getMenuData();
        getData();
    }

    /**
     * 国际类别数据
     */
    private void getMenuData() {
        // A dialog is built and shown only while the field is null; endFinish dismisses it but
        // keeps the reference, so a later load in this file shows no new dialog.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage("加载中...");
            mProgressDialog.show();
        }
        RequestParams params = new RequestParams();
        String url = "http://mark-service.example/App.php/Index/qg_cates";

        mAsyncHttpClient.post(getActivity(), url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // Dismissed before parsing, so a parse failure below still leaves no dialog on
                // screen.
                endFinish();
                if (!TextUtils.isEmpty(response.toString())) {
                    mIternationBrandBean = new Gson().fromJson(response.toString(), IternationBrandBean.class);
                    Log.d("Tag", "mIternationBrandBean=======" + mIternationBrandBean.toString());
                    if ("1".equals(mIternationBrandBean.getResult())) {
                        // The menu shows only with a non-empty list; a null or empty list hides
                        // lv_menu instead of keeping old rows.
                        if (mIternationBrandBean.getLists() != null && mIternationBrandBean.getLists().size() != 0 && !"".equals(mIternationBrandBean.getLists())) {
                            lv_menu.setVisibility(View.VISIBLE);
                            list_IternationBrandBean = mIternationBrandBean.getLists();
                            // A new adapter is made on every load, replacing the one from the
                            // previous resume.
                            menuAdapter = new MenuAdapter(getContext(), list_IternationBrandBean);
                            lv_menu.setAdapter(menuAdapter);
                            menuAdapter.notifyDataSetChanged();
                        } else {
                            lv_menu.setVisibility(View.GONE);
                        }
                    } else {
                        Toast.makeText(getActivity(), mIternationBrandBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    showErrorDialog(getActivity());
                }
            }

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

    /**
     * 首页数据
     */
    private void getData() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage("加载中...");
            mProgressDialog.show();
        }
        RequestParams params = new RequestParams();
        // Posts to the bare App.php path, whose answer holds the banner, transfer and news lists
        // together.
        String url = "http://mark-service.example/App.php/";

        mAsyncHttpClient.post(getActivity(), url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                endFinish();
                if (!TextUtils.isEmpty(response.toString())) {
                    mFristBean = new Gson().fromJson(response.toString(), FristBean.class);
                    Log.d("Tag", "mFristBean=======" + mFristBean.toString());
                    if ("1".equals(mFristBean.getResult())) {
                        // isMarkQuery can still be null if this response arrives first; the
                        // exception is swallowed, ll_class keeps its current state, and
                        // getMarkQueryIf can still show it later.
                        try {
                            // Unlike getMarkQueryIf, this branch also hides the block when is_show
                            // is not "1", so each home reload re-applies the latest answer.
                            if ("1".equals(isMarkQuery.getIs_show())) {
                                ll_class.setVisibility(View.VISIBLE);
                            } else {
                                ll_class.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {

                        }
                        // Cleared first so a resume with, for example, 3 banners again yields 3
                        // paths and not 6.
                        imgs.clear();
                        for (int i = 0; i < mFristBean.getBannerinfo().size(); i++) {
                            imgs.add(mFristBean.getBannerinfo().get(i).getPic());
                        }
                        // The banner is rebuilt only when at least one picture exists; with none,
                        // the views from an earlier load stay in place.
                        if (imgs.size() > 0) {
                            Log.e("TAG", "size=====" + imgs.size());
                            getBanner();
                        }
                        // A missing or empty transfer list hides the grid; a non-empty one gets a
                        // new adapter over mFristBean's own list.
                        if (mFristBean.getSbzr() != null && mFristBean.getSbzr().size() != 0 && !"".equals(mFristBean.getSbzr())) {
                            mGridView.setVisibility(View.VISIBLE);
                            list_Sbzr = mFristBean.getSbzr();
                            mSBZRListAdapter = new SBZRListAdapter(getContext(), list_Sbzr);
                            mGridView.setAdapter(mSBZRListAdapter);
                            mSBZRListAdapter.notifyDataSetChanged();
                        } else {
                            mGridView.setVisibility(View.GONE);
                        }
                        // Same rule for news: an empty or missing list hides mListView.
                        if (mFristBean.getNews() != null && mFristBean.getNews().size() != 0 && !"".equals(mFristBean.getNews())) {
                            mListView.setVisibility(View.VISIBLE);
                            list_News = mFristBean.getNews();
                            mXWZXListAdapter = new XWZXListAdapter(getContext(), list_News);
                            mListView.setAdapter(mXWZXListAdapter);
                            mXWZXListAdapter.notifyDataSetChanged();
                        } else {
                            mListView.setVisibility(View.GONE);
                        }
                    } else {
                        Toast.makeText(getActivity(), mFristBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    showErrorDialog(getActivity());
                }
            }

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

    /**
     * Builds one full-size FrameLayout per picture path, each wrapping a center-cropped ImageView
     * that Glide fills, then hands the whole list to the banner view.
     */
    private void getBanner() {
        mBanner = (BannerView) getViewById(R.id.fragment_home_banner);

        viewList = new ArrayList<>();
        for (int i = 0; i < imgs.size(); i++) {
            FrameLayout frameLayout = new FrameLayout(getActivity());
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView imageView = new ImageView(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // The stored path is appended to the host exactly as it is, with no separator added
            // between them.
            Glide.with(getActivity()).load("http://mark-service.example" + imgs.get(i)).into(imageView);
            frameLayout.addView(imageView);
            viewList.add(frameLayout);
        }

        mBanner = (BannerView) getViewById(R.id.fragment_home_banner);

        // Looping starts only with two or more pictures; with exactly one, startLoop(false) keeps
        // that single page still.
        if (imgs.size() > 1) {
            mBanner.startLoop(true);
        } else {
            mBanner.startLoop(false);
        }
        // The view list is set after the loop mode, and each call replaces the previous list with
        // freshly built views.
        mBanner.setViewList(viewList);
    }

    // 首页
    private void initLayout() {
        // Hidden at bind time so the class block appears only once the visibility request answers
        // with is_show "1".
        ll_class = (LinearLayout) getViewById(R.id.ll_class);
        ll_class.setVisibility(View.GONE);
        ll_mregist = (LinearLayout) getViewById(R.id.fragment_home_ll_markregist);
        ll_mregist.setOnClickListener(this);
        ll_transfer = (LinearLayout) getViewById(R.id.fragment_home_ll_marktransfer);
        ll_transfer.setOnClickListener(this);
        ll_cases = (LinearLayout) getViewById(R.id.fragment_home_ll_disputecases);
        ll_cases.setOnClickListener(this);
        ll_cregist = (LinearLayout) getViewById(R.id.fragment_home_ll_copyrightregist);
        ll_cregist.setOnClickListener(this);
        ll_papply = (LinearLayout) getViewById(R.id.fragment_home_ll_patentapply);
        ll_papply.setOnClickListener(this);
        ll_bregist = (LinearLayout) getViewById(R.id.fragment_home_ll_businessregist);
        ll_bregist.setOnClickListener(this);
        ll_interalmark = (LinearLayout) getViewById(R.id.fragment_home_ll_internalmark);
        ll_interalmark.setOnClickListener(this);
        ll_aboutus = (LinearLayout) getViewById(R.id.fragment_home_ll_aboutus);
        ll_aboutus.setOnClickListener(this);
        tv_transmore = (TextView) getViewById(R.id.home_transfer_tv_more);
        tv_transmore.setOnClickListener(this);
        mGridView = (MyGridView) getViewById(R.id.mGridView);
        // Opening a transfer item needs a logged-in user, because the user id is part of the
        // detail URL.
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // If any link of the user chain is null, the exception lands in the catch and
                // opens LoginActivity; an empty id does nothing at all.
                try {
                    if (!TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getLists().getId())) {
                        String url = "http://mark-service.example/App.php/Markreg/result_detail";
                        //商标转让详情
                        Intent iWB = new Intent(getActivity(), ProductDetailsWebViewActivity.class);

                        iWB.putExtra("title", "商标转让详情");
                        // With item id 12 and user id 34 the page is result_detail/id/12/uid/34.
                        iWB.putExtra("url", (url + "/id/" + mFristBean.getSbzr().get(position).getId() + "/uid/" + MyApplication.getInstance().getUser_2().getLists().getId()));
                        // Started from the fragment, so any result goes to this fragment, while
                        // the login branch below starts from the activity, which receives that
                        // result.
                        startActivityForResult(iWB, 0);
                    }
                } catch (Exception e) {
                    Intent i = new Intent(getActivity(), LoginActivity.class);
                    i.putExtra("tag", 0);
                    getActivity().startActivityForResult(i, 0);
                }

            }
        });
        tv_newsmore = (TextView) getViewById(R.id.home_news_tv_more);
        tv_newsmore.setOnClickListener(this);
        mListView = (MyListView) getViewById(R.id.mListView);
        // News details need no login; the URL takes only the news item's id at the tapped row.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String url = "http://mark-service.example/App.php/Markreg/new_detail";
                //新闻资讯详情
                Intent iWB = new Intent(getActivity(), ProductDetailsWebViewActivity.class);

                iWB.putExtra("title", "新闻资讯");
                iWB.putExtra("url", (url + "/id/" + mFristBean.getNews().get(position).getId()));
                startActivityForResult(iWB, 0);
            }
        });
        et_input_search_name = (EditText) getViewById(R.id.et_input_search_name);
        spinner = (Spinner) getViewById(R.id.Spinner01);
        // The closed spinner uses the app's item layout, while the open list uses the platform's
        // dropdown item layout.
        adapter = new ArrayAdapter<String>(getActivity(), R.layout.item_simple_spinner, SEARCH_TYPE_NAMES);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new SpinnerSelectedListener());
        spinner.setVisibility(View.VISIBLE);
        fragment_query_btn_immediate = (Button) getViewById(R.id.fragment_query_btn_immediate);
        fragment_query_btn_internal = (Button) getViewById(R.id.fragment_query_btn_internal);
        slideMenu1 = (SlidingMenu) getViewById(R.id.slideMenu1);
        lv_menu = (ListView) getViewById(R.id.lv_menu);

        fragment_query_btn_internal.setOnClickListener(this);
        fragment_query_btn_immediate.setOnClickListener(this);

        // Runs the search after the user picks a category in the sliding menu that the immediate
        // search button opened.
        lv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // An empty query stops at a toast before any user check, so an empty query
                    // never sends the user to login.
                    if (TextUtils.isEmpty(et_input_search_name.getText().toString())) {
                        Toast.makeText(getActivity(), "查询内容不可为空额", Toast.LENGTH_SHORT).show();
                    } else {
                        if (!MyApplication.getInstance().getUser_2().getLists().getId().isEmpty()) {
                            // Each value is URL-encoded as UTF-8, searchtype is added raw, and p=1
                            // asks for the first page; for example uid 7, text "abc", spinner
                            // position 2 and category id 25 give
                            // juheselect?uid=7&selectsb=abc&searchtype=3&p=1&intcls=25.
                            String url = "http://mark-service.example/App.php/Index/juheselect" + "?uid=" + URLEncoder.encode(MyApplication.getInstance().getUser_2().getLists().getId(), "UTF-8") + "&selectsb=" + URLEncoder.encode(et_input_search_name.getText().toString().trim(), "UTF-8") + "&searchtype=" + searchtype + "&p=1&intcls=" + URLEncoder.encode(String.valueOf(mIternationBrandBean.getLists().get(position).getId()), "UTF-8");
                            if (url.length() > 0) {
                                TaskSuccessInfo.getInstance().setQueryurl(url);
                            }
                            // The raw, untrimmed text is stored, while the URL above carries the
                            // trimmed text.
                            TaskSuccessInfo.getInstance().setQueryContent(et_input_search_name.getText().toString());
                            MainActivity  mainActivity = (MainActivity) getActivity();
                            // The callback moves the pager to page 1 and closes the sliding menu;
                            // it is registered before forSkip is called.
                            mainActivity.setiFragmentJump(new IFragmentJump() {
                                @Override
                                public void setFragmentJump(DisableScrollViewpager mViewPager) {
                                    mViewPager.setCurrentItem(1);
                                    slideMenu1.close();
                                }
                            });
                            mainActivity.forSkip();
                        }
                    }
                } catch (Exception e) {
                    // Any exception here, a missing user chain or an encoding error, ends in the
                    // login screen, started through the activity.
                    Intent i = new Intent(getActivity(), LoginActivity.class);
                    i.putExtra("tag", 0);
                    getActivity().startActivityForResult(i, 0);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A shared intent for the cases that only set a class; the login branches replace it with
        // a LoginActivity intent.
        Intent i = new Intent();
        switch (v.getId()) {
            case R.id.fragment_home_ll_aboutus:
                AppManager.getAppManager().startFragmentNextActivity(getActivity(), AboutUsActivity.class);
                break;
            case R.id.fragment_home_ll_businessregist:
                i.setClass(getActivity(), GSRegisterActivity.class);
                startActivityForResult(i, 0);
                break;
            case R.id.fragment_home_ll_copyrightregist:
                try {
                    if (!MyApplication.getInstance().getUser_2().getLists().getId().isEmpty()) {
                        i.setClass(getActivity(), ArgueCaseActivity.class);
                        i.putExtra("selects","3");
                        startActivityForResult(i, 0);
                    }
                } catch (Exception e) {
                    i = new Intent(getActivity(), LoginActivity.class);
                    i.putExtra("tag", 0);
                    startActivityForResult(i, 0);
                }
                break;
            case R.id.fragment_home_ll_disputecases:
                try {
                    if (!MyApplication.getInstance().getUser_2().getLists().getId().isEmpty()) {
                        i.setClass(getActivity(), ArgueCaseActivity.class);
                        i.putExtra("selects","2");
                        startActivityForResult(i, 0);
                    }
                } catch (Exception e) {
                    i = new Intent(getActivity(), LoginActivity.class);
                    i.putExtra("tag", 0);
                    startActivityForResult(i, 0);
                }
                break;
            case R.id.fragment_home_ll_internalmark:
                try {
                    if (!MyApplication.getInstance().getUser_2().getLists().getId().isEmpty()) {
                        String url = "http://mark-service.example/App.php/Index/brand_gj";
                        //根据URL地址显示内容
                        if (url.length() > 0) {
                            // Stores the fixed brand_gj address in TaskSuccessInfo before the
                            // jump.
                            TaskSuccessInfo.getInstance().setQueryurl(url);
                        }
                        MainActivity mainActivity = (MainActivity) getActivity();
                        mainActivity.setiFragmentJump(new IFragmentJump() {
                            @Override
                            public void setFragmentJump(DisableScrollViewpager mViewPager) {
                                mViewPager.setCurrentItem(1);
                                slideMenu1.close();
                            }
                        });
                        mainActivity.forSkip();
                    }
                } catch (Exception e) {
                    i = new Intent(getActivity(), LoginActivity.class);
                    i.putExtra("tag", 0);
                    startActivityForResult(i, 0);
                }
                break;
            case R.id.fragment_home_ll_markregist:
                // Trademark registration needs no login check and moves the pager to page 2,
                // leaving the sliding menu untouched.
                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.setiFragmentJump(new IFragmentJump() {
                    @Override
                    public void setFragmentJump(DisableScrollViewpager mViewPager) {
                        mViewPager.setCurrentItem(2);
                    }
                });
                mainActivity.forSkip();
                break;
            case R.id.fragment_home_ll_marktransfer:
                AppManager.getAppManager().startFragmentNextActivity(getActivity(), MarkTransferActivity.class);
                break;
            case R.id.fragment_home_ll_patentapply:
                try {
                    if (!MyApplication.getInstance().getUser_2().getLists().getId().isEmpty()) {
                        i.setClass(getActivity(), ArgueCaseActivity.class);
                        i.putExtra("selects","1");
                        startActivityForResult(i, 0);
                    }
                } catch (Exception e) {
                    i = new Intent(getActivity(), LoginActivity.class);
                    i.putExtra("tag", 0);
                    startActivityForResult(i, 0);
                }
                break;
            case R.id.fragment_query_btn_immediate:
                try {
                    if (!MyApplication.getInstance().getUser_2().getLists().getId().isEmpty()) {
                        if (TextUtils.isEmpty(et_input_search_name.getText().toString())) {
                            Toast.makeText(getActivity(), "查询内容不可为空额", Toast.LENGTH_SHORT).show();
                        } else {
                            // Toggling the sliding menu lets the user pick a category; the query
                            // itself is sent from the lv_menu handler.
                            slideMenu1.toggle();
                        }
                    }
                } catch (Exception e) {
                    Intent i1 = new Intent(getActivity(), LoginActivity.class);
                    // This path passes tag 1, while the other login redirects pass 0, and it
                    // starts login through the activity.
                    i1.putExtra("tag", 1);
                    getActivity().startActivityForResult(i1, 0);
                }
                break;
            case R.id.fragment_query_btn_internal:
                // Performs the same jump as the internal mark tile but without the login check.
                TaskSuccessInfo.getInstance().setQueryurl("http://mark-service.example/App.php/Index/brand_gj");
                MainActivity mainActivity1 = (MainActivity) getActivity();
                mainActivity1.setiFragmentJump(new IFragmentJump() {
                    @Override
                    public void setFragmentJump(DisableScrollViewpager mViewPager) {
                        mViewPager.setCurrentItem(1);
                        slideMenu1.close();
                    }
                });
                mainActivity1.forSkip();
                break;
            case R.id.home_news_tv_more:
                i.setClass(getActivity(), ZXNewsActivity.class);
                // Opens the news list with a type extra of "3".
                i.putExtra("type", "3");
                startActivityForResult(i, 0);
                break;
            case R.id.home_transfer_tv_more:
                AppManager.getAppManager().startFragmentNextActivity(getActivity(), MarkTransferActivity.class);
                break;
        }
    }

    /**
     * Safe to call whether or not a dialog was ever built; the field keeps its reference after
     * dismiss.
     */
    private void endFinish() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }


    /**
     * 使用数组形式操作
     */
    class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {

        public void onItemSelected(AdapterView<?> parent, View view, int position,
                                   long id) {
            // The hint joins a fixed prefix with the chosen label, and the code is position plus
            // one, so position 2 gives searchtype "3".
            et_input_search_name.setHint("请输入" + SEARCH_TYPE_NAMES[position]);
            searchtype = position + 1 + "";
        }

        public void onNothingSelected(AdapterView<?> parent) {
        }
    }


    @Override
    protected void onUserVisible() {

    }
}
