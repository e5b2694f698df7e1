/*
 * RecyclerView adapter that shows each SBZhuanRangBean.Lists entry's category, price and logo.
 * Views come from the ButterKnife binding done in the holder constructor. The list is kept by
 * reference and never copied, so changes the caller makes appear only after an outside notify
 * call.
 */
package com.midario.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.midario.R;
import com.midario.bean.SBZhuanRangBean;

import java.util.List;

public class GankNewsAdapter extends RecyclerView.Adapter<GankNewsAdapter.MyViewHolder> {
	private final Context mContext;
	private final List<SBZhuanRangBean.Lists> mListData;
	private boolean mIsFuli = false;

	public GankNewsAdapter(Context context,
						   List<SBZhuanRangBean.Lists> data) {
		mContext = context;
		mListData = data;
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflates with the application context and no parent, so the layout_ attributes on the
		// row's root element are not applied.
		Context context = parent.getContext().getApplicationContext();
		return new MyViewHolder(View.inflate(context, R.layout.item_sbzr, null));
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, final int position) {
		SBZhuanRangBean.Lists result = mListData.get(position);
		holder.title.setText(result.getSb_cate());
		holder.subtitle.setText(result.getPrices());
		// Glide is tied to the context passed in at construction, not to the context used for
		// inflation, and the logo path is appended to the fixed host.
		Glide.with(mContext)
				.load("http://shop.example" +result.getLogo())
				.crossFade()
				.into(holder.image);
	}

	@Override
	public int getItemCount() {
		return mListData.size();
	}

	class MyViewHolder extends RecyclerView.ViewHolder {
		@Nullable
		@BindView(R.id.tv_type_sbzr)
		TextView title;
		@Nullable
		@BindView(R.id.tv_price_sbzr)
		TextView subtitle;
		@Nullable
		@BindView(R.id.iv_logo_sbzr)
		ImageView image;

		MyViewHolder(View itemView) {
			super(itemView);
			// Fills the @BindView fields through the generated binding; fields marked optional
			// stay null if their id is missing from the row.
			ButterKnife.bind(this, itemView);
		}
	}
}
