/*
 * Connects the activity's annotated view fields to views found by id and later clears them. The
 * one-argument constructor searches the activity window's decor view, while the two-argument one
 * accepts any root view. unbind works once per instance: it forgets the target and nulls every
 * field it set, so a second call throws IllegalStateException.
 */
package com.melrovel.lvke.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.melrovel.lvke.widget.RegularTextView;

public class DeviceIPActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields were filled; unbind sets this to null to mark the binding as cleared.
   */
  private DeviceIPActivity target;

  public DeviceIPActivity_ViewBinding(DeviceIPActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceIPActivity_ViewBinding(DeviceIPActivity target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing from source, or the view is not of the stated
    // class, the library throws and names the field using the given text.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mTvID = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvID'", TextView.class);
    target.mTvIP = Utils.findRequiredViewAsType(source, R.id.tv_ip, "field 'mTvIP'", TextView.class);
    target.mTvMAC = Utils.findRequiredViewAsType(source, R.id.tv_mac, "field 'mTvMAC'", TextView.class);
    // These three are bound as plain View, so no class check is made for them.
    target.mStatusView = Utils.findRequiredView(source, R.id.mStatusView, "field 'mStatusView'");
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.tvWifiIntensity = Utils.findRequiredViewAsType(source, R.id.tv_wifi_intensity, "field 'tvWifiIntensity'", RegularTextView.class);
    target.tvBaseStation = Utils.findRequiredViewAsType(source, R.id.tv_base_station, "field 'tvBaseStation'", RegularTextView.class);
    target.layBaseStation = Utils.findRequiredViewAsType(source, R.id.lay_base_station, "field 'layBaseStation'", LinearLayout.class);
    target.vBaseStation = Utils.findRequiredView(source, R.id.v_base_station, "field 'vBaseStation'");
    target.tvBaseStationVersion = Utils.findRequiredViewAsType(source, R.id.tv_base_station_version, "field 'tvBaseStationVersion'", RegularTextView.class);
    target.layBaseStationVersion = Utils.findRequiredViewAsType(source, R.id.lay_base_station_version, "field 'layBaseStationVersion'", LinearLayout.class);
    target.vBaseStationVersion = Utils.findRequiredView(source, R.id.v_base_station_version, "field 'vBaseStationVersion'");
  }

  @Override
  public void unbind() {
    DeviceIPActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once the fields are cleared, code that still holds the activity, such as its handler, sees
    // null for each view.
    target.mTitleBar = null;
    target.mTvID = null;
    target.mTvIP = null;
    target.mTvMAC = null;
    target.mStatusView = null;
    target.mTvType = null;
    target.tvWifiIntensity = null;
    target.tvBaseStation = null;
    target.layBaseStation = null;
    target.vBaseStation = null;
    target.tvBaseStationVersion = null;
    target.layBaseStationVersion = null;
    target.vBaseStationVersion = null;
  }
}
