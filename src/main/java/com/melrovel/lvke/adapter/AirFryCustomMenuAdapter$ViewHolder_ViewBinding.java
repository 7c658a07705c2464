/*
 * Butter Knife binding for AirFryCustomMenuAdapter.ViewHolder. The constructor finds the name
 * TextView by id and stores it in the holder, throwing if it is missing; unbind clears it and
 * throws if called a second time.
 */
package com.melrovel.lvke.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrovel.lvke.R;

public class AirFryCustomMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AirFryCustomMenuAdapter.ViewHolder target;

  public AirFryCustomMenuAdapter$ViewHolder_ViewBinding(AirFryCustomMenuAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  public void unbind() {
    AirFryCustomMenuAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
  }
}
