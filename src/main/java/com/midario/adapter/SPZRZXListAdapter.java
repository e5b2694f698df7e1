/*
 * Turns a list of SBZhuanRangBean.Newlists items into list rows that show a formatted date, a
 * title, a description and a picture. getView reuses recycled rows through a ViewHolder kept in
 * the row's tag, fills the three text views from the item at that position, and hands the picture
 * to Glide, which loads it asynchronously into the row's image view. The constructor keeps the
 * given list by reference and there is no setter, so new content means changing that same list and
 * notifying the adapter.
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
import com.midario.utils.images.DateUtil;

import java.util.List;

/**
 * 适配器
 */

public class SPZRZXListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    private List<SBZhuanRangBean.Newlists> list;

    public SPZRZXListAdapter(Context context, List<SBZhuanRangBean.Newlists> list) {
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

        // The position is used as the id, so an id only identifies a slot, not a particular item.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if (convertView == null) {
            // With a null parent the root's layout parameters from the layout file are not applied
            // against the list.
            convertView = mInflater.inflate(R.layout.item_sbzr_zx, null);
            mHolder = new ViewHolder();
            mHolder.tv_spzr_zx_title = (TextView) convertView.findViewById(R.id.tv_spzr_zx_title);
            mHolder.tv_spzr_zx_content = (TextView) convertView.findViewById(R.id.tv_spzr_zx_content);
            mHolder.tv_spzr_zx_time = (TextView) convertView.findViewById(R.id.tv_spzr_zx_time);
            mHolder.iv_spzr_icon = (ImageView) convertView.findViewById(R.id.iv_spzr_icon);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        // Only the date part of the item's time is shown, in year-month-day form.
        String date = DateUtil.timeStamp2Date(list.get(position).getTimes(),
                "yyyy-MM-dd");
        mHolder.tv_spzr_zx_time.setText(date);
        mHolder.tv_spzr_zx_title.setText(list.get(position).getTitle());
        mHolder.tv_spzr_zx_content.setText(list.get(position).getMs());

        // The item's picture path is appended to a fixed server address; Glide ties the request to
        // the image view, so loading into a recycled row replaces that view's earlier request.
        Glide.with(context)
                .load("http://app-server.example" + list.get(position).getPic())
                .crossFade()
                .into(mHolder.iv_spzr_icon);

        return convertView;
    }

    static class ViewHolder {
        TextView tv_spzr_zx_title;
        TextView tv_spzr_zx_content;
        TextView tv_spzr_zx_time;
        private ImageView iv_spzr_icon;
    }

}
