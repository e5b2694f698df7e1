/*
 * Builds the rows of a list widget from a list of SBManagerBean.Lists records, one row per
 * element. The framework calls getCount, getItem and getItemId to size and address the list, then
 * getView for each visible position. setData swaps the whole backing list and makes the widget
 * redraw. Rows are recycled: a newly inflated row stores a ViewHolder as its tag, and a reused row
 * reads it back, so its five text views are looked up only once per row.
 */
package com.midario.adapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.midario.R;
import com.midario.bean.CollectBean;
import com.midario.bean.SBManagerBean;
import com.midario.utils.images.DateUtil;

import java.util.List;

/**
 * 适配器
 */

public class SBManagerAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    private List<SBManagerBean.Lists> list;

    public AsyncHttpClient mAsyncHttpClient;
    public ProgressDialog mProgressDialog;
    /**
     * Static, so one dialog reference is shared by every instance of this adapter.
     */
    public static AlertDialog mAlertDialog;

    private CollectBean mCollectBean;

    /**
     * The list is kept by reference, not copied, and must not be null because getCount calls size
     * on it.
     */
    public SBManagerAdapter(Context context, List<SBManagerBean.Lists> list) {
        this.context = context;
        mAsyncHttpClient = new AsyncHttpClient();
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

        // The position doubles as the id, so ids follow positions and change when the list is
        // replaced or reordered.
        return position;
    }

    /**
     * Replaces the reference rather than copying; notifyDataSetChanged makes the widget query
     * getCount and getView again against the new list.
     */
    public void setData(List<SBManagerBean.Lists> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        // A null convertView means no recycled row is available, so a row is inflated and its
        // views are cached in a new holder.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_sb_manager, null);
            mHolder = new ViewHolder();
            mHolder.item_tv_goods_name = (TextView) convertView.findViewById(R.id.item_tv_goods_name);
            mHolder.item_tv_phone = (TextView) convertView.findViewById(R.id.item_tv_phone);
            mHolder.item_tv_type = (TextView) convertView.findViewById(R.id.item_tv_type);
            mHolder.item_tv_apply_date = (TextView) convertView.findViewById(R.id.item_tv_apply_date);
            mHolder.item_tv_state = (TextView) convertView.findViewById(R.id.item_tv_state);

            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        mHolder.item_tv_goods_name.setText(list.get(position).getMarkname());
        mHolder.item_tv_phone.setText(list.get(position).getLx_phone());
        mHolder.item_tv_type.setText(list.get(position).getHyname());

        // The record's add time goes through DateUtil with the year-month-day pattern, so the row
        // shows only the day, not the time.
        String time = DateUtil.timeStamp2Date(list.get(position).getAddtime(),
                "yyyy-MM-dd");
        mHolder.item_tv_apply_date.setText(time);
        mHolder.item_tv_state.setText(list.get(position).getState());
        return convertView;
    }

    static class ViewHolder {
        TextView item_tv_goods_name;
        TextView item_tv_phone;
        TextView item_tv_type;
        TextView item_tv_apply_date;
        TextView item_tv_state;
    }

}
