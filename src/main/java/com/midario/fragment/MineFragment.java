/*
 * Shows the signed-in user's personal center: name, phone, avatar and four counts, plus entry rows
 * that each open another screen. Views are looked up and wired once in initLayout during initView,
 * and a single onClick routes every tap by view id. Each onResume calls getData, which posts the
 * stored user id to the user-center endpoint. On a result of "1" it parses the reply into
 * mUserCenterBean and fills the views. Failures and other results end in a dialog or toast, and
 * each callback first closes the progress dialog through endFinish.
 */
package com.midario.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.midario.R;
import com.midario.activity.CaseManageActivity;
import com.midario.activity.CopyrightManageActivity;
import com.midario.activity.LeaveMessageActivity;
import com.midario.activity.MarkManageActivity;
import com.midario.activity.MineCollectionActivity;
import com.midario.activity.PatentManageActivity;
import com.midario.activity.ShopMineActivity;
import com.midario.app.AppManager;
import com.midario.app.MyApplication;
import com.midario.bean.UserCenterBean;
import com.midario.global.Constant;
import com.midario.instance.TaskSuccessInfo;
import com.midario.view.CircleImageView;
import com.midario.view.titlebar.BGATitlebar;
import com.midario.webview.MyWebActivity;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fragment itself is the click listener for the avatar and every entry row, so adding a row
 * means registering it in initLayout and adding its id to the switch in onClick.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {


    private BGATitlebar mTitlebar;
    private CircleImageView img_head;
    private TextView tv_username;
    private TextView tv_phone;
    private LinearLayout ll_mark;
    private TextView tv_mark;
    private LinearLayout ll_copyright;
    private TextView tv_copyright;
    private LinearLayout ll_patent;
    private TextView tv_patent;
    private LinearLayout ll_planning;
    private LinearLayout ll_msg;
    private LinearLayout ll_collect;
    private LinearLayout fragment_mine_ll_case;
    private TextView fragment_mine_tv_case;
    /**
     * Last parsed user-center reply; it is replaced on each successful request and read only
     * inside the success callback.
     */
    private UserCenterBean mUserCenterBean;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // initLayout looks up its views by id, so the layout is set first.
        setContentView(R.layout.fragment_mine);
        initLayout();
    }

    /**
     * Left empty because listeners are attached in initLayout, which initView calls.
     */
    @Override
    protected void setListener() {

    }

    /**
     * Empty; loading happens in onResume instead, so the data is fetched again each time the
     * fragment resumes rather than once.
     */
    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    private void initLayout() {
        mTitlebar = (BGATitlebar) getViewById(R.id.mTitleBar);
        mTitlebar.setTitleText("个人中心");
        // The title bar's right-hand control opens the same shop screen as tapping the avatar.
        mTitlebar.setDelegate(new BGATitlebar.BGATitlebarDelegate() {
            @Override
            public void onClickRightCtv() {
                super.onClickRightCtv();
                AppManager.getAppManager().startFragmentNextActivity(getActivity(), ShopMineActivity.class);
            }
        });
        tv_username = (TextView) getViewById(R.id.fragment_mine_tv_username);
        tv_phone = (TextView) getViewById(R.id.fragment_mine_tv_phone);

        img_head = (CircleImageView) getViewById(R.id.fragment_mine_img_head);
        img_head.setOnClickListener(this);
        ll_mark = (LinearLayout) getViewById(R.id.fragment_mine_ll_mark);
        tv_mark = (TextView) getViewById(R.id.fragment_mine_tv_marknum);
        fragment_mine_ll_case = (LinearLayout) getViewById(R.id.fragment_mine_ll_case);
        fragment_mine_tv_case = (TextView) getViewById(R.id.fragment_mine_tv_case);
        ll_copyright = (LinearLayout) getViewById(R.id.fragment_mine_ll_copyright);
        tv_copyright = (TextView) getViewById(R.id.fragment_mine_tv_copyrightnum);
        ll_patent = (LinearLayout) getViewById(R.id.fragment_mine_ll_patent);
        tv_patent = (TextView) getViewById(R.id.fragment_mine_tv_patentnum);

        ll_mark.setOnClickListener(this);
        fragment_mine_ll_case.setOnClickListener(this);
        ll_copyright.setOnClickListener(this);
        ll_patent.setOnClickListener(this);

        ll_planning = (LinearLayout) getViewById(R.id.fragment_mine_ll_planning);
        ll_planning.setOnClickListener(this);
        ll_msg = (LinearLayout) getViewById(R.id.fragment_mine_ll_message);
        ll_msg.setOnClickListener(this);
        ll_collect = (LinearLayout) getViewById(R.id.fragment_mine_ll_collection);
        ll_collect.setOnClickListener(this);

    }

    /**
     * Visibility changes trigger no reload here; within this class only onResume does.
     */
    @Override
    protected void onUserVisible() {
    }


    @Override
    public void onClick(View v) {
        // Routes by view id; an id that has no case falls through to the default branch and does
        // nothing.
        switch (v.getId()) {
            case R.id.fragment_mine_img_head:
                // 我的店铺
                AppManager.getAppManager().startFragmentNextActivity(getActivity(), ShopMineActivity.class);
                break;
            case R.id.fragment_mine_ll_mark:
                // 我的商标
                AppManager.getAppManager().startFragmentNextActivity(getActivity(), MarkManageActivity.class);
                break;
            case R.id.fragment_mine_ll_copyright:
                // 我的版权
                AppManager.getAppManager().startFragmentNextActivity(getActivity(), CopyrightManageActivity.class);
                break;
            case R.id.fragment_mine_ll_patent:
                // 我的专利
                AppManager.getAppManager().startFragmentNextActivity(getActivity(), PatentManageActivity.class);
                break;
            case R.id.fragment_mine_ll_planning:
                // 行业推荐规划
                Intent intent = new Intent(getActivity(), MyWebActivity.class);
                intent.putExtra("title", "行业推荐规划");
                intent.putExtra("url", Constant.MIDARIO_USER_USER_HY_GH_TJ);
                startActivityForResult(intent, 0);
                break;
            case R.id.fragment_mine_ll_message:
                // 我的留言
                AppManager.getAppManager().startFragmentNextActivity(getActivity(), LeaveMessageActivity.class);
                break;
            case R.id.fragment_mine_ll_collection:
                // 收藏
                AppManager.getAppManager().startFragmentNextActivity(getActivity(), MineCollectionActivity.class);
                break;
            case R.id.fragment_mine_ll_case:
                // 案件管理
                AppManager.getAppManager().startFragmentNextActivity(getActivity(), CaseManageActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here refreshes the counts and profile data whenever the user comes back from
        // any screen opened by this fragment.
        getData();
    }

    private void getData(){
        // The dialog is created and shown only while the field is null; endFinish dismisses it but
        // never clears it, so later reloads run without a visible progress dialog.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage("加载中...");
            mProgressDialog.show();
        }
        try {
            RequestParams params = new RequestParams();
            // The request needs the stored user's id; any exception while reading it or sending
            // the request lands in the catch below.
            params.put("uid", MyApplication.getInstance().getUser_2().getLists().getId());
            String strUrl = Constant.MIDARIO_USER_USER_CENTER;
            mAsyncHttpClient.post(getActivity(), strUrl, params,
                    new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            super.onSuccess(statusCode, headers, response);
                            // Dismissed before parsing, so the dialog closes even when the reply
                            // carries an error result.
                            endFinish();
                            if (!TextUtils.isEmpty(response.toString())) {
                                mUserCenterBean = new Gson()
                                        .fromJson(response.toString(),
                                                UserCenterBean.class);
                                Log.d("Tag","mUserCenterBean======="+mUserCenterBean.toString());
                                // Only a result of "1" counts as success; any other value shows
                                // the server's message as a short toast and leaves the views
                                // unchanged.
                                if ("1".equals(mUserCenterBean.getResult())) {
                                    // 各种信息赋值
                                    tv_mark.setText(mUserCenterBean.getZccount());
                                    fragment_mine_tv_case.setText(mUserCenterBean.getZycount());
                                    tv_copyright.setText(mUserCenterBean.getBqcount());
                                    tv_patent.setText(mUserCenterBean.getZlcount());
                                    // An empty or null user name shows the placeholder text
                                    // instead; the phone number below has no such fallback.
                                    if(TextUtils.isEmpty(mUserCenterBean.getLists().getUser_name())){
                                        tv_username.setText("未设置");
                                    }else{
                                        tv_username.setText(mUserCenterBean.getLists().getUser_name());
                                    }
                                    tv_phone.setText(mUserCenterBean.getLists().getUser_tel());
                                    // An empty or null picture path shows the bundled default head
                                    // image. Otherwise the path is joined to BASE_URL_PRE: for
                                    // example, a pic of "/p/a.jpg" loads the prefix followed
                                    // directly by "/p/a.jpg".
                                    if(TextUtils.isEmpty(mUserCenterBean.getLists().getPic())){
                                        img_head.setImageResource(R.drawable.icon_default_head);
                                    }else{
                                        // The full picture address is stored in the
                                        // TaskSuccessInfo instance before Glide loads it,
                                        // center-cropped with a cross-fade, into the round head
                                        // view.
                                        TaskSuccessInfo.getInstance().setPhotoPic(Constant.BASE_URL_PRE + mUserCenterBean.getLists().getPic());
                                        Glide.with(getActivity()).
                                                load(Constant.BASE_URL_PRE + mUserCenterBean.getLists().getPic()).
                                                centerCrop().crossFade().into(img_head);
                                    }
                                } else {
                                    Toast.makeText(getActivity(),
                                            mUserCenterBean.getMessage(),
                                            Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // Reached when the reply's text is empty; a generic error dialog
                                // is shown and the views are not filled.
                                showErrorDialog(getActivity());
                            }
                        }

                        // The two failure overloads that receive JSON bodies both show the generic
                        // error dialog, while the string-body overload below shows a timeout
                        // dialog instead.
                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              Throwable throwable, JSONArray errorResponse) {
                            super.onFailure(statusCode, headers, throwable, errorResponse);
                            endFinish();
                            showErrorDialog(getActivity());
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              Throwable throwable, JSONObject errorResponse) {
                            super.onFailure(statusCode, headers, throwable, errorResponse);
                            endFinish();
                            showErrorDialog(getActivity());
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              String responseString, Throwable throwable) {
                            super.onFailure(statusCode, headers, responseString, throwable);
                            endFinish();
                            showTimeoutDialog(getActivity());
                        }
                    });

        } catch (Exception e) {
            // An exception here only closes the dialog; no message is shown and the views keep
            // their previous values.
            endFinish();
        }
    }
    /**
     * Checks for null so it can run from every callback and from the catch block, whether or not a
     * dialog was ever created.
     */
    private void endFinish() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }
}
