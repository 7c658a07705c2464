/*
 * Binds the activity's views for ButterKnife. The constructor finds each required view by id in
 * the given root, casts it and stores it in the matching activity field, and hooks the update
 * button's click to the activity's onClick. unbind reverses this by nulling those fields and
 * detaching the listener, after which this binding cannot be used again.
 */
package com.melrovel.lvke.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.melrovel.lvke.widget.RegularTextView;

public class OTAUpDataActivity_ViewBinding implements Unbinder {
  private OTAUpDataActivity target;

  private View btnUpdateView;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set when
   * this runs.
   */
  public OTAUpDataActivity_ViewBinding(OTAUpDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OTAUpDataActivity_ViewBinding(OTAUpDataActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mTvCurrentVersionOfWifi = Utils.findRequiredViewAsType(source, R.id.tv_current_version_of_wifi, "field 'mTvCurrentVersionOfWifi'", TextView.class);
    target.mTvCurrentVersionOfFirmware = Utils.findRequiredViewAsType(source, R.id.tv_current_version_of_firmware, "field 'mTvCurrentVersionOfFirmware'", TextView.class);
    target.mTvNewVersionOfWifi = Utils.findRequiredViewAsType(source, R.id.tv_new_version_of_wifi, "field 'mTvNewVersionOfWifi'", TextView.class);
    target.mTvNewVersionOfFirmware = Utils.findRequiredViewAsType(source, R.id.tv_new_version_of_firmware, "field 'mTvNewVersionOfFirmware'", TextView.class);
    target.mLayProgress = Utils.findRequiredViewAsType(source, R.id.lay_progress, "field 'mLayProgress'", RelativeLayout.class);
    // The button view is kept in a field so unbind can remove its listener. The description string
    // goes into the error thrown when the id is missing from the layout.
    View view = Utils.findRequiredView(source, R.id.btn_update, "field 'mBtnUpdate' and method 'onClick'");
    target.mBtnUpdate = Utils.castView(view, R.id.btn_update, "field 'mBtnUpdate'", Button.class);
    btnUpdateView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
    target.mTvNoUpdate = Utils.findRequiredViewAsType(source, R.id.tv_no_update, "field 'mTvNoUpdate'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.mLayAll = Utils.findRequiredViewAsType(source, R.id.lay_all, "field 'mLayAll'", RelativeLayout.class);
    target.tvLocalVersion = Utils.findRequiredViewAsType(source, R.id.tv_local_version, "field 'tvLocalVersion'", RegularTextView.class);
    target.tvNewVersionOfBase = Utils.findRequiredViewAsType(source, R.id.tv_new_version_of_base, "field 'tvNewVersionOfBase'", RegularTextView.class);
  }

  @Override
  public void unbind() {
    OTAUpDataActivity target = this.target;
    // A second call throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvCurrentVersionOfWifi = null;
    target.mTvCurrentVersionOfFirmware = null;
    target.mTvNewVersionOfWifi = null;
    target.mTvNewVersionOfFirmware = null;
    target.mLayProgress = null;
    target.mBtnUpdate = null;
    target.mProgressBar = null;
    target.mTvProgress = null;
    target.mTvNoUpdate = null;
    target.view = null;
    target.mLayAll = null;
    target.tvLocalVersion = null;
    target.tvNewVersionOfBase = null;

    // Detaching the listener removes the button's reference back to this binding and, through it,
    // to the activity.
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
  }
}
