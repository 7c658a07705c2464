/*
 * Binds each @BindView field of BLEOTAUpDataActivity to its view in a given root, by default the
 * window's decor view. It also routes update-button clicks to target.onClick through a debouncing
 * listener. unbind nulls every bound field and detaches that listener, and a second call throws
 * IllegalStateException because target is already cleared.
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

public class BLEOTAUpDataActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value is how a repeated unbind is detected.
   */
  private BLEOTAUpDataActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the update button.
   */
  private View btnUpdateView;

  public BLEOTAUpDataActivity_ViewBinding(BLEOTAUpDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BLEOTAUpDataActivity_ViewBinding(final BLEOTAUpDataActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mTvCurrentVersionOfWifi = Utils.findRequiredViewAsType(source, R.id.tv_current_version_of_wifi, "field 'mTvCurrentVersionOfWifi'", TextView.class);
    target.mTvCurrentVersionOfFirmware = Utils.findRequiredViewAsType(source, R.id.tv_current_version_of_firmware, "field 'mTvCurrentVersionOfFirmware'", TextView.class);
    target.mTvNewVersionOfWifi = Utils.findRequiredViewAsType(source, R.id.tv_new_version_of_wifi, "field 'mTvNewVersionOfWifi'", TextView.class);
    target.mTvNewVersionOfFirmware = Utils.findRequiredViewAsType(source, R.id.tv_new_version_of_firmware, "field 'mTvNewVersionOfFirmware'", TextView.class);
    target.mLayProgress = Utils.findRequiredViewAsType(source, R.id.lay_progress, "field 'mLayProgress'", RelativeLayout.class);
    // The button is looked up once and used for both the field and the listener. findRequiredView
    // throws if the id is missing, and the quoted text names the field and method in that error.
    View view = Utils.findRequiredView(source, R.id.btn_update, "field 'mBtnUpdate' and method 'onClick'");
    target.mBtnUpdate = Utils.castView(view, R.id.btn_update, "field 'mBtnUpdate'", Button.class);
    btnUpdateView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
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
    BLEOTAUpDataActivity target = this.target;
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

    // The listener is removed so the button no longer refers to the activity once the bindings are
    // cleared.
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
  }
}
