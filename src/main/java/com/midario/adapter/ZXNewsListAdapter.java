/*
 * Shows a list of ZXNewsBean.Lists items as rows with a picture, a title, a description and a
 * read-more area. getView recycles rows through a ViewHolder stored in the row's tag, fills the
 * text, loads the picture with Glide, and attaches a click listener that opens
 * ProductDetailsWebViewActivity at a detail address built from the item id. setData swaps the
 * backing list and triggers a redraw; the listener reads the list at click time, so it uses
 * whatever list is current then.
 */
package com.midario.adapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.loopj.android.http.AsyncHttpClient;
import com.midario.R;
import com.midario.bean.ZXNewsBean;
import com.midario.webview.ProductDetailsWebViewActivity;

import java.util.List;

/**
 * 适配器
 */

public class ZXNewsListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    private List<ZXNewsBean.Lists> list;

    public AsyncHttpClient mAsyncHttpClient;
    public ProgressDialog mProgressDialog;
    /**
     * Static, so one dialog reference is shared by every instance.
     */
    public static AlertDialog mAlertDialog;

    private ZXNewsBean mZXNewsBean;

    public ZXNewsListAdapter(Context context, List<ZXNewsBean.Lists> list) {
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

        return position;
    }

    /**
     * Keeps the new list by reference, not a copy; notifyDataSetChanged makes the widget call
     * getCount and getView again.
     */
    public void setData(List<ZXNewsBean.Lists> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_zx_news, null);
            mHolder = new ViewHolder();
            mHolder.iv_zx_news_icon = (ImageView) convertView.findViewById(R.id.iv_zx_news_icon);
            mHolder.tv_zx_news_title = (TextView) convertView.findViewById(R.id.tv_zx_news_title);
            mHolder.tv_zx_news_content = (TextView) convertView.findViewById(R.id.tv_zx_news_content);
            mHolder.ll_zx_news_readMore = (LinearLayout) convertView.findViewById(R.id.ll_zx_news_readMore);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        // The picture path from the item is appended to a fixed server address; Glide replaces any
        // earlier request on the recycled image view.
        Glide.with(context)
                .load("http://app-server.example" + list.get(position).getPic())
                .crossFade()
                .into(mHolder.iv_zx_news_icon);
        mHolder.tv_zx_news_title.setText(list.get(position).getTitle());
        mHolder.tv_zx_news_content.setText(list.get(position).getMs());


        // A new listener is set on every bind and replaces the recycled row's old one, so a click
        // always acts on the position bound last.
        mHolder.ll_zx_news_readMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String url = "http://app-server.example/App.php/Markreg/new_detail";
                Intent intent = new Intent(context, ProductDetailsWebViewActivity.class);
                intent.putExtra("title", "新闻资讯");
                // The detail address is the fixed path followed by /id/ and the item's id, and the
                // activity reads it from the url extra along with the fixed title.
                intent.putExtra("url", url +"/id/"+list.get(position).getId());
                context.startActivity(intent);

            }
        });

        return convertView;
    }

    /**
     * Dismisses mProgressDialog only when it has been set; the field starts null, so nothing
     * happens until a caller assigns a dialog.
     */
    private void endFinish() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }

    }

    static class ViewHolder {
        ImageView iv_zx_news_icon;
        TextView tv_zx_news_title;
        TextView tv_zx_news_content;
        LinearLayout ll_zx_news_readMore;
    }

}
