/*
 * Shows the trademark transfer screen: a row of category buttons, a grid of items offered for
 * sale, a grid of items wanted, and a news list, each filled from a JSON reply that Gson parses.
 * onCreate starts two independent POSTs. getMenuData fills the category adapter, and getData fills
 * the two grids and the news list. Tapping a category stores its position in pos and calls getData
 * again, which sends that category's id. Grid and news taps open a web view page. The two image
 * buttons open form dialogs whose fields are posted to the server.
 */
package com.midario.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.midario.HideOrShowCallBack;
import com.midario.R;
import com.midario.adapter.SBZRBuyListAdapter;
import com.midario.adapter.SBZRSaleListAdapter;
import com.midario.adapter.SPZRZXListAdapter;
import com.midario.app.AppManager;
import com.midario.app.BaseActivity;
import com.midario.app.MyApplication;
import com.midario.bean.IternationBrandBean;
import com.midario.bean.ResultBean;
import com.midario.bean.SBZhuanRangBean;
import com.midario.view.MyGridView;
import com.midario.view.MyListView;
import com.midario.view.titlebar.BGATitlebar;
import com.midario.webview.ProductDetailsWebViewActivity;
import com.midario.welcome.LoginActivity;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registers itself as the click listener for the two "more" links and the two image buttons, so
 * every such tap ends up in onClick below.
 */
public class MarkTransferActivity extends BaseActivity {
    /**
     * Holds this activity. The anonymous handlers use it for dialogs, toasts and intents, and the
     * inner adapter uses it to inflate its items.
     */
    Context context;

    private BGATitlebar mTitlebar;
    private MyGridView mGridView_chushou;
    private MyGridView mGridView_buy;
    private MyListView mListView_news;
    private ImageView iv_sale,iv_buy;
    private TextView tv_sale_more,tv_buy_more;

    /**
     * Holds the most recent reply to either form dialog's submit. The sell and buy handlers both
     * overwrite it.
     */
    private ResultBean mResultBean;

    private IternationBrandBean mIternationBrandBean;
    /**
     * Holds the category list after the first and last server entries are removed. Adapter
     * positions in both the collapsed and the expanded lists line up with this list, so getData
     * can use pos as an index into it.
     */
    private List<IternationBrandBean.Lists> list_IternationBrandBean;
    /**
     * Holds the first three categories plus an extra "查看更多" entry. It is built only when more than
     * four categories remain.
     */
    List<IternationBrandBean.Lists> markClassHideList;
    /**
     * Holds every trimmed category plus a trailing "收起" entry, which the adapter shows when
     * expanded.
     */
    List<IternationBrandBean.Lists> markClassOpenList;
    /**
     * Holds the latest listings reply. The item click listeners index into its getLists, getLists1
     * and getNewlists, which are the same lists the grids and news adapter were built from.
     */
    private SBZhuanRangBean mSBZhuanRangBean;

    private List<SBZhuanRangBean.Lists> list_sale;
    private List<SBZhuanRangBean.Lists1> list_buy;
    private List<SBZhuanRangBean.Newlists> list_News;

    private SBZRSaleListAdapter mSBZRSaleListAdapter;
    private SBZRBuyListAdapter mSBZRBuyListAdapter;
    private SPZRZXListAdapter mSPZRZXListAdapter;

    private RecyclerView mRecycler_mark_class;
    private LinearLayoutManager mManager;//布局管理器
    private MarkClassAdapter mMarkClassAdapter;


