/*
 * Shows transfer market items as rows with category, price and logo. It keeps the list it was
 * given and reports its size and positions to the ListView. In getView it reuses a recycled row or
 * inflates item_sbzr, then fills the three views. The wildcard list type lets both sale and buy
 * lists be passed in.
 */
package com.midario.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.midario.R;
import com.midario.bean.SBZhuanRangBean;

import java.util.List;

/**
 * 商标转让
 */
public class SBZRListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    private List<? extends SBZhuanRangBean.Lists> list;

    public SBZRListAdapter(Context context, List<? extends SBZhuanRangBean.Lists> list) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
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
        // The position serves as the id, so an id is tied to where a row sits, not to which item
        // it holds.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row is filled again below, so every view must be set on each call to
            // avoid showing stale data.
            convertView = mInflater.inflate(R.layout.item_sbzr, null);
        }
        SBZhuanRangBean.Lists item = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_type_sbzr)).setText(item.getSb_cate());
        ((TextView) convertView.findViewById(R.id.tv_price_sbzr)).setText(item.getPrices());
        // The logo field holds a path, and it is joined to a fixed host to form the image address
        // that Glide loads.
        Glide.with(context).load("http://shop.example" + item.getLogo()).crossFade()
                .into((ImageView) convertView.findViewById(R.id.iv_logo_sbzr));
        return convertView;
    }
}
