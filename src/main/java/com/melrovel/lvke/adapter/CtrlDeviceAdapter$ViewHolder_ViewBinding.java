/*
 * Binds a command row's name text and icon image into the holder's fields. unbind clears them and
 * throws if it is called twice.
 */
package com.melrovel.lvke.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrovel.lvke.R;

public class CtrlDeviceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CtrlDeviceAdapter.ViewHolder target;

  public CtrlDeviceAdapter$ViewHolder_ViewBinding(CtrlDeviceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // iv_img must be an ImageView and tv_name a TextView in the row layout, or binding throws.
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    CtrlDeviceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mIvImg = null;
  }
}
