/*
 * Shows a list of FristBean.News items as rows with a month line, a day line and the news title.
 * The list widget sizes the list through getCount and asks getView for each visible row; rows are
 * recycled through a ViewHolder stored in the row's tag so their text views are looked up once.
 * The constructor keeps the given list by reference and no setter exists, so the contents change
 * only through that same list.
 */
package com.midario.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midario.R;
import com.midario.bean.FristBean;
import com.midario.utils.images.DateUtil;

import java.util.List;

/**
 * 适配器
 */

public class XWZXListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    private List<FristBean.News> list;

    public XWZXListAdapter(Context context, List<FristBean.News> list) {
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

        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if (convertView == null) {
            // With a null parent, layout parameters on the layout's root are not applied against
            // the list.
            convertView = mInflater.inflate(R.layout.item_xwzx, null);
            mHolder = new ViewHolder();
            mHolder.tv_news_date = (TextView) convertView.findViewById(R.id.tv_news_date);
            mHolder.tv_news_days = (TextView) convertView.findViewById(R.id.tv_news_days);
            mHolder.tv_news_content = (TextView) convertView.findViewById(R.id.tv_news_content);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        // The same timestamp is formatted twice, with yyyy-MM for the date line and dd for the day
        // line, so one item fills both fields, e.g. a month heading above the day number.
        String date = DateUtil.timeStamp2Date(list.get(position).getTimes(),
                "yyyy-MM");

        String days = DateUtil.timeStamp2Date(list.get(position).getTimes(),
                "dd");

        mHolder.tv_news_date.setText(date);
        mHolder.tv_news_days.setText(days);
        // The title is the only text shown for the news item.
        mHolder.tv_news_content.setText(list.get(position).getTitle());

        return convertView;
    }

    static class ViewHolder {
        TextView tv_news_date;
        TextView tv_news_days;
        TextView tv_news_content;
    }

}
