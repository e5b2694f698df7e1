/*
 * Renders SBZhuanRangBean.Lists rows on top of SingleAdapter, supplying the layout id, the holder
 * factory and onBind, and using the inherited mContext. onBind shows category, price and logo, and
 * makes the sale area open the transfer detail page with the logged-in user's id. onDataChanged
 * answers with a full redraw.
 */
package com.midario.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.midario.R;
import com.midario.app.MyApplication;
import com.midario.bean.SBZhuanRangBean;
import com.midario.webview.ProductDetailsWebViewActivity;
import com.midario.welcome.LoginActivity;

public class RefreshLoadMoreRecycleAdapter extends
        SingleAdapter<SBZhuanRangBean.Lists, RefreshLoadMoreRecycleAdapter.ViewHolder> {

    public RefreshLoadMoreRecycleAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_sbzr;
    }

    @Override
    protected void onBind(ViewHolder holder, final SBZhuanRangBean.Lists datum, final int position) {
        holder.title.setText(datum.getSb_cate());
        holder.subtitle.setText(datum.getPrices());
        Glide.with(mContext)
                .load("http://shop.example" +datum.getLogo())
                .crossFade()
                .into(holder.image);
        // The listener captures this bind's datum, so a tap always opens the entry that was shown
        // when the row was bound.
        holder.ll_mine_sale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // An empty user id does nothing. If reading the id throws anywhere along the
                    // chain, the catch opens LoginActivity with tag 0 instead.
                    if (!TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getLists().getId())) {
                        String url = "http://shop.example/App.php/Markreg/result_detail";
                        Intent page = new Intent(mContext,
                                ProductDetailsWebViewActivity.class);
                        page.putExtra("title", "商标转让详情");
                        // The address has the form base/id/<entry id>/uid/<user id>; for example,
                        // entry 35 and user 7 give .../result_detail/id/35/uid/7.
                        page.putExtra("url", url + "/id/" + datum.getId()
                                + "/uid/"
                                + MyApplication.getInstance().getUser_2().getLists().getId());
                        mContext.startActivity(page);
                    }
                } catch (Exception e) {
                    Intent page = new Intent(mContext,
                            LoginActivity.class);
                    page.putExtra("tag", 0);
                    mContext.startActivity(page);
                }
            }
        });
    }

    /**
     * Redraws every row rather than only the changed range.
     */
    @Override
    public void onDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    protected ViewHolder createNewViewHolder(View view) {
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        @BindView(R.id.tv_type_sbzr)
        TextView title;
        @Nullable
        @BindView(R.id.tv_price_sbzr)
        TextView subtitle;
        @Nullable
        @BindView(R.id.iv_logo_sbzr)
        ImageView image;
        /**
         * This field is not optional, unlike the three above, so binding fails if the layout lacks
         * this id.
         */
        @BindView(R.id.ll_mine_sale)
        LinearLayout ll_mine_sale;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
