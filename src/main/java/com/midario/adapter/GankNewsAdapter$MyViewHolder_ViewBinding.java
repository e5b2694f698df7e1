/*
 * Binds the three optional views of a GankNewsAdapter row holder by id, and unbind clears them
 * again. findOptionalViewAsType leaves a field null when its id is absent instead of throwing,
 * which matches the @Nullable fields. unbind may run only once; a second call throws because
 * target is already cleared.
 */
package com.midario.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midario.R;

public class GankNewsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private GankNewsAdapter.MyViewHolder target;

  @UiThread
  public GankNewsAdapter$MyViewHolder_ViewBinding(GankNewsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findOptionalViewAsType(source, R.id.tv_type_sbzr, "field 'title'", TextView.class);
    target.subtitle = Utils.findOptionalViewAsType(source, R.id.tv_price_sbzr, "field 'subtitle'", TextView.class);
    target.image = Utils.findOptionalViewAsType(source, R.id.iv_logo_sbzr, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GankNewsAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means the binding stops referencing the holder, and any
    // later unbind call fails fast.
    this.target = null;

    target.title = null;
    target.subtitle = null;
    target.image = null;
  }
}
