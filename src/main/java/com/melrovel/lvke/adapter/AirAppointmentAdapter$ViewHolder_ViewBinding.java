/*
 * Butter Knife binding for AirAppointmentAdapter.ViewHolder. The constructor finds seven views in
 * the row by id and assigns them to the holder, failing if one is missing or has the wrong type,
 * and unbind sets them back to null.
 */
package com.melrovel.lvke.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrovel.lvke.R;
import com.melrovel.lvke.webview.SwitchButton;

public class AirAppointmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AirAppointmentAdapter.ViewHolder target;

  public AirAppointmentAdapter$ViewHolder_ViewBinding(AirAppointmentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    // The switch is the app's own webview.SwitchButton, not a library one.
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.switch_icon, "field 'mSwitch'", SwitchButton.class);
    target.mTvAM = Utils.findRequiredViewAsType(source, R.id.tv_am, "field 'mTvAM'", TextView.class);
    target.tvMode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tvMode'", TextView.class);
    // The row's right layout becomes the delete target and the content layout the item click
    // target, as used by AirAppointmentAdapter's listeners.
    target.mDeleteLayout = Utils.findRequiredViewAsType(source, R.id.right, "field 'mDeleteLayout'", LinearLayout.class);
    target.mItemLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'mItemLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AirAppointmentAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTime = null;
    target.mTvDate = null;
    target.mSwitch = null;
    target.mTvAM = null;
    target.tvMode = null;
    target.mDeleteLayout = null;
    target.mItemLayout = null;
  }
}
