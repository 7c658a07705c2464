/*
 * Connects MachineLaserFragment's map view, status icons and texts to views of its inflated
 * layout, and routes clicks on ten views to the fragment's single onClick, which receives the
 * clicked view. Seven clickable views are also stored in fragment fields; the three containers are
 * wired for clicks only. unbind clears all eighteen fragment fields and removes every listener
 * this class set, so the views stop referencing the fragment.
 */
package com.melrovel.lvke.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrovel.lvke.R;
import com.melrovel.lvke.widget.MapView;
import com.melrovel.lvke.widget.RegularTextView;

public class MachineLaserFragment_ViewBinding implements Unbinder {
  private MachineLaserFragment target;

  /**
   * Clickable views are kept here only so unbind can detach their listeners, including the three
   * containers that have no fragment field.
   */
  private View mIvDeviceDetailView;

  private View mIvChangeMapView;

  private View mIvDesignCleaningView;

  private View mIvAreaCleanView;

  private View mIvSetBoxView;

  private View mIvDustView;

  private View mIvAppointView;

  private View mLayoutChargeView;

  private View mLaySwitchView;

  private View mLayoutSuctionView;

  /**
   * All lookups run against source, so the fragment's layout must contain every id used here, or
   * construction throws.
   */
  public MachineLaserFragment_ViewBinding(final MachineLaserFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into the fragment field when there is one,
    // then given a listener.
    View view;
    target.mLaserMapView = Utils.findRequiredViewAsType(source, R.id.laserMap, "field 'mLaserMapView'", MapView.class);
    target.mIvWifi = Utils.findRequiredViewAsType(source, R.id.iv_wifi, "field 'mIvWifi'", ImageView.class);
    target.mIvPower = Utils.findRequiredViewAsType(source, R.id.iv_power, "field 'mIvPower'", ImageView.class);
    // The description string only feeds the error message raised when the id is missing or the
    // cast fails.
    view = Utils.findRequiredView(source, R.id.iv_device_detail, "field 'mIvDeviceDetail' and method 'onClick'");
    target.mIvDeviceDetail = Utils.castView(view, R.id.iv_device_detail, "field 'mIvDeviceDetail'", ImageView.class);
    mIvDeviceDetailView = view;
    // The anonymous listener captures target, which is why unbind must remove it;
    // DebouncingOnClickListener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views get a field but no listener.
    target.mIvError = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'mIvError'", ImageView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", RegularTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_change_map, "field 'mIvChangeMap' and method 'onClick'");
    target.mIvChangeMap = Utils.castView(view, R.id.iv_change_map, "field 'mIvChangeMap'", ImageView.class);
    mIvChangeMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_design_cleaning, "field 'mIvDesignCleaning' and method 'onClick'");
    target.mIvDesignCleaning = Utils.castView(view, R.id.iv_design_cleaning, "field 'mIvDesignCleaning'", ImageView.class);
    mIvDesignCleaningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_area_clean, "field 'mIvAreaClean' and method 'onClick'");
    target.mIvAreaClean = Utils.castView(view, R.id.iv_area_clean, "field 'mIvAreaClean'", ImageView.class);
    mIvAreaCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_set_box, "field 'mIvSetBox' and method 'onClick'");
    target.mIvSetBox = Utils.castView(view, R.id.iv_set_box, "field 'mIvSetBox'", ImageView.class);
    mIvSetBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dust, "field 'mIvDust' and method 'onClick'");
    target.mIvDust = Utils.castView(view, R.id.iv_dust, "field 'mIvDust'", ImageView.class);
    mIvDustView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_appoint, "field 'mIvAppoint' and method 'onClick'");
    target.mIvAppoint = Utils.castView(view, R.id.iv_appoint, "field 'mIvAppoint'", ImageView.class);
    mIvAppointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Charge, start and suction icons and texts are bound without listeners.
    target.mIvCharge = Utils.findRequiredViewAsType(source, R.id.iv_charge, "field 'mIvCharge'", ImageView.class);
    target.mTvCharge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'mTvCharge'", RegularTextView.class);
    target.mIvStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'mIvStart'", ImageView.class);
    target.mTvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'mTvStart'", RegularTextView.class);
    target.mIvSuction = Utils.findRequiredViewAsType(source, R.id.iv_suction, "field 'mIvSuction'", ImageView.class);
    target.mTvSuction = Utils.findRequiredViewAsType(source, R.id.tv_suction, "field 'mTvSuction'", RegularTextView.class);
    // Bound for clicks only: the string names just the method, as no fragment field holds these
    // views.
    view = Utils.findRequiredView(source, R.id.layout_charge, "method 'onClick'");
    mLayoutChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_switch, "method 'onClick'");
    mLaySwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_suction, "method 'onClick'");
    mLayoutSuctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the fragment's references first, then detaches each stored listener so the views no
   * longer hold the fragment through the captured target.
   */
  @Override
  public void unbind() {
    MachineLaserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Until a new binding is made, these fragment fields read as null.
    target.mLaserMapView = null;
    target.mIvWifi = null;
    target.mIvPower = null;
    target.mIvDeviceDetail = null;
    target.mIvError = null;
    target.mTvTips = null;
    target.mIvChangeMap = null;
    target.mIvDesignCleaning = null;
    target.mIvAreaClean = null;
    target.mIvSetBox = null;
    target.mIvDust = null;
    target.mIvAppoint = null;
    target.mIvCharge = null;
    target.mTvCharge = null;
    target.mIvStart = null;
    target.mTvStart = null;
    target.mIvSuction = null;
    target.mTvSuction = null;

    // Each stored view is non-null here, because the constructor assigns all ten or throws.
    mIvDeviceDetailView.setOnClickListener(null);
    mIvDeviceDetailView = null;
    mIvChangeMapView.setOnClickListener(null);
    mIvChangeMapView = null;
    mIvDesignCleaningView.setOnClickListener(null);
    mIvDesignCleaningView = null;
    mIvAreaCleanView.setOnClickListener(null);
    mIvAreaCleanView = null;
    mIvSetBoxView.setOnClickListener(null);
    mIvSetBoxView = null;
    mIvDustView.setOnClickListener(null);
    mIvDustView = null;
    mIvAppointView.setOnClickListener(null);
    mIvAppointView = null;
    mLayoutChargeView.setOnClickListener(null);
    mLayoutChargeView = null;
    mLaySwitchView.setOnClickListener(null);
    mLaySwitchView = null;
    mLayoutSuctionView.setOnClickListener(null);
    mLayoutSuctionView = null;
  }
}
