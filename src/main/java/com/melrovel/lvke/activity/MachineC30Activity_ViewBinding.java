/*
 * Connects MachineC30Activity's bound fields and its click handler to views in a given view tree,
 * and undoes this in unbind. The constructor looks up each id with required lookups, which throw
 * when a view is missing, and casts the views that fill typed fields. It gives seven clickable
 * views a DebouncingOnClickListener that forwards to onCLickListener, and keeps those views so
 * unbind can detach their listeners.
 */
package com.melrovel.lvke.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrovel.lvke.R;
import com.melrovel.lvke.widget.RegularTextView;

public class MachineC30Activity_ViewBinding implements Unbinder {
  private MachineC30Activity target;

  private View mLightView;

  private View mStartUpView;

  private View mCruiseView;

  private View mLockView;

  private View mMapView;

  private View mGearView;

  private View mMoreView;

  /**
   * Binds against the activity's whole window decor view.
   */
  public MachineC30Activity_ViewBinding(MachineC30Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MachineC30Activity_ViewBinding(final MachineC30Activity target, View source) {
    this.target = target;

    // Reused for each clickable view before it is saved in its own field.
    View view;
    target.mStatusView = Utils.findRequiredView(source, R.id.mStatusView, "field 'mStatusView'");
    target.mIvLockState = Utils.findRequiredViewAsType(source, R.id.iv_lock_state, "field 'mIvLockState'", ImageView.class);
    target.mTvLock = Utils.findRequiredViewAsType(source, R.id.tv_lock, "field 'mTvLock'", TextView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", RegularTextView.class);
    target.ivBattery = Utils.findRequiredViewAsType(source, R.id.iv_battery, "field 'ivBattery'", ImageView.class);
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tv_battery, "field 'tvBattery'", TextView.class);
    target.mTvGear = Utils.findRequiredViewAsType(source, R.id.tv_gear, "field 'mTvGear'", TextView.class);
    // switch_light is both the mIvLight field and a click source, so it is found once, cast for
    // the field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.switch_light, "field 'mIvLight' and method 'onCLickListener'");
    target.mIvLight = Utils.castView(view, R.id.switch_light, "field 'mIvLight'", ImageView.class);
    mLightView = view;
    // The debouncing listener drops repeat clicks that come within a short window, so a quick
    // double tap on a toggle forwards only one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLickListener(p0);
      }
    });
    target.mTvSingleMile = Utils.findRequiredViewAsType(source, R.id.tv_single_mile, "field 'mTvSingleMile'", TextView.class);
    target.mTvTotalMile = Utils.findRequiredViewAsType(source, R.id.tv_total_mile, "field 'mTvTotalMile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switch_start_up, "field 'mIvStartUp' and method 'onCLickListener'");
    target.mIvStartUp = Utils.castView(view, R.id.switch_start_up, "field 'mIvStartUp'", ImageView.class);
    mStartUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_cruise_control, "field 'mIvCruise' and method 'onCLickListener'");
    target.mIvCruise = Utils.castView(view, R.id.switch_cruise_control, "field 'mIvCruise'", ImageView.class);
    mCruiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLickListener(p0);
      }
    });
    // layout_lock, iv_map, layout_gear and iv_more are click-only; no activity field receives
    // them.
    view = Utils.findRequiredView(source, R.id.layout_lock, "method 'onCLickListener'");
    mLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_map, "method 'onCLickListener'");
    mMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_gear, "method 'onCLickListener'");
    mGearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onCLickListener'");
    mMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MachineC30Activity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these stops the activity from holding the views after unbinding.
    target.mStatusView = null;
    target.mIvLockState = null;
    target.mTvLock = null;
    target.tvDeviceName = null;
    target.ivBattery = null;
    target.tvBattery = null;
    target.mTvGear = null;
    target.mIvLight = null;
    target.mTvSingleMile = null;
    target.mTvTotalMile = null;
    target.mIvStartUp = null;
    target.mIvCruise = null;

    // The listeners capture target, so they are removed from the views before the references here
    // are dropped.
    mLightView.setOnClickListener(null);
    mLightView = null;
    mStartUpView.setOnClickListener(null);
    mStartUpView = null;
    mCruiseView.setOnClickListener(null);
    mCruiseView = null;
    mLockView.setOnClickListener(null);
    mLockView = null;
    mMapView.setOnClickListener(null);
    mMapView = null;
    mGearView.setOnClickListener(null);
    mGearView = null;
    mMoreView.setOnClickListener(null);
    mMoreView = null;
  }
}
