/*
 * Binds the main device screen: the constructor finds each view by resource id and assigns it to a
 * field of a MachineActivity. Sixteen of those views also get a debounced listener that passes the
 * click to the activity's onClick. The same sixteen views are kept in this object, so unbind can
 * first clear all the activity's view fields and then detach each listener. Every lookup is
 * required, so a layout that lacks any id, or holds it as a class the cast does not accept, aborts
 * construction with an exception. unbind may be called once; a second call throws.
 */
package com.melrovel.lvke.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrovel.lvke.R;
import com.melrovel.lvke.widget.MapView;

public class MachineActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as the marker that bindings
   * were already cleared.
   */
  private MachineActivity target;

  /**
   * Each of the sixteen View fields in this class keeps a clickable view only so that unbind can
   * set its listener back to null; this class does nothing else with them.
   */
  private View ibBackView;

  private View mapLayoutView;

  private View cleanLayoutView;

  private View ivUpView;

  private View ivLeftView;

  private View ivRightView;

  private View ivDownView;

  private View layAppointView;

  private View laySuctionView;

  private View layWaterView;

  private View layBorderView;

  private View layChargeView;

  private View ivSettingView;

  private View layModelView;

  private View layPointingView;

  private View layDesignCleaningView;

  /**
   * Uses the window's decor view as the search root, which covers the whole window including the
   * content view. Call it only after the content view is set, or the first required lookup
   * (R.id.ib_back) throws.
   */
  public MachineActivity_ViewBinding(MachineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Bindings happen in statement order. If one fails partway, fields bound earlier stay set, later
   * ones stay null, and no Unbinder instance exists to clear them.
   */
  public MachineActivity_ViewBinding(final MachineActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are split so the same view is stored as an ImageButton field and given the
    // listener; castView throws if the id resolves to an incompatible class.
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'mIbBack' and method 'onClick'");
    target.mIbBack = Utils.castView(view, R.id.ib_back, "field 'mIbBack'", ImageButton.class);
    ibBackView = view;
    // Debounced: while one debounced click is pending until the next main-thread frame, clicks on
    // any such view are ignored, so a rapid double tap on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler in this class calls the same onClick, so the activity must branch on the
        // view's id to know which of the sixteen views fired.
        target.onClick(p0);
      }
    });
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    // The iv_map id is cast to ImageView and stored in mMapLayout, so the layout must declare that
    // view as an ImageView or a subclass of it.
    view = Utils.findRequiredView(source, R.id.iv_map, "field 'mMapLayout' and method 'onClick'");
    target.mMapLayout = Utils.castView(view, R.id.iv_map, "field 'mMapLayout'", ImageView.class);
    mapLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvBattery = Utils.findRequiredViewAsType(source, R.id.tv_battery, "field 'mTvBattery'", TextView.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_clean_area, "field 'mTvArea'", TextView.class);
    target.mTvCleanTime = Utils.findRequiredViewAsType(source, R.id.tv_clean_time, "field 'mTvCleanTime'", TextView.class);
    target.mLayArea = Utils.findRequiredViewAsType(source, R.id.lay_area, "field 'mLayArea'", RelativeLayout.class);
    // Here the iv_clean id must resolve to a LinearLayout, because that is the class the cast
    // below requires.
    view = Utils.findRequiredView(source, R.id.iv_clean, "field 'mCleanLayout' and method 'onClick'");
    target.mCleanLayout = Utils.castView(view, R.id.iv_clean, "field 'mCleanLayout'", LinearLayout.class);
    cleanLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The up, left, right and down views are bound the same way: each is an ImageButton with its
    // own listener and its own retained reference.
    view = Utils.findRequiredView(source, R.id.iv_up, "field 'mIvUp' and method 'onClick'");
    target.mIvUp = Utils.castView(view, R.id.iv_up, "field 'mIvUp'", ImageButton.class);
    ivUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onClick'");
    target.mIvLeft = Utils.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageButton.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onClick'");
    target.mIvRight = Utils.castView(view, R.id.iv_right, "field 'mIvRight'", ImageButton.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_down, "field 'mIvDown' and method 'onClick'");
    target.mIvDown = Utils.castView(view, R.id.iv_down, "field 'mIvDown'", ImageButton.class);
    ivDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvClean = Utils.findRequiredViewAsType(source, R.id.tv_clean, "field 'mTvClean'", TextView.class);
    // The tv_dock id fills the mTvCharge field, so layout edits to tv_dock change what mTvCharge
    // shows.
    target.mTvCharge = Utils.findRequiredViewAsType(source, R.id.tv_dock, "field 'mTvCharge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_appoint, "field 'mLayAppoint' and method 'onClick'");
    target.mLayAppoint = Utils.castView(view, R.id.lay_appoint, "field 'mLayAppoint'", RelativeLayout.class);
    layAppointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_suction, "field 'mLaySuction' and method 'onClick'");
    target.mLaySuction = Utils.castView(view, R.id.lay_suction, "field 'mLaySuction'", RelativeLayout.class);
    laySuctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_water, "field 'mLayWater' and method 'onClick'");
    target.mLayWater = Utils.castView(view, R.id.lay_water, "field 'mLayWater'", RelativeLayout.class);
    layWaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_border, "field 'mLayBorder' and method 'onClick'");
    target.mLayBorder = Utils.castView(view, R.id.lay_border, "field 'mLayBorder'", RelativeLayout.class);
    layBorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvBorder = Utils.findRequiredViewAsType(source, R.id.iv_border, "field 'mIvBorder'", ImageView.class);
    target.mTvDesignCleaning = Utils.findRequiredViewAsType(source, R.id.tv_design_cleaning, "field 'mTvDesignCleaning'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_charge, "field 'mLayCharge' and method 'onClick'");
    target.mLayCharge = Utils.castView(view, R.id.lay_charge, "field 'mLayCharge'", LinearLayout.class);
    layChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Found without a type argument, so mStatusView is held as a plain View and no cast can fail
    // for it.
    target.mStatusView = Utils.findRequiredView(source, R.id.mStatusView, "field 'mStatusView'");
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onClick'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageButton.class);
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here most views are display-only fields with no listener; in this stretch only
    // lay_model, lay_pointing and lay_design_cleaning get click handlers.
    target.mCleanMapView = Utils.findRequiredViewAsType(source, R.id.clean_map_view, "field 'mCleanMapView'", MapView.class);
    target.layRemoteControl = Utils.findRequiredViewAsType(source, R.id.lay_remote_control, "field 'layRemoteControl'", RelativeLayout.class);
    target.ivAppoint = Utils.findRequiredViewAsType(source, R.id.iv_appoint, "field 'ivAppoint'", ImageView.class);
    target.ivSuction = Utils.findRequiredViewAsType(source, R.id.iv_suction, "field 'ivSuction'", ImageView.class);
    target.ivWater = Utils.findRequiredViewAsType(source, R.id.iv_water, "field 'ivWater'", ImageView.class);
    target.ivModel = Utils.findRequiredViewAsType(source, R.id.iv_model, "field 'ivModel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_model, "field 'layModel' and method 'onClick'");
    target.layModel = Utils.castView(view, R.id.lay_model, "field 'layModel'", RelativeLayout.class);
    layModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPointing = Utils.findRequiredViewAsType(source, R.id.iv_pointing, "field 'ivPointing'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_pointing, "field 'layPointing' and method 'onClick'");
    target.layPointing = Utils.castView(view, R.id.lay_pointing, "field 'layPointing'", RelativeLayout.class);
    layPointingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutRandom = Utils.findRequiredViewAsType(source, R.id.layout_random, "field 'layoutRandom'", RelativeLayout.class);
    target.ivCharge = Utils.findRequiredViewAsType(source, R.id.iv_charge, "field 'ivCharge'", ImageView.class);
    target.ivDesignCleaning = Utils.findRequiredViewAsType(source, R.id.iv_design_cleaning, "field 'ivDesignCleaning'", ImageView.class);
    // Last binding: once the constructor passes this point, every field that unbind clears has
    // been assigned.
    view = Utils.findRequiredView(source, R.id.lay_design_cleaning, "field 'layDesignCleaning' and method 'onClick'");
    target.layDesignCleaning = Utils.castView(view, R.id.lay_design_cleaning, "field 'layDesignCleaning'", LinearLayout.class);
    layDesignCleaningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target and then nulls the field, so a repeated call finds null and stops at the
    // check below.
    MachineActivity target = this.target;
    // Without this guard, a second call would reach the listener views that the first call already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each view field the constructor assigned, so the activity stops referencing the view
    // tree; code that reads these fields after unbind gets null.
    target.mIbBack = null;
    target.mTvDeviceName = null;
    target.mTvState = null;
    target.mMapLayout = null;
    target.mTvBattery = null;
    target.mTvArea = null;
    target.mTvCleanTime = null;
    target.mLayArea = null;
    target.mCleanLayout = null;
    target.mIvUp = null;
    target.mIvLeft = null;
    target.mIvRight = null;
    target.mIvDown = null;
    target.mTvClean = null;
    target.mTvCharge = null;
    target.mLayAppoint = null;
    target.mLaySuction = null;
    target.mLayWater = null;
    target.mLayBorder = null;
    target.mIvBorder = null;
    target.mTvDesignCleaning = null;
    target.mLayCharge = null;
    target.mStatusView = null;
    target.ivSetting = null;
    target.mCleanMapView = null;
    target.layRemoteControl = null;
    target.ivAppoint = null;
    target.ivSuction = null;
    target.ivWater = null;
    target.ivModel = null;
    target.layModel = null;
    target.ivPointing = null;
    target.layPointing = null;
    target.layoutRandom = null;
    target.ivCharge = null;
    target.ivDesignCleaning = null;
    target.layDesignCleaning = null;

    // Each anonymous listener captured the activity as target, so detaching it stops the view from
    // keeping the activity reachable. The reference is then dropped, so this binding holds no
    // views either.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
    mapLayoutView.setOnClickListener(null);
    mapLayoutView = null;
    cleanLayoutView.setOnClickListener(null);
    cleanLayoutView = null;
    ivUpView.setOnClickListener(null);
    ivUpView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivDownView.setOnClickListener(null);
    ivDownView = null;
    layAppointView.setOnClickListener(null);
    layAppointView = null;
    laySuctionView.setOnClickListener(null);
    laySuctionView = null;
    layWaterView.setOnClickListener(null);
    layWaterView = null;
    layBorderView.setOnClickListener(null);
    layBorderView = null;
    layChargeView.setOnClickListener(null);
    layChargeView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    layModelView.setOnClickListener(null);
    layModelView = null;
    layPointingView.setOnClickListener(null);
    layPointingView = null;
    // Last of the sixteen. After this the binding cannot be reused, since target is already null
    // and a second unbind throws.
    layDesignCleaningView.setOnClickListener(null);
    layDesignCleaningView = null;
  }
}
