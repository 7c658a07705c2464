/*
 * Binds the views of MachineC200Activity's layout to the activity's fields and routes clicks on
 * eight of them to its onViewClicked method, using Butter Knife's generated-binding pattern. The
 * constructor looks up each view by resource id, casts it to the field's type and stores it on the
 * target. For each clickable view it also keeps a private reference and attaches a debouncing
 * click listener. unbind later nulls every bound field and uses those private references to detach
 * the listeners, so it must run at most once per binding.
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
import com.melrovel.lvke.widget.RegularTextView;
import com.melrovel.lvke.widget.roundmenu.DLRoundMenuView;

public class MachineC200Activity_ViewBinding implements Unbinder {
  private MachineC200Activity target;

  /**
   * These eight View fields mirror the clickable target fields, because unbind clears the target
   * fields first and still needs the views to remove their listeners.
   */
  private View layBackView;

  private View laySettingView;

  private View llOriginView;

  private View llCateClearView;

  private View llAutoView;

  private View llDepthView;

  private View llSpotView;

  private View mIvStartView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set, or every
   * required lookup fails.
   */
  public MachineC200Activity_ViewBinding(MachineC200Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MachineC200Activity_ViewBinding(final MachineC200Activity target, View source) {
    this.target = target;

    // Reused for each clickable id: the view is found untyped, cast into the target field, saved
    // in the matching private field, then given a listener.
    View view;
    // findRequiredView throws IllegalStateException when the id is missing from the hierarchy; the
    // description string only feeds that error message.
    view = Utils.findRequiredView(source, R.id.lay_back, "field 'layBack' and method 'onViewClicked'");
    target.layBack = Utils.castView(view, R.id.lay_back, "field 'layBack'", FrameLayout.class);
    layBackView = view;
    // Butter Knife's DebouncingOnClickListener drops a click that arrives while an earlier click
    // is still being handled, which stops rapid double taps from firing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners call the same handler, so onViewClicked must tell the views apart by
        // v's id.
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast, and it throws if the found view is
    // not a RegularTextView.
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", RegularTextView.class);
    view = Utils.findRequiredView(source, R.id.lay_setting, "field 'laySetting' and method 'onViewClicked'");
    target.laySetting = Utils.castView(view, R.id.lay_setting, "field 'laySetting'", FrameLayout.class);
    laySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    // Fields without a click handler are only assigned; they get no private View copy and nothing
    // to detach in unbind.
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvState'", RegularTextView.class);
    target.ivBattery = Utils.findRequiredViewAsType(source, R.id.iv_battery, "field 'ivBattery'", ImageView.class);
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tv_battery, "field 'tvBattery'", TextView.class);
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", LinearLayout.class);
    target.tvOrigin = Utils.findRequiredViewAsType(source, R.id.tv_origin, "field 'tvOrigin'", RegularTextView.class);
    target.ivOrigin = Utils.findRequiredViewAsType(source, R.id.iv_origin, "field 'ivOrigin'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_origin, "field 'llOrigin' and method 'onViewClicked'");
    target.llOrigin = Utils.castView(view, R.id.ll_origin, "field 'llOrigin'", LinearLayout.class);
    llOriginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTrack = Utils.findRequiredViewAsType(source, R.id.tv_track, "field 'tvTrack'", RegularTextView.class);
    target.ivTrack = Utils.findRequiredViewAsType(source, R.id.iv_track, "field 'ivTrack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_cate_clear, "field 'llCateClear' and method 'onViewClicked'");
    target.llCateClear = Utils.castView(view, R.id.ll_cate_clear, "field 'llCateClear'", LinearLayout.class);
    llCateClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivAuto = Utils.findRequiredViewAsType(source, R.id.iv_auto, "field 'ivAuto'", ImageView.class);
    target.tvAuto = Utils.findRequiredViewAsType(source, R.id.tv_auto, "field 'tvAuto'", RegularTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_auto, "field 'llAuto' and method 'onViewClicked'");
    target.llAuto = Utils.castView(view, R.id.ll_auto, "field 'llAuto'", LinearLayout.class);
    llAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivDepth = Utils.findRequiredViewAsType(source, R.id.iv_depth, "field 'ivDepth'", ImageView.class);
    target.tvDepth = Utils.findRequiredViewAsType(source, R.id.tv_depth, "field 'tvDepth'", RegularTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_depth, "field 'llDepth' and method 'onViewClicked'");
    target.llDepth = Utils.castView(view, R.id.ll_depth, "field 'llDepth'", LinearLayout.class);
    llDepthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSpot = Utils.findRequiredViewAsType(source, R.id.tv_spot, "field 'tvSpot'", RegularTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_spot, "field 'llSpot' and method 'onViewClicked'");
    target.llSpot = Utils.castView(view, R.id.ll_spot, "field 'llSpot'", LinearLayout.class);
    llSpotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutClearMode = Utils.findRequiredViewAsType(source, R.id.layout_clear_mode, "field 'layoutClearMode'", LinearLayout.class);
    // The field takes the custom DLRoundMenuView type, so the layout element with this id must be
    // that class or a subclass.
    target.dlRmv = Utils.findRequiredViewAsType(source, R.id.dl_rmv, "field 'dlRmv'", DLRoundMenuView.class);
    target.ivControl = Utils.findRequiredViewAsType(source, R.id.iv_control, "field 'ivControl'", ImageView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.ivSpot = Utils.findRequiredViewAsType(source, R.id.iv_spot, "field 'ivSpot'", ImageView.class);
    // mIvStart is the last of the eight clickable views, and it follows the same find, cast, save,
    // listen sequence as the others.
    view = Utils.findRequiredView(source, R.id.iv_start, "field 'mIvStart' and method 'onViewClicked'");
    target.mIvStart = Utils.castView(view, R.id.iv_start, "field 'mIvStart'", ImageView.class);
    mIvStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must be called once, after the activity no longer needs its views, for example when it is
   * destroyed.
   */
  @Override
  public void unbind() {
    // Copies target to a local before clearing the field, so the rest of the method can still
    // reach the activity.
    MachineC200Activity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of failing later
    // with a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used, and that is what makes the guard above work
    // on any later call.
    this.target = null;

    // Setting each field to null drops the activity's references to the views.
    target.layBack = null;
    target.tvDeviceName = null;
    target.laySetting = null;
    target.layoutTitle = null;
    target.tvState = null;
    target.ivBattery = null;
    target.tvBattery = null;
    target.layoutHead = null;
    target.tvOrigin = null;
    target.ivOrigin = null;
    target.llOrigin = null;
    target.tvTrack = null;
    target.ivTrack = null;
    target.llCateClear = null;
    target.ivAuto = null;
    target.tvAuto = null;
    target.llAuto = null;
    target.ivDepth = null;
    target.tvDepth = null;
    target.llDepth = null;
    target.tvSpot = null;
    target.llSpot = null;
    target.layoutClearMode = null;
    target.dlRmv = null;
    target.ivControl = null;
    target.linearLayout = null;
    target.ivSpot = null;
    target.mIvStart = null;

    // Each listener is an anonymous class that captures target, so removing it through the saved
    // view ends the view's link to the activity.
    layBackView.setOnClickListener(null);
    layBackView = null;
    laySettingView.setOnClickListener(null);
    laySettingView = null;
    llOriginView.setOnClickListener(null);
    llOriginView = null;
    llCateClearView.setOnClickListener(null);
    llCateClearView = null;
    llAutoView.setOnClickListener(null);
    llAutoView = null;
    llDepthView.setOnClickListener(null);
    llDepthView = null;
    llSpotView.setOnClickListener(null);
    llSpotView = null;
    mIvStartView.setOnClickListener(null);
    mIvStartView = null;
  }
}
