/*
 * Fills the ten view fields of the appointment row holder from the row's view, and clears them
 * again on unbind. Each lookup uses Butter Knife's findRequiredViewAsType, which throws if the id
 * is missing from the layout or holds a view of another type. The quoted field name is used only
 * in that error message. ButterKnife.bind in the holder's constructor finds this class by its name
 * and creates it.
 */
package com.melrovel.lvke.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrovel.lvke.R;
import com.melrovel.lvke.webview.SwitchButton;
import com.melrovel.lvke.widget.RegularTextView;

public class LaserAppointmentAdapter$LaserAppointmentViewHolder_ViewBinding implements Unbinder {
  private LaserAppointmentAdapter.LaserAppointmentViewHolder target;

  public LaserAppointmentAdapter$LaserAppointmentViewHolder_ViewBinding(
      LaserAppointmentAdapter.LaserAppointmentViewHolder target, View source) {
    // The target is kept so that unbind can null the same holder's fields later.
    this.target = target;

    target.tvAppointName = Utils.findRequiredViewAsType(source, R.id.tv_appoint_name, "field 'tvAppointName'", RegularTextView.class);
    target.tvAppointTime = Utils.findRequiredViewAsType(source, R.id.tv_appoint_time, "field 'tvAppointTime'", RegularTextView.class);
    target.tvAppointWeek = Utils.findRequiredViewAsType(source, R.id.tv_appoint_week, "field 'tvAppointWeek'", RegularTextView.class);
    target.appointSwitchIcon = Utils.findRequiredViewAsType(source, R.id.appoint_switch_icon, "field 'appointSwitchIcon'", SwitchButton.class);
    target.layTime = Utils.findRequiredViewAsType(source, R.id.lay_time, "field 'layTime'", LinearLayout.class);
    target.tvAppointCleanMode = Utils.findRequiredViewAsType(source, R.id.tv_appoint_clean_mode, "field 'tvAppointCleanMode'", RegularTextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", LinearLayout.class);
    target.tvAppointNotUse = Utils.findRequiredViewAsType(source, R.id.tv_appoint_not_use, "field 'tvAppointNotUse'", RegularTextView.class);
    // tvAmOrPm is looked up under the id tv_am_or_pms, the same id named in the holder's @BindView
    // annotation.
    target.tvAmOrPm = Utils.findRequiredViewAsType(source, R.id.tv_am_or_pms, "field 'tvAmOrPm'", RegularTextView.class);
  }

  @Override
  public void unbind() {
    LaserAppointmentAdapter.LaserAppointmentViewHolder target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the holder once
    // unbinding starts.
    this.target = null;

    target.tvAppointName = null;
    target.tvAppointTime = null;
    target.tvAppointWeek = null;
    target.appointSwitchIcon = null;
    target.layTime = null;
    target.tvAppointCleanMode = null;
    target.content = null;
    target.right = null;
    target.tvAppointNotUse = null;
    target.tvAmOrPm = null;
  }
}
