/*
 * Binds the appointment settings screen's views to fields of the activity and routes clicks from
 * four row layouts to its single onViewClicked method. The constructor fills the fields from a
 * root view, keeps each clickable row in its own field, and installs a click listener on it.
 * unbind clears the activity's fields, detaches those listeners and drops the rows. Construction
 * must come before unbind, and unbind may run only once.
 */
package com.melrovel.lvke.lslaser;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.melrovel.lvke.widget.RegularTextView;

public class LSLaserAppointmentSettingActivity_ViewBinding implements Unbinder {
  private LSLaserAppointmentSettingActivity target;

  /**
   * Clickable rows kept so unbind can remove their listeners. The activity's own fields are nulled
   * first, so these references are what still reach the views.
   */
  private View layWeekClickView;
  private View layCleanTimeClickView;
  private View laySuctionSettingClickView;
  private View layLeaningScopeClickView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * or the required lookups fail.
   */
  public LSLaserAppointmentSettingActivity_ViewBinding(
      LSLaserAppointmentSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LSLaserAppointmentSettingActivity_ViewBinding(final LSLaserAppointmentSettingActivity target,
      View source) {
    this.target = target;

    target.mStatusView = Utils.findRequiredView(source, R.id.mStatusView, "field 'mStatusView'");
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tvRepeatType = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvRepeatType'", RegularTextView.class);
    View view;
    // Looked up once as a plain view, then cast to the field type, so one instance serves both the
    // field and the click wiring. The description names both uses for the error raised when the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.lay_week, "field 'layRepeat' and method 'onViewClicked'");
    target.layRepeat = Utils.castView(view, R.id.lay_week, "field 'layRepeat'", LinearLayout.class);
    layWeekClickView = view;
    // All four rows call the same onViewClicked with the clicked view, so the activity must tell
    // them apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCleanTime = Utils.findRequiredViewAsType(source, R.id.tv_clean_time, "field 'tvCleanTime'", RegularTextView.class);
    view = Utils.findRequiredView(source, R.id.lay_clean_time, "field 'layCleanTime' and method 'onViewClicked'");
    target.layCleanTime = Utils.castView(view, R.id.lay_clean_time, "field 'layCleanTime'", LinearLayout.class);
    layCleanTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSuctionSetting = Utils.findRequiredViewAsType(source, R.id.tv_suction_setting, "field 'tvSuctionSetting'", RegularTextView.class);
    view = Utils.findRequiredView(source, R.id.lay_suction_setting, "field 'laySuctionSetting' and method 'onViewClicked'");
    target.laySuctionSetting = Utils.castView(view, R.id.lay_suction_setting, "field 'laySuctionSetting'", LinearLayout.class);
    laySuctionSettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCleaningScope = Utils.findRequiredViewAsType(source, R.id.tv_cleaning_scope, "field 'tvCleaningScope'", RegularTextView.class);
    view = Utils.findRequiredView(source, R.id.lay_leaning_scope, "field 'layLeaningScope' and method 'onViewClicked'");
    target.layLeaningScope = Utils.castView(view, R.id.lay_leaning_scope, "field 'layLeaningScope'", LinearLayout.class);
    layLeaningScopeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LSLaserAppointmentSettingActivity target = this.target;
    // Throws on a repeat call because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusView = null;
    target.titlebar = null;
    target.tvRepeatType = null;
    target.layRepeat = null;
    target.tvCleanTime = null;
    target.layCleanTime = null;
    target.tvSuctionSetting = null;
    target.laySuctionSetting = null;
    target.tvCleaningScope = null;
    target.layLeaningScope = null;

    // The anonymous listeners capture the activity, so removing them stops the views from holding
    // a reference to it.
    layWeekClickView.setOnClickListener(null);
    layWeekClickView = null;
    layCleanTimeClickView.setOnClickListener(null);
    layCleanTimeClickView = null;
    laySuctionSettingClickView.setOnClickListener(null);
    laySuctionSettingClickView = null;
    layLeaningScopeClickView.setOnClickListener(null);
    layLeaningScopeClickView = null;
  }
}
