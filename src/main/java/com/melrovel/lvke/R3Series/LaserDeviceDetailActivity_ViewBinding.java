/*
 * Connects the view fields of LaserDeviceDetailActivity to the widgets in its layout, and sends
 * taps on the settings rows to the activity's one onClick handler. The constructor looks up each
 * view by resource id under a root view and stores it in the matching activity field. For each
 * clickable row it also keeps the view in a private field here and attaches a debouncing listener
 * that forwards to target.onClick. unbind reverses this: it nulls the activity fields, then
 * removes each stored listener and drops the stored view. The layout must be inflated before
 * construction, and unbind may succeed only once per instance.
 */
package com.melrovel.lvke.R3Series;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.melrovel.lvke.widget.RegularTextView;
import com.suke.widget.SwitchButton;

/**
 * Implements Unbinder so the owner can release every binding with one unbind call. It holds no
 * state besides the target and the clickable row views.
 */
public class LaserDeviceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind clears it first and uses null to detect a
   * repeated call.
   */
  private LaserDeviceDetailActivity target;

  /**
   * Each of these fields keeps one clickable row so unbind can remove its listener after the
   * activity's own fields have been nulled. Each is assigned once, in the constructor, directly
   * before its listener is set.
   */
  private View disturbClickView;
  private View deviceShareClickView;
  private View deviceNameClickView;
  private View otaClickView;
  private View restoreFactoryClickView;
  private View tvDeleteClickView;
  private View dustClickView;
  private View appointmentClickView;
  private View myMapClickView;
  private View remoteControlClickView;
  private View forbidClickView;
  private View voiceClickView;
  private View deepCleanClickView;
  private View borderCleaningClickView;
  private View automaticChargingClickView;
  private View resetMapClickView;
  private View instructionsClickView;
  private View deviceRecordClickView;
  private View consumableClickView;
  private View deviceIpClickView;
  private View findDeviceClickView;

  /**
   * Searches the whole window starting from its decor view, so setContentView must already have
   * run. Otherwise the required lookups below find nothing and throw IllegalStateException.
   */
  public LaserDeviceDetailActivity_ViewBinding(LaserDeviceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws IllegalStateException when the id is absent under source or the
   * view has a different class. The quoted description names the field in that message, so a
   * layout edit that drops or retypes a view fails here at bind time instead of showing up later
   * as a null field.
   */
  public LaserDeviceDetailActivity_ViewBinding(final LaserDeviceDetailActivity target, View source) {
    this.target = target;

    // Holds the current clickable view through lookup, cast, storage and listener setup, and is
    // reused for every row.
    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mSwitchAutomatic = Utils.findRequiredViewAsType(source, R.id.switch_automatic_charging, "field 'mSwitchAutomatic'", SwitchButton.class);
    target.mTvOtaVersion = Utils.findRequiredViewAsType(source, R.id.tv_ota_version, "field 'mTvOtaVersion'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvName'", TextView.class);
    // A row that needs both a field and a click handler is found untyped first and then cast. That
    // way the same instance is stored in the activity, kept here for unbind, and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.lay_disturb, "field 'mLayDisturb' and method 'onClick'");
    target.mLayDisturb = Utils.castView(view, R.id.lay_disturb, "field 'mLayDisturb'", LinearLayout.class);
    disturbClickView = view;
    // The debouncing listener ignores a tap that arrives before it has re-enabled itself. For
    // example, two taps on this row within one frame reach target.onClick once. The listener
    // captures target, so unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every row forwards to this same handler, passing the tapped row itself, which is the
        // instance stored in the matching activity field.
        target.onClick(clicked);
      }
    });
    // view_line_1 is bound to R.id.view_line, not to an id with a 1 suffix, while view_line_2 to
    // view_line_4 use ids that match their names. Renaming either the field or the id means
    // editing this line.
    target.view_line_1 = Utils.findRequiredView(source, R.id.view_line, "field 'view_line_1'");
    view = Utils.findRequiredView(source, R.id.lay_device_share, "field 'mLayDeviceShare' and method 'onClick'");
    target.mLayDeviceShare = Utils.castView(view, R.id.lay_device_share, "field 'mLayDeviceShare'", LinearLayout.class);
    deviceShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.view_line_2 = Utils.findRequiredView(source, R.id.view_line_2, "field 'view_line_2'");
    view = Utils.findRequiredView(source, R.id.lay_device_name, "field 'mLayDeviceName' and method 'onClick'");
    target.mLayDeviceName = Utils.castView(view, R.id.lay_device_name, "field 'mLayDeviceName'", LinearLayout.class);
    deviceNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.view_line_3 = Utils.findRequiredView(source, R.id.view_line_3, "field 'view_line_3'");
    view = Utils.findRequiredView(source, R.id.lay_ota, "field 'mLayOta' and method 'onClick'");
    target.mLayOta = Utils.castView(view, R.id.lay_ota, "field 'mLayOta'", LinearLayout.class);
    otaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.view_line_4 = Utils.findRequiredView(source, R.id.view_line_4, "field 'view_line_4'");
    view = Utils.findRequiredView(source, R.id.layout_restore_factory, "field 'mLayRestoreFactory' and method 'onClick'");
    target.mLayRestoreFactory = Utils.castView(view, R.id.layout_restore_factory, "field 'mLayRestoreFactory'", LinearLayout.class);
    restoreFactoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These switches and the mop label are bound as plain fields; this class attaches no listener
    // to them and reacts to none of their changes.
    target.mSwitchMop = Utils.findRequiredViewAsType(source, R.id.switch_mop, "field 'mSwitchMop'", SwitchButton.class);
    target.mTvMop = Utils.findRequiredViewAsType(source, R.id.tv_mop, "field 'mTvMop'", TextView.class);
    target.mDepthCleanSwitch = Utils.findRequiredViewAsType(source, R.id.depth_clean_switch_icon, "field 'mDepthCleanSwitch'", SwitchButton.class);
    target.mWallCleanSwitch = Utils.findRequiredViewAsType(source, R.id.wall_clean_switch_icon, "field 'mWallCleanSwitch'", SwitchButton.class);
    // tvDelete is cast to the app's RegularTextView, so the layout must declare that class at
    // tv_delete or the cast check throws.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", RegularTextView.class);
    tvDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // vDust is kept as a plain View; only the layDust row after it gets a click listener.
    target.vDust = Utils.findRequiredView(source, R.id.v_dust, "field 'vDust'");
    view = Utils.findRequiredView(source, R.id.lay_dust, "field 'layDust' and method 'onClick'");
    target.layDust = Utils.castView(view, R.id.lay_dust, "field 'layDust'", LinearLayout.class);
    dustClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvDust = Utils.findRequiredViewAsType(source, R.id.tv_dust, "field 'mTvDust'", TextView.class);
    // mStatusView is looked up by an id spelled the same as the field, unlike the snake_case ids
    // around it.
    target.mStatusView = Utils.findRequiredView(source, R.id.mStatusView, "field 'mStatusView'");
    view = Utils.findRequiredView(source, R.id.lay_appointment, "field 'layAppointment' and method 'onClick'");
    target.layAppointment = Utils.castView(view, R.id.lay_appointment, "field 'layAppointment'", LinearLayout.class);
    appointmentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_my_map, "field 'layMyMap' and method 'onClick'");
    target.layMyMap = Utils.castView(view, R.id.lay_my_map, "field 'layMyMap'", LinearLayout.class);
    myMapClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_remote_control, "field 'layRemoteControl' and method 'onClick'");
    target.layRemoteControl = Utils.castView(view, R.id.lay_remote_control, "field 'layRemoteControl'", LinearLayout.class);
    remoteControlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_forbid, "field 'layForbid' and method 'onClick'");
    target.layForbid = Utils.castView(view, R.id.lay_forbid, "field 'layForbid'", LinearLayout.class);
    forbidClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_voice, "field 'layVoice' and method 'onClick'");
    target.layVoice = Utils.castView(view, R.id.lay_voice, "field 'layVoice'", LinearLayout.class);
    voiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The deep-clean and border-cleaning rows each pair a clickable container with a plain View
    // field bound right after it.
    view = Utils.findRequiredView(source, R.id.lay_deep_clean, "field 'layDeepClean' and method 'onClick'");
    target.layDeepClean = Utils.castView(view, R.id.lay_deep_clean, "field 'layDeepClean'", LinearLayout.class);
    deepCleanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.vDeepClean = Utils.findRequiredView(source, R.id.v_deep_clean, "field 'vDeepClean'");
    view = Utils.findRequiredView(source, R.id.lay_border_cleaning, "field 'layBorderCleaning' and method 'onClick'");
    target.layBorderCleaning = Utils.castView(view, R.id.lay_border_cleaning, "field 'layBorderCleaning'", LinearLayout.class);
    borderCleaningClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.vBorderCleaning = Utils.findRequiredView(source, R.id.v_border_cleaning, "field 'vBorderCleaning'");
    // layMop is bound with its type checked, but unlike the neighbouring rows it gets no click
    // listener, so taps on it never reach target.onClick through this class.
    target.layMop = Utils.findRequiredViewAsType(source, R.id.lay_mop, "field 'layMop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lay_automatic_charging, "field 'layAutomaticCharging' and method 'onClick'");
    target.layAutomaticCharging = Utils.castView(view, R.id.lay_automatic_charging, "field 'layAutomaticCharging'", LinearLayout.class);
    automaticChargingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_reset_map, "field 'layResetMap' and method 'onClick'");
    target.layResetMap = Utils.castView(view, R.id.lay_reset_map, "field 'layResetMap'", LinearLayout.class);
    resetMapClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_instructions, "field 'layInstructions' and method 'onClick'");
    target.layInstructions = Utils.castView(view, R.id.lay_instructions, "field 'layInstructions'", LinearLayout.class);
    instructionsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_device_record, "field 'layDeviceRecord' and method 'onClick'");
    target.layDeviceRecord = Utils.castView(view, R.id.lay_device_record, "field 'layDeviceRecord'", LinearLayout.class);
    deviceRecordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Rows are cleared in unbind in the same order they are bound here, which makes it easy to
    // check that every listener set here is removed there.
    view = Utils.findRequiredView(source, R.id.lay_consumable, "field 'layConsumable' and method 'onClick'");
    target.layConsumable = Utils.castView(view, R.id.lay_consumable, "field 'layConsumable'", LinearLayout.class);
    consumableClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_device_ip, "field 'layDeviceIp' and method 'onClick'");
    target.layDeviceIp = Utils.castView(view, R.id.lay_device_ip, "field 'layDeviceIp'", LinearLayout.class);
    deviceIpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_find_device, "field 'layFindDevice' and method 'onClick'");
    target.layFindDevice = Utils.castView(view, R.id.lay_find_device, "field 'layFindDevice'", LinearLayout.class);
    findDeviceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The avoid-rug group closes the binding. Its divider, switch and container are fields only,
    // with no listener to clear later.
    target.viewLineRug = Utils.findRequiredView(source, R.id.view_line_rug, "field 'viewLineRug'");
    // This switch is the app's own com.melrovel.lvke.widget.SwitchButton, while the other switches
    // use com.suke.widget.SwitchButton. The layout must declare the matching class, or
    // findRequiredViewAsType throws.
    target.switchAvoidRug = Utils.findRequiredViewAsType(source, R.id.switch_avoid_rug, "field 'switchAvoidRug'", com.melrovel.lvke.widget.SwitchButton.class);
    // layAvoidRug gets no listener either, so unbind only nulls it.
    target.layAvoidRug = Utils.findRequiredViewAsType(source, R.id.lay_avoid_rug, "field 'layAvoidRug'", LinearLayout.class);
  }

  /**
   * Call at most once per binding. A second call finds target already null and throws
   * IllegalStateException instead of touching views again.
   */
  @Override
  public void unbind() {
    // Copying target to a local and nulling the field before any other work means a repeated call
    // fails at the check, even if this call throws partway through.
    LaserDeviceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its view tree. Code in the
    // activity that reads these fields after unbind gets null.
    target.mTitleBar = null;
    target.mSwitchAutomatic = null;
    target.mTvOtaVersion = null;
    target.mTvName = null;
    target.mLayDisturb = null;
    target.view_line_1 = null;
    target.mLayDeviceShare = null;
    target.view_line_2 = null;
    target.mLayDeviceName = null;
    target.view_line_3 = null;
    target.mLayOta = null;
    target.view_line_4 = null;
    target.mLayRestoreFactory = null;
    target.mSwitchMop = null;
    target.mTvMop = null;
    target.mDepthCleanSwitch = null;
    target.mWallCleanSwitch = null;
    target.tvDelete = null;
    target.vDust = null;
    target.layDust = null;
    target.mTvDust = null;
    target.mStatusView = null;
    target.layAppointment = null;
    target.layMyMap = null;
    target.layRemoteControl = null;
    target.layForbid = null;
    target.layVoice = null;
    target.layDeepClean = null;
    target.vDeepClean = null;
    target.layBorderCleaning = null;
    target.vBorderCleaning = null;
    target.layMop = null;
    target.layAutomaticCharging = null;
    target.layResetMap = null;
    target.layInstructions = null;
    target.layDeviceRecord = null;
    target.layConsumable = null;
    target.layDeviceIp = null;
    target.layFindDevice = null;
    target.viewLineRug = null;
    target.switchAvoidRug = null;
    target.layAvoidRug = null;

    // Listeners are removed through the views kept in this class, because the activity's fields
    // were already nulled above. Removing each listener drops its captured reference to target.
    // None of these fields can be null here, since the constructor either assigns all of them or
    // throws before an instance exists.
    disturbClickView.setOnClickListener(null);
    disturbClickView = null;
    deviceShareClickView.setOnClickListener(null);
    deviceShareClickView = null;
    deviceNameClickView.setOnClickListener(null);
    deviceNameClickView = null;
    otaClickView.setOnClickListener(null);
    otaClickView = null;
    restoreFactoryClickView.setOnClickListener(null);
    restoreFactoryClickView = null;
    tvDeleteClickView.setOnClickListener(null);
    tvDeleteClickView = null;
    dustClickView.setOnClickListener(null);
    dustClickView = null;
    appointmentClickView.setOnClickListener(null);
    appointmentClickView = null;
    myMapClickView.setOnClickListener(null);
    myMapClickView = null;
    remoteControlClickView.setOnClickListener(null);
    remoteControlClickView = null;
    forbidClickView.setOnClickListener(null);
    forbidClickView = null;
    voiceClickView.setOnClickListener(null);
    voiceClickView = null;
    deepCleanClickView.setOnClickListener(null);
    deepCleanClickView = null;
    borderCleaningClickView.setOnClickListener(null);
    borderCleaningClickView = null;
    automaticChargingClickView.setOnClickListener(null);
    automaticChargingClickView = null;
    resetMapClickView.setOnClickListener(null);
    resetMapClickView = null;
    instructionsClickView.setOnClickListener(null);
    instructionsClickView = null;
    deviceRecordClickView.setOnClickListener(null);
    deviceRecordClickView = null;
    consumableClickView.setOnClickListener(null);
    consumableClickView = null;
    deviceIpClickView.setOnClickListener(null);
    deviceIpClickView = null;
    // The find-device row is the last clickable view bound in the constructor, so clearing it here
    // completes the removal. The two steps in this method, fields first and then listeners, do not
    // depend on each other's order, because neither reads what the other clears.
    findDeviceClickView.setOnClickListener(null);
    findDeviceClickView = null;
  }
}
