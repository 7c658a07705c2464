/*
 * Binds the views of the device-setting screen of an LS laser robot to
 * LSLaserDeviceSettingActivity and routes their taps to the activity's single handler. The
 * constructor looks up each view by id in a root view and writes it into the activity's fields.
 * For 23 of those views it also attaches a click listener that calls target.onViewClicked. The
 * binder keeps its own reference to each clickable view. unbind() can then clear the activity's
 * fields and detach those listeners when the screen goes away.
 */
package com.melrovel.lvke.lslaser;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.melrovel.lvke.widget.RegularTextView;
import com.melrovel.lvke.widget.SwitchButton;

/**
 * Holds the activity and the clickable views from construction until unbind(). An instance is only
 * good for a single unbind() call.
 */
public class LSLaserDeviceSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind(). A null here means the bindings
   * were already released, and unbind() checks it to refuse a second call.
   */
  private LSLaserDeviceSettingActivity target;

  /**
   * Each viewXxx field keeps the view that got a click listener, so unbind() can remove that
   * listener later. The activity's own field for the same view is nulled before this happens.
   */
  private View viewLayoutRestoreFactory;

  private View viewLayRemoteControl;

  private View viewLayDisturb;

  private View viewLayUvLamp;

  private View viewTvDelete;

  private View viewLayMyMap;

  private View viewLayDeviceName;

  private View viewLayDeviceIp;

  private View viewLayDeviceRecord;

  private View viewLayDeviceShare;

  private View viewLayOta;

  private View viewLayBorderCleaning;

  private View viewLayConsumable;

  private View viewLayDeepClean;

  private View viewLayResetMap;

  private View viewLayDust;

  private View viewLayLightSwitch;

  private View viewLayInstructions;

  private View viewLayAutomaticCharging;

  private View viewLayForbid;

  private View viewLayAppointment;

  private View viewLayVoice;

  private View viewLayFindDevice;

  /**
   * Uses the window's decor view as the search root, so every id below is looked up in the whole
   * window of the activity. The activity must therefore have set its content view before this is
   * called.
   */
  public LSLaserDeviceSettingActivity_ViewBinding(LSLaserDeviceSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes any root view that contains the ids below. For each required id, ButterKnife's Utils
   * fails with an IllegalStateException naming the field if the view is absent, so the layout must
   * contain every one of them.
   */
  public LSLaserDeviceSettingActivity_ViewBinding(final LSLaserDeviceSettingActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, which is fetched untyped, cast and stored in two places
    // before its listener is set.
    View view;
    // Views that are only read or updated by the activity are fetched and cast in one step and get
    // no listener here. Any behaviour of theirs has to be wired by the activity itself.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", RegularTextView.class);
    // The description string names both the field and the handler, so an error message for a
    // missing view shows what depends on it.
    view = Utils.findRequiredView(source, R.id.layout_restore_factory, "field 'layoutRestoreFactory' and method 'onViewClicked'");
    // castView checks that the view found under this id really is a LinearLayout and fails with
    // the given description if it is not.
    target.layoutRestoreFactory = Utils.castView(view, R.id.layout_restore_factory, "field 'layoutRestoreFactory'", LinearLayout.class);
    // Kept only so that unbind() can detach the listener set on the next line.
    viewLayoutRestoreFactory = view;
    // The listener is an anonymous class that captures target. It keeps the activity reachable
    // from the view for as long as the listener stays attached. DebouncingOnClickListener
    // suppresses a further click that arrives before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view below calls this same method with the tapped view. onViewClicked
        // must therefore tell the rows apart by the view it receives, for example by its id.
        target.onViewClicked(p0);
      }
    });
    // OTA version and dust text are plain text views the activity fills in. They take no clicks of
    // their own.
    target.tvOtaVersion = Utils.findRequiredViewAsType(source, R.id.tv_ota_version, "field 'tvOtaVersion'", RegularTextView.class);
    target.tvDust = Utils.findRequiredViewAsType(source, R.id.tv_dust, "field 'tvDust'", RegularTextView.class);
    // These SwitchButtons have no listener here. Their rows are not made clickable in this class
    // either, so toggling is handled by the activity or the widget itself.
    target.continueCleanSwitchIcon = Utils.findRequiredViewAsType(source, R.id.continue_clean_switch_icon, "field 'continueCleanSwitchIcon'", SwitchButton.class);
    target.wallCleanSwitchIcon = Utils.findRequiredViewAsType(source, R.id.wall_clean_switch_icon, "field 'wallCleanSwitchIcon'", SwitchButton.class);
    // Same pattern as the restore-factory row: required lookup, cast to LinearLayout, kept for
    // unbind, click routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.lay_remote_control, "field 'layRemoteControl' and method 'onViewClicked'");
    target.layRemoteControl = Utils.castView(view, R.id.lay_remote_control, "field 'layRemoteControl'", LinearLayout.class);
    viewLayRemoteControl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_disturb, "field 'layDisturb' and method 'onViewClicked'");
    target.layDisturb = Utils.castView(view, R.id.lay_disturb, "field 'layDisturb'", LinearLayout.class);
    viewLayDisturb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_uv_lamp, "field 'layUvLamp' and method 'onViewClicked'");
    target.layUvLamp = Utils.castView(view, R.id.lay_uv_lamp, "field 'layUvLamp'", LinearLayout.class);
    viewLayUvLamp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike the rows around it, the delete control is a RegularTextView rather than a
    // LinearLayout. The cast type here must match the layout, or castView fails.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", RegularTextView.class);
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_my_map, "field 'layMyMap' and method 'onViewClicked'");
    target.layMyMap = Utils.castView(view, R.id.lay_my_map, "field 'layMyMap'", LinearLayout.class);
    viewLayMyMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_device_name, "field 'layDeviceName' and method 'onViewClicked'");
    target.layDeviceName = Utils.castView(view, R.id.lay_device_name, "field 'layDeviceName'", LinearLayout.class);
    viewLayDeviceName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_device_ip, "field 'layDeviceIp' and method 'onViewClicked'");
    target.layDeviceIp = Utils.castView(view, R.id.lay_device_ip, "field 'layDeviceIp'", LinearLayout.class);
    viewLayDeviceIp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_device_record, "field 'layDeviceRecord' and method 'onViewClicked'");
    target.layDeviceRecord = Utils.castView(view, R.id.lay_device_record, "field 'layDeviceRecord'", LinearLayout.class);
    viewLayDeviceRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_device_share, "field 'layDeviceShare' and method 'onViewClicked'");
    target.layDeviceShare = Utils.castView(view, R.id.lay_device_share, "field 'layDeviceShare'", LinearLayout.class);
    viewLayDeviceShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_ota, "field 'layOta' and method 'onViewClicked'");
    target.layOta = Utils.castView(view, R.id.lay_ota, "field 'layOta'", LinearLayout.class);
    viewLayOta = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The mop row is bound as a field only, with no click listener. Taps on it do not reach
    // onViewClicked through this binder.
    target.layMop = Utils.findRequiredViewAsType(source, R.id.lay_mop, "field 'layMop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lay_border_cleaning, "field 'layBorderCleaning' and method 'onViewClicked'");
    target.layBorderCleaning = Utils.castView(view, R.id.lay_border_cleaning, "field 'layBorderCleaning'", LinearLayout.class);
    viewLayBorderCleaning = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_consumable, "field 'layConsumable' and method 'onViewClicked'");
    target.layConsumable = Utils.castView(view, R.id.lay_consumable, "field 'layConsumable'", LinearLayout.class);
    viewLayConsumable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_deep_clean, "field 'layDeepClean' and method 'onViewClicked'");
    target.layDeepClean = Utils.castView(view, R.id.lay_deep_clean, "field 'layDeepClean'", LinearLayout.class);
    viewLayDeepClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_reset_map, "field 'layResetMap' and method 'onViewClicked'");
    target.layResetMap = Utils.castView(view, R.id.lay_reset_map, "field 'layResetMap'", LinearLayout.class);
    viewLayResetMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_dust, "field 'layDust' and method 'onViewClicked'");
    target.layDust = Utils.castView(view, R.id.lay_dust, "field 'layDust'", LinearLayout.class);
    viewLayDust = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_light_switch, "field 'layLightSwitch' and method 'onViewClicked'");
    target.layLightSwitch = Utils.castView(view, R.id.lay_light_switch, "field 'layLightSwitch'", LinearLayout.class);
    viewLayLightSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_instructions, "field 'layInstructions' and method 'onViewClicked'");
    target.layInstructions = Utils.castView(view, R.id.lay_instructions, "field 'layInstructions'", LinearLayout.class);
    viewLayInstructions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These are bound as plain View with no cast, so any view type in the layout under these ids
    // is accepted. They are separators and markers the activity can show or hide, not click
    // targets.
    target.vContinueClean = Utils.findRequiredView(source, R.id.v_continue_clean, "field 'vContinueClean'");
    target.layContinueClean = Utils.findRequiredViewAsType(source, R.id.lay_continue_clean, "field 'layContinueClean'", LinearLayout.class);
    target.vBorderCleaning = Utils.findRequiredView(source, R.id.v_border_cleaning, "field 'vBorderCleaning'");
    target.vDeepClean = Utils.findRequiredView(source, R.id.v_deep_clean, "field 'vDeepClean'");
    target.vDust = Utils.findRequiredView(source, R.id.v_dust, "field 'vDust'");
    target.vUvLamp = Utils.findRequiredView(source, R.id.v_uv_lamp, "field 'vUvLamp'");
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine2 = Utils.findRequiredView(source, R.id.view_line_2, "field 'viewLine2'");
    target.viewLine3 = Utils.findRequiredView(source, R.id.view_line_3, "field 'viewLine3'");
    target.viewLine4 = Utils.findRequiredView(source, R.id.view_line_4, "field 'viewLine4'");
    // The avoid-rug row and its line are fields only. The switch inside the row is bound further
    // down, also without a listener.
    target.layAvoidRug = Utils.findRequiredViewAsType(source, R.id.lay_avoid_rug, "field 'layAvoidRug'", LinearLayout.class);
    target.viewLineRug = Utils.findRequiredView(source, R.id.view_line_rug, "field 'viewLineRug'");
    // Rows bound from here on follow the same click pattern. Their order among the other bindings
    // does not matter, since each lookup is independent.
    view = Utils.findRequiredView(source, R.id.lay_automatic_charging, "field 'layAutomaticCharging' and method 'onViewClicked'");
    target.layAutomaticCharging = Utils.castView(view, R.id.lay_automatic_charging, "field 'layAutomaticCharging'", LinearLayout.class);
    viewLayAutomaticCharging = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The automatic-charging switch is separate from its clickable row above. A tap on the row
    // goes to onViewClicked, while the switch itself gets no listener here.
    target.switchAutomaticCharging = Utils.findRequiredViewAsType(source, R.id.switch_automatic_charging, "field 'switchAutomaticCharging'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.lay_forbid, "field 'layForbid' and method 'onViewClicked'");
    target.layForbid = Utils.castView(view, R.id.lay_forbid, "field 'layForbid'", LinearLayout.class);
    viewLayForbid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_appointment, "field 'layAppointment' and method 'onViewClicked'");
    target.layAppointment = Utils.castView(view, R.id.lay_appointment, "field 'layAppointment'", LinearLayout.class);
    viewLayAppointment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The depth-clean switch, the twice-clean row, its line and its switch are all fields only.
    target.depthCleanSwitchIcon = Utils.findRequiredViewAsType(source, R.id.depth_clean_switch_icon, "field 'depthCleanSwitchIcon'", SwitchButton.class);
    target.layTwiceClean = Utils.findRequiredViewAsType(source, R.id.lay_twice_clean, "field 'layTwiceClean'", LinearLayout.class);
    target.lineTwice = Utils.findRequiredView(source, R.id.line_twice, "field 'lineTwice'");
    target.sbTwiceClean = Utils.findRequiredViewAsType(source, R.id.sb_twice_clean, "field 'sbTwiceClean'", SwitchButton.class);
    // The mop text and the UV-lamp and mop switches are likewise fields the activity reads or
    // updates, with no listeners bound here.
    target.tvMop = Utils.findRequiredViewAsType(source, R.id.tv_mop, "field 'tvMop'", RegularTextView.class);
    target.switchUvLamp = Utils.findRequiredViewAsType(source, R.id.switch_uv_lamp, "field 'switchUvLamp'", SwitchButton.class);
    target.switchMop = Utils.findRequiredViewAsType(source, R.id.switch_mop, "field 'switchMop'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.lay_voice, "field 'layVoice' and method 'onViewClicked'");
    target.layVoice = Utils.castView(view, R.id.lay_voice, "field 'layVoice'", LinearLayout.class);
    viewLayVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.switchAvoidRug = Utils.findRequiredViewAsType(source, R.id.switch_avoid_rug, "field 'switchAvoidRug'", SwitchButton.class);
    // The find-device row is the last click binding. With it, all 23 viewXxx fields declared above
    // have been assigned, which unbind() relies on when it dereferences each of them.
    view = Utils.findRequiredView(source, R.id.lay_find_device, "field 'layFindDevice' and method 'onViewClicked'");
    target.layFindDevice = Utils.castView(view, R.id.lay_find_device, "field 'layFindDevice'", LinearLayout.class);
    viewLayFindDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Call once, when the activity's views are no longer used. A second call throws rather than
   * silently doing nothing.
   */
  @Override
  public void unbind() {
    // Copied into a local before the field is cleared, so the nulling below can still reach the
    // activity.
    LSLaserDeviceSettingActivity target = this.target;
    // A null target means unbind() already ran. Throwing here also keeps the code below from
    // dereferencing viewXxx fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the binder no longer holds the activity even if a later
    // step were to fail.
    this.target = null;

    // Nulling every bound field of the activity means its code must not touch these views after
    // unbind(). Any such access would hit a NullPointerException.
    target.titlebar = null;
    target.tvDeviceName = null;
    target.layoutRestoreFactory = null;
    target.tvOtaVersion = null;
    target.tvDust = null;
    target.continueCleanSwitchIcon = null;
    target.wallCleanSwitchIcon = null;
    target.layRemoteControl = null;
    target.layDisturb = null;
    target.layUvLamp = null;
    target.tvDelete = null;
    target.layMyMap = null;
    target.layDeviceName = null;
    target.layDeviceIp = null;
    target.layDeviceRecord = null;
    target.layDeviceShare = null;
    target.layOta = null;
    target.layMop = null;
    target.layBorderCleaning = null;
    target.layConsumable = null;
    target.layDeepClean = null;
    target.layResetMap = null;
    target.layDust = null;
    target.layLightSwitch = null;
    target.layInstructions = null;
    target.vContinueClean = null;
    target.layContinueClean = null;
    target.vBorderCleaning = null;
    target.vDeepClean = null;
    target.vDust = null;
    target.vUvLamp = null;
    target.viewLine = null;
    target.viewLine2 = null;
    target.viewLine3 = null;
    target.viewLine4 = null;
    target.layAvoidRug = null;
    target.viewLineRug = null;
    target.layAutomaticCharging = null;
    target.switchAutomaticCharging = null;
    target.layForbid = null;
    target.layAppointment = null;
    target.depthCleanSwitchIcon = null;
    target.layTwiceClean = null;
    target.lineTwice = null;
    target.sbTwiceClean = null;
    target.tvMop = null;
    target.switchUvLamp = null;
    target.switchMop = null;
    target.layVoice = null;
    target.switchAvoidRug = null;
    target.layFindDevice = null;

    // Detaching each listener drops the reference from the view to the anonymous listener that
    // captured the activity. Without this, a view that outlives the screen would keep the activity
    // reachable.
    viewLayoutRestoreFactory.setOnClickListener(null);
    viewLayoutRestoreFactory = null;
    viewLayRemoteControl.setOnClickListener(null);
    viewLayRemoteControl = null;
    viewLayDisturb.setOnClickListener(null);
    viewLayDisturb = null;
    viewLayUvLamp.setOnClickListener(null);
    viewLayUvLamp = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
    viewLayMyMap.setOnClickListener(null);
    viewLayMyMap = null;
    viewLayDeviceName.setOnClickListener(null);
    viewLayDeviceName = null;
    viewLayDeviceIp.setOnClickListener(null);
    viewLayDeviceIp = null;
    viewLayDeviceRecord.setOnClickListener(null);
    viewLayDeviceRecord = null;
    viewLayDeviceShare.setOnClickListener(null);
    viewLayDeviceShare = null;
    viewLayOta.setOnClickListener(null);
    viewLayOta = null;
    viewLayBorderCleaning.setOnClickListener(null);
    viewLayBorderCleaning = null;
    viewLayConsumable.setOnClickListener(null);
    viewLayConsumable = null;
    viewLayDeepClean.setOnClickListener(null);
    viewLayDeepClean = null;
    viewLayResetMap.setOnClickListener(null);
    viewLayResetMap = null;
    viewLayDust.setOnClickListener(null);
    viewLayDust = null;
    viewLayLightSwitch.setOnClickListener(null);
    viewLayLightSwitch = null;
    viewLayInstructions.setOnClickListener(null);
    viewLayInstructions = null;
    viewLayAutomaticCharging.setOnClickListener(null);
    viewLayAutomaticCharging = null;
    viewLayForbid.setOnClickListener(null);
    viewLayForbid = null;
    viewLayAppointment.setOnClickListener(null);
    viewLayAppointment = null;
    viewLayVoice.setOnClickListener(null);
    viewLayVoice = null;
    // The last of the 23 pairs. Each pair removes the listener first and then forgets the view,
    // the reverse of how the constructor set them up.
    viewLayFindDevice.setOnClickListener(null);
    viewLayFindDevice = null;
  }
}
