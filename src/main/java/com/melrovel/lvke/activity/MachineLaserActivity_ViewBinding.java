/*
 * Binds the views of a MachineLaserActivity to its fields and sends clicks on fifteen views to the
 * activity's one onClick(View) method, then undoes both in unbind. The constructor looks up each
 * id under the given root view. Each Utils "required" lookup carries a description string, which
 * Butterknife puts into the exception it throws when a view is missing or of the wrong type. Every
 * clickable view is also kept in a field of this class, so unbind can detach its listener later.
 * That includes the four clickable views the activity has no field for. unbind may run only once,
 * and a second call throws.
 */
package com.melrovel.lvke.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrovel.lvke.R;
import com.melrovel.lvke.widget.MapView;

public class MachineLaserActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is also how unbind detects
   * a repeated call.
   */
  private MachineLaserActivity target;

  /**
   * These fields hold the views that received a click listener, so unbind can clear those
   * listeners. Each field is nulled right after its listener is removed.
   */
  private View viewLayBack;
  private View viewIvVlean;
  private View viewTvIvDesignCleaning;
  private View viewTvBlocksToClean;
  private View viewTvRoomClean;
  private View viewLayWash;
  private View viewLayAddArea;
  private View viewLayClean;
  private View viewLayCharge;
  private View viewLaySetting;
  private View viewFlSelectedMap;
  private View viewLaySuction;
  private View viewLayMapEdit;
  private View viewLayRoomEdit;
  private View viewLayCustom;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole window. The
   * activity's content view must already be set, or the required lookups fail.
   */
  public MachineLaserActivity_ViewBinding(MachineLaserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Plain fields are bound first, then the clickable views. The order matters only for which
   * missing id is reported first, because the first lookup that fails throws and stops the
   * binding.
   */
  public MachineLaserActivity_ViewBinding(final MachineLaserActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast for the field if there is one, kept
    // in its view field, and given a listener.
    View view;
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_clean_area, "field 'mTvArea'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.laserMap, "field 'mMapView'", MapView.class);
    target.mIvSuction = Utils.findRequiredViewAsType(source, R.id.iv_suction, "field 'mIvSuction'", ImageView.class);
    target.mTvCleanTime = Utils.findRequiredViewAsType(source, R.id.tv_clean_time, "field 'mTvCleanTime'", TextView.class);
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
    target.mTvDock = Utils.findRequiredViewAsType(source, R.id.tv_dock, "field 'mTvDock'", TextView.class);
    target.mTvBattery = Utils.findRequiredViewAsType(source, R.id.tv_battery, "field 'mTvBattery'", TextView.class);
    target.mCleanInfoLayout = Utils.findRequiredViewAsType(source, R.id.layout_clean_info, "field 'mCleanInfoLayout'", LinearLayout.class);
    target.mTvclean = Utils.findRequiredViewAsType(source, R.id.tv_clean, "field 'mTvclean'", TextView.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'mTitleLayout'", RelativeLayout.class);
    // Bound as a plain View without a cast, so any view type with this id is accepted.
    target.mStatusView = Utils.findRequiredView(source, R.id.mStatusView, "field 'mStatusView'");
    target.mTvNoMapTips = Utils.findRequiredViewAsType(source, R.id.tv_no_map_tips, "field 'mTvNoMapTips'", TextView.class);
    target.mLayTrash = Utils.findRequiredViewAsType(source, R.id.lay_trash, "field 'mLayTrash'", LinearLayout.class);
    target.mLayMapTips = Utils.findRequiredViewAsType(source, R.id.lay_map_tips, "field 'mLayMapTips'", LinearLayout.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    // The description names both the field and the method, so a failed lookup says which binding
    // needed the view.
    view = Utils.findRequiredView(source, R.id.lay_back, "field 'mFlBack' and method 'onClick'");
    // castView checks that the found view is a FrameLayout before it is stored in the field.
    target.mFlBack = Utils.castView(view, R.id.lay_back, "field 'mFlBack'", FrameLayout.class);
    viewLayBack = view;
    // Butterknife's DebouncingOnClickListener ignores a click that comes before clicks are enabled
    // again after the previous one, so a fast double tap runs onClick once. All fifteen listeners
    // call the same target.onClick, so the activity must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vlean, "field 'mIvLaserClean' and method 'onClick'");
    target.mIvLaserClean = Utils.castView(view, R.id.iv_vlean, "field 'mIvLaserClean'", ImageView.class);
    viewIvVlean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_iv_design_cleaning, "field 'mTvSpotClean' and method 'onClick'");
    target.mTvSpotClean = Utils.castView(view, R.id.tv_iv_design_cleaning, "field 'mTvSpotClean'", TextView.class);
    viewTvIvDesignCleaning = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_blocks_to_clean, "field 'mTvAreaClean' and method 'onClick'");
    target.mTvAreaClean = Utils.castView(view, R.id.tv_blocks_to_clean, "field 'mTvAreaClean'", TextView.class);
    viewTvBlocksToClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_room_clean, "field 'mTvRoomCleaning' and method 'onClick'");
    target.mTvRoomCleaning = Utils.castView(view, R.id.tv_room_clean, "field 'mTvRoomCleaning'", TextView.class);
    viewTvRoomClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_wash, "field 'mLayWash' and method 'onClick'");
    target.mLayWash = Utils.castView(view, R.id.lay_wash, "field 'mLayWash'", LinearLayout.class);
    viewLayWash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_add_area, "field 'mLayAddArea' and method 'onClick'");
    target.mLayAddArea = Utils.castView(view, R.id.lay_add_area, "field 'mLayAddArea'", LinearLayout.class);
    viewLayAddArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lay_clean only takes a click and has no field in the activity. The same holds for
    // lay_charge, fl_selected_map and lay_map_edit.
    view = Utils.findRequiredView(source, R.id.lay_clean, "method 'onClick'");
    viewLayClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_charge, "method 'onClick'");
    viewLayCharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_setting, "field 'mFlSetting' and method 'onClick'");
    target.mFlSetting = Utils.castView(view, R.id.lay_setting, "field 'mFlSetting'", FrameLayout.class);
    viewLaySetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_selected_map, "method 'onClick'");
    viewFlSelectedMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_suction, "field 'mLaySuction' and method 'onClick'");
    target.mLaySuction = Utils.castView(view, R.id.lay_suction, "field 'mLaySuction'", LinearLayout.class);
    viewLaySuction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_map_edit, "method 'onClick'");
    viewLayMapEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_room_edit, "field 'mLayoutRoomEdit' and method 'onClick'");
    target.mLayoutRoomEdit = Utils.castView(view, R.id.lay_room_edit, "field 'mLayoutRoomEdit'", LinearLayout.class);
    viewLayRoomEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_custom, "field 'mLayCustom' and method 'onClick'");
    target.mLayCustom = Utils.castView(view, R.id.lay_custom, "field 'mLayCustom'", LinearLayout.class);
    viewLayCustom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * First clears the activity's fields, then removes every listener this class set.
   */
  @Override
  public void unbind() {
    MachineLaserActivity target = this.target;
    // A second unbind finds target already null and throws, because the views and listeners were
    // cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field of the activity reads null, so code running after unbind must
    // not touch these views.
    target.mTvArea = null;
    target.mTvSpotClean = null;
    target.mTvAreaClean = null;
    target.mMapView = null;
    target.mIvSuction = null;
    target.mTvCleanTime = null;
    target.mTvDeviceName = null;
    target.mTvDock = null;
    target.mTvBattery = null;
    target.mCleanInfoLayout = null;
    target.mLayAddArea = null;
    target.mLaySuction = null;
    target.mTvclean = null;
    target.mTitleLayout = null;
    target.mStatusView = null;
    target.mTvNoMapTips = null;
    target.mFlBack = null;
    target.mFlSetting = null;
    target.mIvLaserClean = null;
    target.mTvRoomCleaning = null;
    target.mLayWash = null;
    target.mLayTrash = null;
    target.mLayCustom = null;
    target.mLayoutRoomEdit = null;
    target.mLayMapTips = null;
    target.mTvState = null;

    // Removing the listener drops the anonymous listener, which holds a reference to the activity.
    viewLayBack.setOnClickListener(null);
    viewLayBack = null;

    viewIvVlean.setOnClickListener(null);
    viewIvVlean = null;

    viewTvIvDesignCleaning.setOnClickListener(null);
    viewTvIvDesignCleaning = null;

    viewTvBlocksToClean.setOnClickListener(null);
    viewTvBlocksToClean = null;

    viewTvRoomClean.setOnClickListener(null);
    viewTvRoomClean = null;

    viewLayWash.setOnClickListener(null);
    viewLayWash = null;

    viewLayAddArea.setOnClickListener(null);
    viewLayAddArea = null;

    viewLayClean.setOnClickListener(null);
    viewLayClean = null;

    viewLayCharge.setOnClickListener(null);
    viewLayCharge = null;

    viewLaySetting.setOnClickListener(null);
    viewLaySetting = null;

    viewFlSelectedMap.setOnClickListener(null);
    viewFlSelectedMap = null;

    viewLaySuction.setOnClickListener(null);
    viewLaySuction = null;

    viewLayMapEdit.setOnClickListener(null);
    viewLayMapEdit = null;

    viewLayRoomEdit.setOnClickListener(null);
    viewLayRoomEdit = null;

    viewLayCustom.setOnClickListener(null);
    viewLayCustom = null;
  }
}
