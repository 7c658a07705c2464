/*
 * Connects SwinPoolMachineActivity to its layout. The constructor finds each required view under a
 * source view and stores it in a field of the activity. It also gives a set of views click
 * listeners that all forward to the activity's single onViewClicked(View) handler. The views that
 * get listeners are also kept in this object's own fields so that unbind() can detach the
 * listeners later. Binding happens once, at construction; unbind() may run only once, and
 * afterwards the activity's view fields are null and no view calls back into it.
 */
package com.melrovel.lvke.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrovel.lvke.R;
import com.melrovel.lvke.widget.RegularTextView;
import com.melrovel.lvke.widget.roundmenu.DLRoundMenuView;

public class SwinPoolMachineActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set in the constructor and cleared first thing in unbind(), whose null
   * check on it rejects a second unbind call.
   */
  private SwinPoolMachineActivity target;

  /**
   * Each view2131230... field holds one view that got a click listener; only mIvStart is also an
   * activity field, so unbind() needs these references to detach the listeners from the other
   * views.
   */
  private View view2131230837;

  private View view2131230964;

  private View view2131230838;

  private View view2131230836;

  private View view2131230846;

  private View view2131230835;

  private View view2131230843;

  private View view2131230804;

  private View view2131230807;

  private View view2131230813;

  private View view2131230821;

  private View view2131230816;

  private View view2131230830;

  private View view2131230824;

  private View view2131230826;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole window;
   * the views are only found if the activity's layout has already been inflated into that window
   * when this runs.
   */
  public SwinPoolMachineActivity_ViewBinding(SwinPoolMachineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each Utils.findRequired... call throws with the quoted description when the id is missing or
   * the view has another type. Removing any of these ids from the layout therefore stops binding
   * at that lookup, and fields after it stay unset.
   */
  public SwinPoolMachineActivity_ViewBinding(final SwinPoolMachineActivity target, View source) {
    this.target = target;

    // Scratch holder reused for every clickable view; it is reassigned before each listener is
    // attached, so only the matching view2131230... field keeps each view.
    View view;
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", RegularTextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvState'", RegularTextView.class);
    target.ivBattery = Utils.findRequiredViewAsType(source, R.id.iv_battery, "field 'ivBattery'", ImageView.class);
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tv_battery, "field 'tvBattery'", TextView.class);
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", LinearLayout.class);
    target.ivSwimBottom = Utils.findRequiredViewAsType(source, R.id.iv_swim_bottom, "field 'ivSwimBottom'", ImageView.class);
    target.tvSwimBottom = Utils.findRequiredViewAsType(source, R.id.tv_swim_bottom, "field 'tvSwimBottom'", RegularTextView.class);
    target.ivWl = Utils.findRequiredViewAsType(source, R.id.iv_wl, "field 'ivWl'", ImageView.class);
    target.tvWl = Utils.findRequiredViewAsType(source, R.id.tv_wl, "field 'tvWl'", RegularTextView.class);
    target.tvSwimAll = Utils.findRequiredViewAsType(source, R.id.tv_swim_all, "field 'tvSwimAll'", RegularTextView.class);
    target.ivSwimAll = Utils.findRequiredViewAsType(source, R.id.iv_swim_all, "field 'ivSwimAll'", ImageView.class);
    target.layoutClearMode = Utils.findRequiredViewAsType(source, R.id.layout_clear_mode, "field 'layoutClearMode'", LinearLayout.class);
    target.dlRmv = Utils.findRequiredViewAsType(source, R.id.dl_rmv, "field 'dlRmv'", DLRoundMenuView.class);
    target.ivControl = Utils.findRequiredViewAsType(source, R.id.iv_control, "field 'ivControl'", ImageView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    // iv_start is both an activity field and clickable, so it is found once as a plain View, cast
    // for mIvStart, and also kept in view2131230964 for unbind().
    view = Utils.findRequiredView(source, R.id.iv_start, "field 'mIvStart' and method 'onViewClicked'");
    target.mIvStart = Utils.castView(view, R.id.iv_start, "field 'mIvStart'", ImageView.class);
    view2131230964 = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    // Every listener here calls the same onViewClicked, so the activity tells the sources apart by
    // the id of the clicked view p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCleanOpen = Utils.findRequiredViewAsType(source, R.id.tv_clean_open, "field 'mTvCleanOpen'", TextView.class);
    target.mTvRechargeOpen = Utils.findRequiredViewAsType(source, R.id.tv_recharge_open, "field 'mTvRechargeOpen'", TextView.class);
    target.mTvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'mTvRecharge'", TextView.class);
    target.mIvClean = Utils.findRequiredViewAsType(source, R.id.iv_clean, "field 'mIvClean'", ImageView.class);
    target.mIvRecharge = Utils.findRequiredViewAsType(source, R.id.iv_recharge, "field 'mIvRecharge'", ImageView.class);
    target.mTvCleanTime = Utils.findRequiredViewAsType(source, R.id.tv_clean_time, "field 'mTvCleanTime'", TextView.class);
    target.mEtLong = Utils.findRequiredViewAsType(source, R.id.et_long, "field 'mEtLong'", EditText.class);
    target.mEtWidth = Utils.findRequiredViewAsType(source, R.id.et_width, "field 'mEtWidth'", EditText.class);
    target.mEtHeight = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'mEtHeight'", EditText.class);
    target.mEtWater = Utils.findRequiredViewAsType(source, R.id.et_water, "field 'mEtWater'", EditText.class);
    target.mEtRecharge = Utils.findRequiredViewAsType(source, R.id.et_recharge, "field 'mEtRecharge'", EditText.class);
    target.mEtSpeed = Utils.findRequiredViewAsType(source, R.id.et_speed, "field 'mEtSpeed'", EditText.class);
    target.mEtWallClean = Utils.findRequiredViewAsType(source, R.id.et_wall_clean, "field 'mEtWallClean'", EditText.class);
    target.mEtFront = Utils.findRequiredViewAsType(source, R.id.et_front, "field 'mEtFront'", EditText.class);
    target.mEtSide = Utils.findRequiredViewAsType(source, R.id.et_side, "field 'mEtSide'", EditText.class);
    target.mIvAnimClean = Utils.findRequiredViewAsType(source, R.id.iv_anim_clean, "field 'mIvAnimClean'", ImageView.class);
    target.mTvMode = Utils.findRequiredViewAsType(source, R.id.tv_select_mode, "field 'mTvMode'", TextView.class);
    target.mTvCleanArea = Utils.findRequiredViewAsType(source, R.id.tv_clean_area, "field 'mTvCleanArea'", TextView.class);
    // From here on the views only need a listener and no activity field, so the description names
    // just the method; the lookup still throws if the id is absent.
    view = Utils.findRequiredView(source, R.id.lay_back, "method 'onViewClicked'");
    view2131230837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_setting, "method 'onViewClicked'");
    view2131230838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_swim_bottom, "method 'onViewClicked'");
    view2131230836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wl, "method 'onViewClicked'");
    view2131230846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_swim_all, "method 'onViewClicked'");
    view2131230835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recharge, "method 'onViewClicked'");
    view2131230843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clean, "method 'onViewClicked'");
    view2131230804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining set buttons follow the same pattern. Adding a clickable view means adding a
    // field here, a lookup and listener here, and a matching release in unbind().
    view = Utils.findRequiredView(source, R.id.btn_set, "method 'onViewClicked'");
    view2131230807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_water, "method 'onViewClicked'");
    view2131230813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_recharge, "method 'onViewClicked'");
    view2131230821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_speed, "method 'onViewClicked'");
    view2131230816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_wall_clean, "method 'onViewClicked'");
    view2131230830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_front, "method 'onViewClicked'");
    view2131230824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_side, "method 'onViewClicked'");
    view2131230826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Takes the target into a local and nulls this.target before touching anything else. A repeated
   * call then throws IllegalStateException instead of running again over cleared references.
   */
  @Override
  public void unbind() {
    SwinPoolMachineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be collected even if the activity object
    // is kept longer. Any activity code that reads these fields after unbind gets null.
    target.tvDeviceName = null;
    target.tvState = null;
    target.ivBattery = null;
    target.tvBattery = null;
    target.layoutHead = null;
    target.ivSwimBottom = null;
    target.tvSwimBottom = null;
    target.ivWl = null;
    target.tvWl = null;
    target.tvSwimAll = null;
    target.ivSwimAll = null;
    target.layoutClearMode = null;
    target.dlRmv = null;
    target.ivControl = null;
    target.linearLayout = null;
    target.mIvStart = null;
    target.mTvCleanOpen = null;
    target.mTvRechargeOpen = null;
    target.mTvRecharge = null;
    target.mIvClean = null;
    target.mIvRecharge = null;
    target.mTvCleanTime = null;
    target.mEtLong = null;
    target.mEtWidth = null;
    target.mEtHeight = null;
    target.mEtWater = null;
    target.mEtRecharge = null;
    target.mEtSpeed = null;
    target.mEtWallClean = null;
    target.mEtFront = null;
    target.mEtSide = null;
    target.mIvAnimClean = null;
    target.mTvMode = null;
    target.mTvCleanArea = null;

    // Each stored view loses its listener before the reference is dropped, so a later click cannot
    // reach onViewClicked on an activity whose view fields are already null.
    view2131230964.setOnClickListener(null);
    view2131230964 = null;
    view2131230837.setOnClickListener(null);
    view2131230837 = null;
    view2131230838.setOnClickListener(null);
    view2131230838 = null;
    view2131230836.setOnClickListener(null);
    view2131230836 = null;
    view2131230846.setOnClickListener(null);
    view2131230846 = null;
    view2131230835.setOnClickListener(null);
    view2131230835 = null;
    view2131230843.setOnClickListener(null);
    view2131230843 = null;
    view2131230804.setOnClickListener(null);
    view2131230804 = null;
    view2131230807.setOnClickListener(null);
    view2131230807 = null;
    view2131230813.setOnClickListener(null);
    view2131230813 = null;
    view2131230821.setOnClickListener(null);
    view2131230821 = null;
    view2131230816.setOnClickListener(null);
    view2131230816 = null;
    view2131230830.setOnClickListener(null);
    view2131230830 = null;
    view2131230824.setOnClickListener(null);
    view2131230824 = null;
    view2131230826.setOnClickListener(null);
    view2131230826 = null;
  }
}
