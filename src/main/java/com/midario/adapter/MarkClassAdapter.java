/*
 * Lists trademark class names. The owner swaps lists through setHideList, setOpenList and
 * setRealList, which also set the isHide/isOpen mode. When a HideOrShowCallBack is present at bind
 * time, clicking the last row calls hide in open mode or open in hide mode. In the mode set by
 * setRealList, that click does nothing. Rows bound before the callback is set get no listener
 * until they are bound again.
 */
package com.midario.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midario.R;
import com.midario.bean.IternationBrandBean;

import java.util.List;

public class MarkClassAdapter extends RecyclerView.Adapter<MarkClassAdapter.MarkClassViewHolder> {
	private Context context;
	private List<IternationBrandBean.Lists> list;
	private LayoutInflater mInflater;
	private HideOrShowCallBack hideOrShowCallBack;
	private boolean isHide;
	private boolean isOpen;

	public MarkClassAdapter(Context context, List<IternationBrandBean.Lists> list) {
		this.context = context;
		this.list = list;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public MarkClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflating against the parent with attachToRoot false keeps the root's layout params
		// without adding the view twice.
		View v = LayoutInflater.from(context).inflate(R.layout.item_markclass, parent, false);
		return new MarkClassViewHolder(v);
	}

	@Override
	public void onBindViewHolder(MarkClassViewHolder holder, final int position) {
		holder.tv_mark_class.setText(list.get(position).getFlname());
		if (hideOrShowCallBack != null) {
			holder.tv_mark_class.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The position captured at bind time is compared with the list size at click
					// time; with 5 items, only position 4 reacts.
					if (position == list.size() - 1) {
						if (isOpen) {
							hideOrShowCallBack.hide();
						} else if (isHide) {
							hideOrShowCallBack.open();
						}
					}
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		return list == null ? 0 : list.size();
	}

	class MarkClassViewHolder extends RecyclerView.ViewHolder {
		TextView tv_mark_class;

		public MarkClassViewHolder(View itemView) {
			super(itemView);
			// The item layout's root must itself be a TextView, or this cast throws.
			tv_mark_class = (TextView) itemView;
		}
	}

	/**
	 * 隐藏list数据
	 */
	public void setHideList(List<IternationBrandBean.Lists> list) {
		this.list = list;
		notifyDataSetChanged();
		// The flags are read only inside click listeners, so setting them after the notify call is
		// enough.
		isHide = true;
		isOpen = false;
	}

	/**
	 * 显示所有数据
	 */
	public void setOpenList(List<IternationBrandBean.Lists> list) {
		this.list = list;
		isOpen = true;
		isHide = false;
		notifyDataSetChanged();
	}

	/**
	 * 设置数据
	 */
	public void setRealList(List<IternationBrandBean.Lists> list) {
		this.list = list;
		notifyDataSetChanged();
		isHide = false;
		isOpen = false;
	}

	/**
	 * 清除数据
	 */
	public void clearData() {
		if (list != null) {
			// Empties the shared list in place, which also empties the caller's list; a null list
			// is skipped.
			list.clear();
			notifyDataSetChanged();
		}
	}

	public void setHideOrShowCallBack(HideOrShowCallBack hideOrShowCallBack) {
		this.hideOrShowCallBack = hideOrShowCallBack;
	}

	/**
	 * Implemented by the owner, which is expected to supply the shorter or the full list back
	 * through setHideList or setOpenList.
	 */
	public interface HideOrShowCallBack {
		void hide();

		void open();
	}
}