    /**
     * Sets up the views and listeners before the requests go out, because the response handlers
     * write straight into those views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent(this);
        setContentView(R.layout.activity_mark_transfer);

        context = this;

        initView();
        initListener();
        // Both requests are in flight at once. The listings request starts before any category is
        // known, so the first listings request carries no category id.
        getMenuData();
        getData();
    }

    private void initView() {
        mTitlebar = (BGATitlebar) findViewById(R.id.mTitleBar);
        mTitlebar.setTitleText("商标转让");
        // The left titlebar button hands the back action to AppManager.finishActivity().
        mTitlebar.setDelegate(new BGATitlebar.BGATitlebarDelegate() {
            @Override
            public void onClickLeftCtv() {
                super.onClickLeftCtv();
                AppManager.getAppManager().finishActivity();
            }
        });

        mGridView_chushou = (MyGridView) findViewById(R.id.mGridView_chushou);
        mGridView_buy = (MyGridView) findViewById(R.id.mGridView_buy);

        mListView_news = (MyListView) findViewById(R.id.mListView_news);

        iv_sale = (ImageView) findViewById(R.id.iv_sale);
        iv_buy = (ImageView) findViewById(R.id.iv_buy);
        tv_sale_more = (TextView) findViewById(R.id.tv_sale_more);
        tv_buy_more = (TextView) findViewById(R.id.tv_buy_more);

        mRecycler_mark_class = (RecyclerView) findViewById(R.id.mRecycler_mark_class);
        // Uses this linear layout only until the category reply arrives; after that getMenuData
        // replaces it with a three-column grid.
        mRecycler_mark_class.setLayoutManager(mManager = new LinearLayoutManager(this));

        tv_sale_more.setOnClickListener(this);
        tv_buy_more.setOnClickListener(this);
    }

    private void initListener() {
        // Opens the detail page for a sale item, but only when a logged-in user id is available.
        mGridView_chushou.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // If getUser_2 or getLists returns null, the chain throws and the catch below
                    // sends the user to login. If the id is present but empty, the tap does
                    // nothing.
                    if (!TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getLists().getId())) {
                        String url = "http://app.example/App.php/Markreg/result_detail";
                        Intent intent = new Intent(context, ProductDetailsWebViewActivity.class);
                        intent.putExtra("title", "商标转让详情");
                        // The page address is built from the base URL plus "/id/" and "/uid/"
                        // segments. For an item id 12 and a user id 7, the address ends in
                        // "result_detail/id/12/uid/7".
                        intent.putExtra("url", url + "/id/" + mSBZhuanRangBean.getLists().get(position).getId() + "/uid/" + MyApplication.getInstance().getUser_2().getLists().getId());
                        startActivityForResult(intent, 0);
                    }
                } catch (Exception e) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("tag", 0);//跳转到登录
                    startActivityForResult(intent, 0);
                }
            }
        });

        // Works the same way as the sale grid, but reads the item id from getLists1, the list that
        // backs this grid.
        mGridView_buy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if (!TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getLists().getId())) {
                        String url = "http://app.example/App.php/Markreg/result_detail";
                        Intent intent = new Intent(context, ProductDetailsWebViewActivity.class);
                        intent.putExtra("title", "商标转让详情");
                        intent.putExtra("url", url + "/id/" + mSBZhuanRangBean.getLists1().get(position).getId() + "/uid/" + MyApplication.getInstance().getUser_2().getLists().getId());
                        startActivityForResult(intent, 0);
                    }
                } catch (Exception e) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("tag", 0);//跳转到登录
                    startActivityForResult(intent, 0);
                }
            }
        });

        // News items need no login: the URL carries only the news id, taken from getNewlists at
        // the tapped position.
        mListView_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                String url = "http://app.example/App.php/Markreg/new_detail";
                Intent intent = new Intent(context, ProductDetailsWebViewActivity.class);
                intent.putExtra("title", "新闻资讯");
                intent.putExtra("url", url + "/id/" + mSBZhuanRangBean.getNewlists().get(position).getId());
                startActivityForResult(intent, 0);
            }
        });

        iv_sale.setOnClickListener(this);
        iv_buy.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Fetches the category list and sets up the category adapter. The adapter starts collapsed
     * when more than four categories remain, and otherwise shows them all.
     */
    private void getMenuData() {
        // Creates and shows the progress dialog only when none exists yet. Nothing in this class
        // sets it back to null, so later calls reuse the dismissed dialog and do not show it
        // again.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setMessage("加载中...");
            mProgressDialog.show();
        }
        RequestParams params = new RequestParams();
        String url = "http://app.example/App.php/Index/qg_cates";
        mAsyncHttpClient.post(context, url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // Dismisses the shared progress dialog. Because getData may have skipped creating
                // its own dialog, whichever of the two first replies arrives first closes it.
                endFinish();
                if (!TextUtils.isEmpty(response.toString())) {
                    mIternationBrandBean = new Gson().fromJson(response.toString(), IternationBrandBean.class);
                    Log.d("Tag", "IternationBrandBean=========" + mIternationBrandBean.toString());

                    // Only the string "1" counts as success. Any other result shows the server's
                    // message as a toast and leaves the category list unchanged.
                    if ("1".equals(mIternationBrandBean.getResult())) {
                        if (mIternationBrandBean.getLists() == null || mIternationBrandBean.getLists().size() == 0 || "".equals(mIternationBrandBean.getLists())) {
                            mRecycler_mark_class.setVisibility(View.GONE);
                        } else {
                            mRecycler_mark_class.setVisibility(View.VISIBLE);
                            list_IternationBrandBean = mIternationBrandBean.getLists();
                            // drop the first and the last entry of the server list
                            list_IternationBrandBean.remove(0);
                            list_IternationBrandBean.remove(list_IternationBrandBean.size() - 1);
                            // Example: the server sends 8 entries. After trimming, 6 remain, so
                            // the open list gets 6 plus "收起" (7 items) and the hide list gets the
                            // first 3 plus "查看更多" (4 items). With exactly 4 left, the else branch
                            // shows all 4 with no toggle entry.
                            if (list_IternationBrandBean.size() > 4) {
                                markClassHideList = new ArrayList<>();
                                markClassOpenList = new ArrayList<>();
                                for (int i = 0; i < list_IternationBrandBean.size(); i++) {//添加真实全部数据
                                    markClassOpenList.add(list_IternationBrandBean.get(i));
                                }
                                // Adds a "收起" entry with only its name set. In the open list it is
                                // always the last item, which is the position the adapter treats
                                // as the collapse button.
                                IternationBrandBean.Lists lists = new IternationBrandBean.Lists();
                                lists.setFlname("收起");
                                markClassOpenList.add(lists);//收起
                                for (int i = 0; i < 3; i++) {//添加部分显示数据
                                    markClassHideList.add(list_IternationBrandBean.get(i));
                                }
                                // Adds a "查看更多" entry as the last item of the hide list. The
                                // adapter checks its position, not its id, to decide that a tap
                                // should expand the list.
                                IternationBrandBean.Lists listss = new IternationBrandBean.Lists();
                                listss.setFlname("查看更多");//查看更多
                                listss.setId("0000");
                                markClassHideList.add(listss);
                                mMarkClassAdapter = new MarkClassAdapter(context, markClassHideList);
                                // Calls setHideList on top of the constructor argument so that
                                // isHide becomes true. Without that flag, the last item would be
                                // treated as an ordinary category.
                                mMarkClassAdapter.setHideList(markClassHideList);
                                Log.d("Tag", "markClassHideList=========" + markClassHideList.toString());
                            } else {
                                mMarkClassAdapter = new MarkClassAdapter(context, list_IternationBrandBean);
                                // Puts the adapter in the plain mode, with both flags false, so
                                // every tap, including the last one, selects a category.
                                mMarkClassAdapter.setRealList(list_IternationBrandBean);
                            }
                            Log.d("Tag", "list_IternationBrandBean=========" + list_IternationBrandBean.toString());

                            // Three columns: the collapsed list of 4 items shows as one full row
                            // plus a row holding only "查看更多".
                            mRecycler_mark_class.setLayoutManager(new GridLayoutManager(mContext, 3));
                            mRecycler_mark_class.setAdapter(mMarkClassAdapter);//设置适配器
                            mMarkClassAdapter.notifyDataSetChanged();

                            // The adapter attaches tap listeners only while a callback is set.
                            // Binding happens on a later layout pass, so this callback is in place
                            // before any item is bound. hide and open just swap the list the
                            // adapter shows.
                            mMarkClassAdapter.setHideOrShowCallBack(new HideOrShowCallBack() {
                                @Override
                                public void hide() {
                                    mMarkClassAdapter.setHideList(markClassHideList);
                                }

                                @Override
                                public void open() {
                                    mMarkClassAdapter.setOpenList(markClassOpenList);
                                }
                            });
                        }
                    } else {
                        Toast.makeText(context, mIternationBrandBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    showErrorDialog(context);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                endFinish();
                showErrorDialog(context);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                endFinish();
                showErrorDialog(context);
            }

            // This overload receives a reply body that could not be parsed as JSON, and it shows
            // the timeout dialog rather than the error dialog.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                endFinish();
                showTimeoutDialog(context);
            }
        });
    }

    /**
     * Holds the adapter position of the last tapped category; it starts at 0. getData reads it,
     * and the inner adapter writes it.
     */
    int pos;

    /**
     * Fetches the sale, wanted and news lists, filtered by the category at pos when categories are
     * loaded. It rebuilds each list's adapter from the reply, and replaces mSBZhuanRangBean, which
     * the click listeners read.
     */
    private void getData() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setMessage("加载中...");
            mProgressDialog.show();
        }
        RequestParams params = new RequestParams();
        // Before the categories arrive, list_IternationBrandBean is null, so get throws. The empty
        // catch then lets the request go out without hytypeid.
        try {
            params.put("hytypeid", list_IternationBrandBean.get(pos).getId());
        } catch (Exception e) {

        }

        String url = "http://app.example/App.php/Markreg/brand_zr";
        mAsyncHttpClient.post(context, url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                endFinish();
                if (!TextUtils.isEmpty(response.toString())) {
                    mSBZhuanRangBean = new Gson().fromJson(response.toString(), SBZhuanRangBean.class);
                    Log.d("Tag", "mSBZhuanRangBean=======" + mSBZhuanRangBean.toString());

                    // Each of the three lists is checked separately. An empty or missing list
                    // hides only its own view, and the other two are still filled.
                    if ("1".equals(mSBZhuanRangBean.getResult())) {
                        if (mSBZhuanRangBean.getLists() == null || mSBZhuanRangBean.getLists().size() == 0 || "".equals(mSBZhuanRangBean.getLists())) {
                            mGridView_chushou.setVisibility(View.GONE);
                        } else {
                            mGridView_chushou.setVisibility(View.VISIBLE);
                            list_sale = mSBZhuanRangBean.getLists();
                            mSBZRSaleListAdapter = new SBZRSaleListAdapter(context, list_sale);
                            mGridView_chushou.setAdapter(mSBZRSaleListAdapter);
                            mSBZRSaleListAdapter.notifyDataSetChanged();
                        }

                        if (mSBZhuanRangBean.getLists1() == null || mSBZhuanRangBean.getLists1().size() == 0 || "".equals(mSBZhuanRangBean.getLists1())) {
                            mGridView_buy.setVisibility(View.GONE);
                        } else {
                            mGridView_buy.setVisibility(View.VISIBLE);
                            list_buy = mSBZhuanRangBean.getLists1();
                            mSBZRBuyListAdapter = new SBZRBuyListAdapter(context, list_buy);
                            mGridView_buy.setAdapter(mSBZRBuyListAdapter);
                            mSBZRBuyListAdapter.notifyDataSetChanged();
                        }

                        if (mSBZhuanRangBean.getNewlists() == null || mSBZhuanRangBean.getNewlists().size() == 0 || "".equals(mSBZhuanRangBean.getNewlists())) {
                            mListView_news.setVisibility(View.GONE);
                        } else {
                            mListView_news.setVisibility(View.VISIBLE);
                            list_News = mSBZhuanRangBean.getNewlists();
                            mSPZRZXListAdapter = new SPZRZXListAdapter(context, list_News);
                            mListView_news.setAdapter(mSPZRZXListAdapter);
                            mSPZRZXListAdapter.notifyDataSetChanged();
                        }
                    } else {
                        Toast.makeText(context, mSBZhuanRangBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    showErrorDialog(context);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                endFinish();
                showErrorDialog(context);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                endFinish();
                showErrorDialog(context);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                endFinish();
                showTimeoutDialog(context);
            }
        });
    }

    /**
     * Only dismisses the dialog and keeps the object, which is why the null checks in getMenuData
     * and getData skip creating a new one.
     */
    private void endFinish() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Passes the click to BaseActivity first, then handles the four views registered in initView
     * and initListener. Each dialog is built fresh on every tap, so old field values are not kept.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_sale_more:
                Intent intent = new Intent();
                AppManager.getAppManager().startFragmentNextActivity(context, MineSaleActivity.class, intent);
                break;
            case R.id.tv_buy_more:
                Intent intent1 = new Intent();
                AppManager.getAppManager().startFragmentNextActivity(context, MineBuyActivity.class, intent1);
                break;
            case R.id.iv_sale:
                // Builds the sale form from sale_alert. The close icon and a successful submit are
                // the only places this code dismisses it.
                final AlertDialog dialog = new AlertDialog.Builder(context).create();
                View view = LayoutInflater.from(context).inflate(R.layout.sale_alert, null);
                dialog.setView(view);
                ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
                final EditText et_sbzr_sale_name = (EditText) view.findViewById(R.id.et_sbzr_sale_name);
                final EditText et_sbzr_sale_type = (EditText) view.findViewById(R.id.et_sbzr_sale_type);
                final EditText et_sbzr_sale_price = (EditText) view.findViewById(R.id.et_sbzr_sale_price);
                final EditText et_sbzr_sale_phone = (EditText) view.findViewById(R.id.et_sbzr_sale_phone);
                Button btn_sbzr_sale_submit = (Button) view.findViewById(R.id.btn_sbzr_sale_submit);

                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                // Posts the four trimmed field values exactly as typed; empty fields are sent as
                // empty strings. The call to endFinish in the handlers below only affects the
                // shared progress dialog, since this submit does not show one.
                btn_sbzr_sale_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = "http://app.example/App.php/Markreg/wycs";
                        RequestParams params = new RequestParams();
                        params.put("markname", et_sbzr_sale_name.getText().toString().trim());
                        params.put("cate_name", et_sbzr_sale_type.getText().toString().trim());
                        params.put("sale_price", et_sbzr_sale_price.getText().toString().trim());
                        params.put("lx_phone", et_sbzr_sale_phone.getText().toString().trim());
                        mAsyncHttpClient.post(context, url, params, new JsonHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                super.onSuccess(statusCode, headers, response);
                                endFinish();
                                if (!TextUtils.isEmpty(response.toString())) {
                                    mResultBean = new Gson().fromJson(response.toString(), ResultBean.class);
                                    Log.d("Tag", "mResultBean=======" + mResultBean.toString());
                                    // On "1" the form closes. On any other result the message is
                                    // shown and the form stays open, so the user can correct the
                                    // input and submit again.
                                    if ("1".equals(mResultBean.getResult())) {
                                        Toast.makeText(context, mResultBean.getMessage(), Toast.LENGTH_SHORT).show();
                                        dialog.dismiss();
                                    } else {
                                        Toast.makeText(context, mResultBean.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    showErrorDialog(context);
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                                super.onFailure(statusCode, headers, throwable, errorResponse);
                                endFinish();
                                showErrorDialog(context);
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                                super.onFailure(statusCode, headers, throwable, errorResponse);
                                endFinish();
                                showErrorDialog(context);
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                super.onFailure(statusCode, headers, responseString, throwable);
                                endFinish();
                                showTimeoutDialog(context);
                            }
                        });
                    }
                });
                dialog.show();
                break;
            // Builds the wanted form from buy_alert, which reuses the sale form's view ids. It has
            // no name field, so its request sends only cate_name, sale_price and lx_phone.
            case R.id.iv_buy:
                final AlertDialog dialog_buy = new AlertDialog.Builder(context).create();
                View view_buy = LayoutInflater.from(context).inflate(R.layout.buy_alert, null);
                dialog_buy.setView(view_buy);
                ImageView iv_close_buy = (ImageView) view_buy.findViewById(R.id.iv_close);
                final EditText et_sbzr_sale_type_buy = (EditText) view_buy.findViewById(R.id.et_sbzr_sale_type);
                final EditText et_sbzr_sale_price_buy = (EditText) view_buy.findViewById(R.id.et_sbzr_sale_price);
                final EditText et_sbzr_sale_phone_buy = (EditText) view_buy.findViewById(R.id.et_sbzr_sale_phone);
                Button btn_sbzr_sale_submit_buy = (Button) view_buy.findViewById(R.id.btn_sbzr_sale_submit);

                iv_close_buy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog_buy.dismiss();
                    }
                });

                btn_sbzr_sale_submit_buy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = "http://app.example/App.php/Markreg/wygm";
                        RequestParams params = new RequestParams();
                        params.put("cate_name", et_sbzr_sale_type_buy.getText().toString().trim());
                        params.put("sale_price", et_sbzr_sale_price_buy.getText().toString().trim());
                        params.put("lx_phone", et_sbzr_sale_phone_buy.getText().toString().trim());
                        mAsyncHttpClient.post(context, url, params, new JsonHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                super.onSuccess(statusCode, headers, response);
                                endFinish();
                                if (!TextUtils.isEmpty(response.toString())) {
                                    mResultBean = new Gson().fromJson(response.toString(), ResultBean.class);
                                    Log.d("Tag", "mResultBean=======" + mResultBean.toString());
                                    // Uses the same rule as the sale form: only "1" closes the
                                    // dialog, and other results leave it open with the server's
                                    // message shown.
                                    if ("1".equals(mResultBean.getResult())) {
                                        Toast.makeText(context, mResultBean.getMessage(), Toast.LENGTH_SHORT).show();
                                        dialog_buy.dismiss();
                                    } else {
                                        Toast.makeText(context, mResultBean.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    showErrorDialog(context);
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                                super.onFailure(statusCode, headers, throwable, errorResponse);
                                endFinish();
                                showErrorDialog(context);
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                                super.onFailure(statusCode, headers, throwable, errorResponse);
                                endFinish();
                                showErrorDialog(context);
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                super.onFailure(statusCode, headers, responseString, throwable);
                                endFinish();
                                showTimeoutDialog(context);
                            }
                        });
                    }
                });
                dialog_buy.show();
                break;
        }
    }

    /**
     * A non-static inner class, so its click handler can set the activity's pos and call getData
     * directly. It works in three modes: collapsed (isHide), expanded (isOpen), and plain, where
     * both flags are false.
     */
    class MarkClassAdapter extends RecyclerView.Adapter<MarkClassAdapter.MarkClassViewHolder> {

        private Context context;
        private List<IternationBrandBean.Lists> list;
        private HideOrShowCallBack hideOrShowCallBack;
        /**
         * isOpen and isHide are read only when an item is tapped, so setting them after
         * notifyDataSetChanged in the setters still takes effect.
         */
        private boolean isOpen;
        private boolean isHide;

        private LayoutInflater mInflater;//布局装载器对象

        public MarkClassAdapter(Context context, List<IternationBrandBean.Lists> list) {
            this.context = context;
            this.list = list;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public MarkClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_markclass, parent, false);
            return new MarkClassViewHolder(v);
        }

        /**
         * The position is fixed when the item is bound. Every list swap calls
         * notifyDataSetChanged, which rebinds each item, so the fixed value stays current.
         */
        @Override
        public void onBindViewHolder(MarkClassViewHolder holder, final int position) {
            holder.tv_mark_class.setText(list.get(position).getFlname());
            if (hideOrShowCallBack != null) {
                holder.tv_mark_class.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the last item in the collapsed or expanded mode toggles. For
                        // example, in the 4-item collapsed list, position 3 expands and positions
                        // 0 to 2 load their category.
                        if (position == list.size() - 1 && (isOpen || isHide)) {
                            if (isOpen) {
                                hideOrShowCallBack.hide();
                            } else if (isHide) {
                                hideOrShowCallBack.open();
                            }
                        } else {
                            // Collapsed positions 0 to 2 and expanded positions 0 to n-1 hold the
                            // same entries as list_IternationBrandBean at those indexes, so pos
                            // picks the right category id.
                            pos = position;
                            getData();
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Returns zero for a null list, so an adapter built with no list shows no items.
            return list == null ? 0 : list.size();
        }

        /**
         * Switches to the collapsed list and mode. The hide callback calls it to collapse again.
         */
        public void setHideList(List<IternationBrandBean.Lists> newList) {
            this.list = newList;
            notifyDataSetChanged();
            isHide = true;
            isOpen = false;
        }

        public void setOpenList(List<IternationBrandBean.Lists> openList) {
            this.list = openList;
            isOpen = true;
            isHide = false;
            notifyDataSetChanged();
        }

        public void setRealList(List<IternationBrandBean.Lists> realList) {
            this.list = realList;
            notifyDataSetChanged();
            isHide = false;
            isOpen = false;
        }

        /**
         * Empties the current list object in place. In plain mode that object is
         * list_IternationBrandBean itself, the list getData indexes with pos.
         */
        public void clearData() {
            if (list != null) {
                list.clear();
                notifyDataSetChanged();
            }
        }

        public void setHideOrShowCallBack(HideOrShowCallBack hideOrShowCallBack) {
            this.hideOrShowCallBack = hideOrShowCallBack;
        }

        class MarkClassViewHolder extends RecyclerView.ViewHolder {
            TextView tv_mark_class;

            public MarkClassViewHolder(View itemView) {
                super(itemView);
                // The item_markclass root view is cast directly to TextView, so that layout's root
                // must be a TextView.
                tv_mark_class = (TextView) itemView;
            }
        }
    }
}
