/*
 * Base fragment that builds its view through three hooks and tells subclasses when it becomes
 * visible. onCreateView calls initView, setListener and processLogic in that order, then
 * onUserVisible if the fragment is already marked visible. Later, setUserVisibleHint calls
 * onUserVisible each time the fragment turns visible once the view exists. initView must call
 * setContentView, since getViewById and the returned view both read mContentView.
 */
package com.midario.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.loopj.android.http.AsyncHttpClient;
import com.midario.app.BaseActivity;

/**
 * 基类Fragment
 */
public abstract class BaseFragment extends Fragment {

    protected String TAG = getClass().getSimpleName();
    protected AsyncHttpClient mAsyncHttpClient = BaseActivity.newHttpClient();
    protected ProgressDialog mProgressDialog;
    /**
     * Null until setContentView runs, and onCreateView returns it as it stands.
     */
    private View mContentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView(savedInstanceState);
        setListener();
        processLogic(savedInstanceState);
        // This covers a fragment that was already visible before its view was built, so its first
        // onUserVisible is not missed.
        if (getUserVisibleHint()) {
            onUserVisible();
        }
        return mContentView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The view check skips hints that arrive before onCreateView, so onUserVisible runs only
        // with a built view.
        if (isVisibleToUser && mContentView != null) {
            onUserVisible();
        }
    }

    protected void setContentView(int layoutResID) {
        // Inflated with no parent, so the root's layout params are dropped and onCreateView's
        // container goes unused.
        mContentView = LayoutInflater.from(getActivity()).inflate(layoutResID, null);
    }

    protected View getViewById(int id) {
        return mContentView.findViewById(id);
    }

    protected void showErrorDialog(Context context) {
        BaseActivity.showErrorDialog(context);
    }

    protected void showTimeoutDialog(Context context) {
        BaseActivity.showTimeoutDialog(context);
    }

    protected void loadFinish() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void setListener();

    protected abstract void processLogic(Bundle savedInstanceState);

    /**
     * 界面对用户可见时调用
     */
    protected abstract void onUserVisible();
}
