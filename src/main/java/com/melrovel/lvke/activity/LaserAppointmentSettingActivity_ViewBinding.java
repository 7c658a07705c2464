/*
 * Binds LaserAppointmentSettingActivity's status view, title bar and four setting rows with their
 * value text views, and routes clicks on all four rows to the single onViewClicked method, which
 * must tell the rows apart by the view it is given. Each row is looked up once and used both as
 * the activity's typed field and as a view kept here, so unbind can null the activity fields and
 * also detach the four listeners.
 */
package com.melrovel.lvke.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.melrovel.lvke.widget.RegularTextView;

public class LaserAppointmentSettingActivity_ViewBinding implements Unbinder {
  private LaserAppointmentSettingActivity target;

  /**
   * The four row views held here exist only so unbind can remove their click listeners.
   */
  private View view7f0a01ec;

  private View view7f0a01ae;

  private View view7f0a01dd;

  private View view7f0a01bf;

  public LaserAppointmentSettingActivity_ViewBinding(LaserAppointmentSettingActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LaserAppointmentSettingActivity_ViewBinding(final LaserAppointmentSettingActivity target,
      View source) {
    this.target = target;

    target.mStatusView = Utils.findRequiredView(source, R.id.mStatusView, "field 'mStatusView'");
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tvRepeatType = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvRepeatType'", RegularTextView.class);
    // The message names both the field and the method, so a missing lay_week view reports both
    // uses.
    view7f0a01ec = Utils.findRequiredView(source, R.id.lay_week, "field 'layRepeat' and method 'onViewClicked'");
    // castView fails with the field's name if the found view is not a LinearLayout.
    target.layRepeat = Utils.castView(view7f0a01ec, R.id.lay_week, "field 'layRepeat'", LinearLayout.class);
    view7f0a01ec.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCleanTime = Utils.findRequiredViewAsType(source, R.id.tv_clean_time, "field 'tvCleanTime'", RegularTextView.class);
    // Same pattern as the repeat row: one lookup serves both the field and the click listener.
    view7f0a01ae = Utils.findRequiredView(source, R.id.lay_clean_time, "field 'layCleanTime' and method 'onViewClicked'");
    target.layCleanTime = Utils.castView(view7f0a01ae, R.id.lay_clean_time, "field 'layCleanTime'", LinearLayout.class);
    view7f0a01ae.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSuctionSetting = Utils.findRequiredViewAsType(source, R.id.tv_suction_setting, "field 'tvSuctionSetting'", RegularTextView.class);
    view7f0a01dd = Utils.findRequiredView(source, R.id.lay_suction_setting, "field 'laySuctionSetting' and method 'onViewClicked'");
    target.laySuctionSetting = Utils.castView(view7f0a01dd, R.id.lay_suction_setting, "field 'laySuctionSetting'", LinearLayout.class);
    view7f0a01dd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCleaningScope = Utils.findRequiredViewAsType(source, R.id.tv_cleaning_scope, "field 'tvCleaningScope'", RegularTextView.class);
    // Same pattern again; the field name and id must match the activity field and the layout
    // exactly as written.
    view7f0a01bf = Utils.findRequiredView(source, R.id.lay_leaning_scope, "field 'layLeaningScope' and method 'onViewClicked'");
    target.layLeaningScope = Utils.castView(view7f0a01bf, R.id.lay_leaning_scope, "field 'layLeaningScope'", LinearLayout.class);
    view7f0a01bf.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LaserAppointmentSettingActivity target = this.target;
    // Calling unbind twice throws, since target is cleared the first time.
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

    // Each listener holds the activity through the final target parameter, so clearing them
    // releases it.
    view7f0a01ec.setOnClickListener(null);
    view7f0a01ec = null;
    view7f0a01ae.setOnClickListener(null);
    view7f0a01ae = null;
    view7f0a01dd.setOnClickListener(null);
    view7f0a01dd = null;
    view7f0a01bf.setOnClickListener(null);
    view7f0a01bf = null;
  }
}
