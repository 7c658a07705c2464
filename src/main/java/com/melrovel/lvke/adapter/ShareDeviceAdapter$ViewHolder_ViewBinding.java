/*
 * Binds a ShareDeviceAdapter.ViewHolder to the share_device_item layout as ButterKnife's generated
 * binder. The constructor finds each required view by id and assigns it to the holder field.
 * unbind nulls those fields, and a second unbind throws IllegalStateException.
 */
package com.melrovel.lvke.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrovel.lvke.R;

public class ShareDeviceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShareDeviceAdapter.ViewHolder target;

  public ShareDeviceAdapter$ViewHolder_ViewBinding(ShareDeviceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'mIvUser'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareDeviceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvUser = null;
    target.mTvName = null;
    target.mTvPhone = null;
  }
}
