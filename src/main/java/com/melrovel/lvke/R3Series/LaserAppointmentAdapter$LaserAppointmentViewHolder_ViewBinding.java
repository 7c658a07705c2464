/*
 * Binds the ten widgets of one appointment list row into the view holder's fields, and clears them
 * again on unbind. ButterKnife.bind(this, itemView) in the holder's constructor builds one of
 * these with the row view as the source. The adapter adds click and switch listeners right after
 * the holder is created, so these fields must already be set at that point. unbind can succeed
 * only once, because the target reference is cleared first.
 */
package com.melrovel.lvke.R3Series;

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
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the named class, and the
    // message names the field.
    target.tvAppointName = Utils.findRequiredViewAsType(source, R.id.tv_appoint_name, "field 'tvAppointName'", RegularTextView.class);
    target.tvAppointTime = Utils.findRequiredViewAsType(source, R.id.tv_appoint_time, "field 'tvAppointTime'", RegularTextView.class);
    target.tvAppointWeek = Utils.findRequiredViewAsType(source, R.id.tv_appoint_week, "field 'tvAppointWeek'", RegularTextView.class);
    target.appointSwitchIcon = Utils.findRequiredViewAsType(source, R.id.appoint_switch_icon, "field 'appointSwitchIcon'", SwitchButton.class);
    target.layTime = Utils.findRequiredViewAsType(source, R.id.lay_time, "field 'layTime'", LinearLayout.class);
    target.tvAppointCleanMode = Utils.findRequiredViewAsType(source, R.id.tv_appoint_clean_mode, "field 'tvAppointCleanMode'", RegularTextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", LinearLayout.class);
    target.tvAppointNotUse = Utils.findRequiredViewAsType(source, R.id.tv_appoint_not_use, "field 'tvAppointNotUse'", RegularTextView.class);
    // The field name and the id differ, and only the id tv_am_or_pms is looked up, so the row
    // layout must contain that exact id.
    target.tvAmOrPm = Utils.findRequiredViewAsType(source, R.id.tv_am_or_pms, "field 'tvAmOrPm'", RegularTextView.class);
  }

  @Override
  public void unbind() {
    LaserAppointmentAdapter.LaserAppointmentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes a repeated unbind throw instead of nulling
    // fields twice.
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
