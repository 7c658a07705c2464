/*
 * Binds the question text view of a help row into the holder and nulls it on unbind; a second
 * unbind throws.
 */
package com.melrovel.lvke.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrovel.lvke.R;

public class HelpDeviceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HelpDeviceAdapter.ViewHolder target;

  public HelpDeviceAdapter$ViewHolder_ViewBinding(HelpDeviceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // tv_name must be a TextView in the row layout, or the constructor throws.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  public void unbind() {
    HelpDeviceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
  }
}
