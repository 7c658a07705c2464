/*
 * Attaches the OtaUpdataDialog's widget fields to views from its layout and clears them again,
 * using the ButterKnife Unbinder contract. The constructor looks up every view once, and unbind()
 * nulls the same fields, so it can only be called once per binding.
 */
package com.melrovel.lvke.widget;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrovel.lvke.R;

public class OtaUpdataDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog while bound; unbind() sets it to null, and that null is how a second unbind
   * is detected.
   */
  private OtaUpdataDialog target;

  /**
   * Uses the dialog window's decor view as the root, so every id below is searched in the whole
   * window.
   */
  public OtaUpdataDialog_ViewBinding(OtaUpdataDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call throws if the id is absent or the view has another type, and
   * the quoted field name appears in that error, so a layout change breaks binding here instead of
   * leaving a null field.
   */
  public OtaUpdataDialog_ViewBinding(OtaUpdataDialog target, View source) {
    this.target = target;

    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tvTips'", RegularTextView.class);
    target.tvNoUpdate = Utils.findRequiredViewAsType(source, R.id.tv_no_update, "field 'tvNoUpdate'", RegularTextView.class);
    target.tvCurrentFirmwareVersion = Utils.findRequiredViewAsType(source, R.id.tv_Current_Firmware_Version, "field 'tvCurrentFirmwareVersion'", RegularTextView.class);
    target.tvNewVersionOfFirmware = Utils.findRequiredViewAsType(source, R.id.tv_new_version_of_firmware, "field 'tvNewVersionOfFirmware'", RegularTextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", RegularTextView.class);
    // The confirm button field is bound to the tv_add id, and the dismiss field further down to
    // tv_cancel; the field names and ids do not match.
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'mBtnConfirm'", RegularTextView.class);
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", RegularTextView.class);
    target.mTvPowerTips = Utils.findRequiredViewAsType(source, R.id.tv_power_tips, "field 'mTvPowerTips'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.layProgress = Utils.findRequiredViewAsType(source, R.id.lay_progress, "field 'layProgress'", RelativeLayout.class);
    target.lay_all = Utils.findRequiredViewAsType(source, R.id.lay_all, "field 'lay_all'", RelativeLayout.class);
    target.mBtnDismiss = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mBtnDismiss'", RegularTextView.class);
    // Bound as a plain View, so no type check is made on this one.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  public void unbind() {
    OtaUpdataDialog target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTips = null;
    target.tvNoUpdate = null;
    target.tvCurrentFirmwareVersion = null;
    target.tvNewVersionOfFirmware = null;
    target.tvDescribe = null;
    target.mBtnConfirm = null;
    target.tvUpdate = null;
    target.mTvPowerTips = null;
    target.progressBar = null;
    target.tvProgress = null;
    target.layProgress = null;
    target.lay_all = null;
    target.mBtnDismiss = null;
    target.view = null;
  }
}
