/*
 * Butter Knife binding for AppointmentAdapter.ViewHolder. The constructor finds the time,
 * repeat-date, switch and AM/PM views by id and assigns them to the holder, throwing if a view is
 * missing or has another type, and unbind sets them back to null.
 */
package com.melrovel.lvke.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrovel.lvke.R;
import com.suke.widget.SwitchButton;

public class AppointmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AppointmentAdapter.ViewHolder target;

  public AppointmentAdapter$ViewHolder_ViewBinding(AppointmentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    // The switch here is the com.suke.widget SwitchButton, and the view in the layout must have
    // that type.
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.switch_icon, "field 'mSwitch'", SwitchButton.class);
    target.mTvAM = Utils.findRequiredViewAsType(source, R.id.tv_am, "field 'mTvAM'", TextView.class);
  }

  @Override
  public void unbind() {
    AppointmentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTime = null;
    target.mTvDate = null;
    target.mSwitch = null;
    target.mTvAM = null;
  }
}
