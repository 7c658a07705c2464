/*
 * Connects the laser appointment settings screen's views to its activity through Butter Knife. The
 * constructor looks up each view by id in the given root and stores it in the activity's fields.
 * It also gives four row layouts debouncing click listeners that all call the activity's single
 * onViewClicked handler. This binding keeps its own references to those four rows so that unbind
 * can still remove their listeners after it has nulled the activity's fields. The constructor must
 * run before the activity touches any bound field, and unbind may run only once.
 */
package com.melrovel.lvke.R3Series;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.melrovel.lvke.widget.RegularTextView;

public class LaserAppointmentSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, which marks the binding as
   * cleared.
   */
  private LaserAppointmentSettingActivity target;

  /**
   * Kept apart from target.layRepeat because unbind nulls that field before it removes this view's
   * listener.
   */
  private View repeatLayClickView;

  private View cleanTimeLayClickView;

  private View suctionSettingLayClickView;

  private View leaningScopeLayClickView;

  public LaserAppointmentSettingActivity_ViewBinding(LaserAppointmentSettingActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public LaserAppointmentSettingActivity_ViewBinding(
      final LaserAppointmentSettingActivity target, View source) {
    this.target = target;

    // The description string only names the field in the error that is raised when the id is
    // missing from source.
    target.mStatusView = Utils.findRequiredView(source, R.id.mStatusView, "field 'mStatusView'");
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tvRepeatType = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvRepeatType'", RegularTextView.class);
    View view;
    // One lookup feeds both the field and the click listener, and castView then checks that the
    // view really is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.lay_week, "field 'layRepeat' and method 'onViewClicked'");
    target.layRepeat = Utils.castView(view, R.id.lay_week, "field 'layRepeat'", LinearLayout.class);
    repeatLayClickView = view;
    // Debouncing stops quick repeated taps from calling the handler more than once. Because all
    // four rows share onViewClicked, the handler has to tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCleanTime = Utils.findRequiredViewAsType(source, R.id.tv_clean_time, "field 'tvCleanTime'", RegularTextView.class);
    view = Utils.findRequiredView(source, R.id.lay_clean_time, "field 'layCleanTime' and method 'onViewClicked'");
    target.layCleanTime = Utils.castView(view, R.id.lay_clean_time, "field 'layCleanTime'", LinearLayout.class);
    cleanTimeLayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSuctionSetting = Utils.findRequiredViewAsType(source, R.id.tv_suction_setting, "field 'tvSuctionSetting'", RegularTextView.class);
    view = Utils.findRequiredView(source, R.id.lay_suction_setting, "field 'laySuctionSetting' and method 'onViewClicked'");
    target.laySuctionSetting = Utils.castView(view, R.id.lay_suction_setting, "field 'laySuctionSetting'", LinearLayout.class);
    suctionSettingLayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCleaningScope = Utils.findRequiredViewAsType(source, R.id.tv_cleaning_scope, "field 'tvCleaningScope'", RegularTextView.class);
    view = Utils.findRequiredView(source, R.id.lay_leaning_scope, "field 'layLeaningScope' and method 'onViewClicked'");
    target.layLeaningScope = Utils.castView(view, R.id.lay_leaning_scope, "field 'layLeaningScope'", LinearLayout.class);
    leaningScopeLayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LaserAppointmentSettingActivity target = this.target;
    // A second call ends here. target is cleared before the fields, so it always reflects whether
    // unbinding has started.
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

    // Removing the listeners stops these views from holding the anonymous listeners, each of which
    // references the activity.
    repeatLayClickView.setOnClickListener(null);
    repeatLayClickView = null;
    cleanTimeLayClickView.setOnClickListener(null);
    cleanTimeLayClickView = null;
    suctionSettingLayClickView.setOnClickListener(null);
    suctionSettingLayClickView = null;
    leaningScopeLayClickView.setOnClickListener(null);
    leaningScopeLayClickView = null;
  }
}
