/*
 * Puts the row views of one appointment list item into the holder's fields, and later clears them
 * again. The constructor looks up each view by id under the given row view and stores it, with its
 * type, in the matching holder field. unbind nulls those same fields. The constructor must run
 * first, and unbind may run only once, because the first call clears the holder reference.
 */
package com.melrovel.lvke.lslaser;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrovel.lvke.R;
import com.melrovel.lvke.webview.SwitchButton;
import com.melrovel.lvke.widget.RegularTextView;

public class LSLaserAppointmentAdapter$LaserAppointmentViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set in the constructor and cleared by unbind, which also uses
   * it to detect a second call.
   */
  private LSLaserAppointmentAdapter.LaserAppointmentViewHolder target;

  public LSLaserAppointmentAdapter$LaserAppointmentViewHolder_ViewBinding(
      LSLaserAppointmentAdapter.LaserAppointmentViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent under source or the
    // view has another type, so the row layout must contain all ten ids.
    target.tvAppointName = Utils.findRequiredViewAsType(source, R.id.tv_appoint_name, "field 'tvAppointName'", RegularTextView.class);
    target.tvAppointTime = Utils.findRequiredViewAsType(source, R.id.tv_appoint_time, "field 'tvAppointTime'", RegularTextView.class);
    target.tvAppointWeek = Utils.findRequiredViewAsType(source, R.id.tv_appoint_week, "field 'tvAppointWeek'", RegularTextView.class);
    target.appointSwitchIcon = Utils.findRequiredViewAsType(source, R.id.appoint_switch_icon, "field 'appointSwitchIcon'", SwitchButton.class);
    target.layTime = Utils.findRequiredViewAsType(source, R.id.lay_time, "field 'layTime'", LinearLayout.class);
    target.tvAppointCleanMode = Utils.findRequiredViewAsType(source, R.id.tv_appoint_clean_mode, "field 'tvAppointCleanMode'", RegularTextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", LinearLayout.class);
    target.tvAppointNotUse = Utils.findRequiredViewAsType(source, R.id.tv_appoint_not_use, "field 'tvAppointNotUse'", RegularTextView.class);
    target.tvAmOrPm = Utils.findRequiredViewAsType(source, R.id.tv_am_or_pms, "field 'tvAmOrPm'", RegularTextView.class);
  }

  @Override
  public void unbind() {
    LSLaserAppointmentAdapter.LaserAppointmentViewHolder target = this.target;
    // A second call finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
