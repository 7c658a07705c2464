/*
 * Connects LSDeviceIPActivity's annotated view fields to the views in its layout and disconnects
 * them again. Either constructor looks up each view by resource ID under a root view, casts it to
 * the field's type and assigns it to the activity; unbind then nulls those same fields and drops
 * the activity reference, so one binding can be cleared only once.
 */
package com.melrovel.lvke.lslaser;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.melrovel.lvke.widget.RegularTextView;

public class LSDeviceIPActivity_ViewBinding implements Unbinder {
  private LSDeviceIPActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs or the required lookups fail.
   */
  public LSDeviceIPActivity_ViewBinding(LSDeviceIPActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LSDeviceIPActivity_ViewBinding(LSDeviceIPActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is not found under the root or the view is of another type; the
    // quoted field name is put into that error message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mTvID = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvID'", TextView.class);
    target.mTvIP = Utils.findRequiredViewAsType(source, R.id.tv_ip, "field 'mTvIP'", TextView.class);
    target.mTvMAC = Utils.findRequiredViewAsType(source, R.id.tv_mac, "field 'mTvMAC'", TextView.class);
    // These three fields are declared as plain View, so no cast is needed.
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
    LSDeviceIPActivity target = this.target;
    // The reference is cleared before the fields, so a second call finds it null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
