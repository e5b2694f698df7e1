/*
 * Binds a RefreshLoadMoreRecycleAdapter row holder: three optional views that stay null if absent,
 * and ll_mine_sale, which is required. findRequiredViewAsType throws when that id is missing from
 * the row, so the layout must contain it. unbind nulls all four fields and may run only once; a
 * second call throws.
 */
package com.midario.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midario.R;

public class RefreshLoadMoreRecycleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RefreshLoadMoreRecycleAdapter.ViewHolder target;

  @UiThread
  public RefreshLoadMoreRecycleAdapter$ViewHolder_ViewBinding(
      RefreshLoadMoreRecycleAdapter.ViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findOptionalViewAsType(source, R.id.tv_type_sbzr, "field 'title'", TextView.class);
    target.subtitle = Utils.findOptionalViewAsType(source, R.id.tv_price_sbzr, "field 'subtitle'", TextView.class);
    target.image = Utils.findOptionalViewAsType(source, R.id.iv_logo_sbzr, "field 'image'", ImageView.class);
    target.ll_mine_sale = Utils.findRequiredViewAsType(source, R.id.ll_mine_sale, "field 'll_mine_sale'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefreshLoadMoreRecycleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind fail at the null check above.
    this.target = null;

    target.title = null;
    target.subtitle = null;
    target.image = null;
    target.ll_mine_sale = null;
  }
}
