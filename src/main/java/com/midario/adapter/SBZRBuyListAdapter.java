/*
 * Lists buy requests with the same rows as the sale list, since Lists1 extends Lists.
 */
package com.midario.adapter;

import android.content.Context;

import com.midario.bean.SBZhuanRangBean;

import java.util.List;

/**
 * 商标转让 求购
 */
public class SBZRBuyListAdapter extends SBZRListAdapter {

    public SBZRBuyListAdapter(Context context, List<SBZhuanRangBean.Lists1> list) {
        super(context, list);
    }
}
