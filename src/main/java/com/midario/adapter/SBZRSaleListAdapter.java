/*
 * Lists sale offers with the shared transfer row layout, passing the list straight to the parent.
 */
package com.midario.adapter;

import android.content.Context;

import com.midario.bean.SBZhuanRangBean;

import java.util.List;

/**
 * 商标转让 出售
 */
public class SBZRSaleListAdapter extends SBZRListAdapter {

    public SBZRSaleListAdapter(Context context, List<SBZhuanRangBean.Lists> list) {
        super(context, list);
    }
}
