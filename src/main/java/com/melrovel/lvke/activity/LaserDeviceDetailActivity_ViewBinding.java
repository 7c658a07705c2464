/*
 * Wires the robot settings screen LaserDeviceDetailActivity to its layout with ButterKnife. The
 * constructor finds each needed view by id under a root view and stores it in the activity's
 * fields. Seventeen rows plus the delete text, eighteen views in all, also get a debounced
 * listener that calls the activity's single onClick, and each of those views is also kept here.
 * unbind() reverses this, clearing the activity's fields and then detaching each listener through
 * the kept views.
 */
package com.melrovel.lvke.activity;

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

public class LaserDeviceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); a null here is how a repeated unbind() is detected.
   */
  private LaserDeviceDetailActivity target;

  /**
   * Each of these keeps one clickable view so unbind() can remove its listener after the
   * activity's own field for it has been nulled. Those listeners hold the target, so leaving them
   * attached would keep the activity reachable from its views.
   */
  private View viewLayAppointment;
  private View viewLayMyMap;
  private View viewLayRemoteControl;
  private View viewLayConsumable;
  private View viewLayDeviceIp;
  private View viewLayDeviceName;
  private View viewLayResetMap;
  private View viewLayDeviceRecord;
  private View viewLayVoice;
  private View viewLayDisturb;
  private View viewLayInstructions;
  private View viewLayForbid;
  private View viewLayDust;
  private View viewLayDeviceShare;
  private View viewLayFindDevice;
  private View viewLayOta;
  private View viewLayoutRestoreFactory;
  private View viewTvDelete;

  /**
   * Convenience form for an activity, binding against its whole window.
   */
  public LaserDeviceDetailActivity_ViewBinding(LaserDeviceDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set; any id missing from it makes the first affected lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order and the first failure throws, leaving the fields before it assigned and
   * no listener on the views after it.
   */
  public LaserDeviceDetailActivity_ViewBinding(final LaserDeviceDetailActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view, holding it between the untyped lookup and the
    // cast.
    View view;
    // view_line_1 is read from the id view_line, while the other three lines use ids ending in _2,
    // _3 and _4.
    target.view_line_1 = Utils.findRequiredView(source, R.id.view_line, "field 'view_line_1'");
    target.view_line_2 = Utils.findRequiredView(source, R.id.view_line_2, "field 'view_line_2'");
    target.view_line_3 = Utils.findRequiredView(source, R.id.view_line_3, "field 'view_line_3'");
    target.view_line_4 = Utils.findRequiredView(source, R.id.view_line_4, "field 'view_line_4'");
    // findRequiredViewAsType throws IllegalStateException, quoting the field text, when the id is
    // absent or the view is not the stated class.
    target.mTvOtaVersion = Utils.findRequiredViewAsType(source, R.id.tv_ota_version, "field 'mTvOtaVersion'", TextView.class);
    target.mTvMop = Utils.findRequiredViewAsType(source, R.id.tv_mop, "field 'mTvMop'", TextView.class);
    target.mTvDust = Utils.findRequiredViewAsType(source, R.id.tv_dust, "field 'mTvDust'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvName'", TextView.class);
    // This switch is the app's own SwitchButton, named in full. The imported SwitchButton, from
    // com.suke.widget, is a different class, used by mSwitchAutomatic, mSwitchMop,
    // mDepthCleanSwitch and mWallCleanSwitch. Each layout element must match its field's class or
    // the cast fails.
    target.switchAvoidRug = Utils.findRequiredViewAsType(source, R.id.switch_avoid_rug, "field 'switchAvoidRug'", com.melrovel.lvke.widget.SwitchButton.class);
    target.layAvoidRug = Utils.findRequiredViewAsType(source, R.id.lay_avoid_rug, "field 'layAvoidRug'", LinearLayout.class);
    // Separators such as this one, and mStatusView, are bound as plain View, so any widget type in
    // the layout is accepted without a cast.
    target.viewLineRug = Utils.findRequiredView(source, R.id.view_line_rug, "field 'viewLineRug'");
    target.vDust = Utils.findRequiredView(source, R.id.v_dust, "field 'vDust'");
    target.layAutomaticCharging = Utils.findRequiredViewAsType(source, R.id.lay_automatic_charging, "field 'layAutomaticCharging'", LinearLayout.class);
    target.mSwitchAutomatic = Utils.findRequiredViewAsType(source, R.id.switch_automatic_charging, "field 'mSwitchAutomatic'", SwitchButton.class);
    target.mSwitchMop = Utils.findRequiredViewAsType(source, R.id.switch_mop, "field 'mSwitchMop'", SwitchButton.class);
    target.layMop = Utils.findRequiredViewAsType(source, R.id.lay_mop, "field 'layMop'", LinearLayout.class);
    target.mDepthCleanSwitch = Utils.findRequiredViewAsType(source, R.id.depth_clean_switch_icon, "field 'mDepthCleanSwitch'", SwitchButton.class);
    target.mWallCleanSwitch = Utils.findRequiredViewAsType(source, R.id.wall_clean_switch_icon, "field 'mWallCleanSwitch'", SwitchButton.class);
    target.layDeepClean = Utils.findRequiredViewAsType(source, R.id.lay_deep_clean, "field 'layDeepClean'", LinearLayout.class);
    target.layBorderCleaning = Utils.findRequiredViewAsType(source, R.id.lay_border_cleaning, "field 'layBorderCleaning'", LinearLayout.class);
    target.vDeepClean = Utils.findRequiredView(source, R.id.v_deep_clean, "field 'vDeepClean'");
    target.vBorderCleaning = Utils.findRequiredView(source, R.id.v_border_cleaning, "field 'vBorderCleaning'");
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mStatusView = Utils.findRequiredView(source, R.id.mStatusView, "field 'mStatusView'");
    // Views that also take a click are first found untyped, with a description naming both the
    // field and the handler so an error reports either use.
    view = Utils.findRequiredView(source, R.id.lay_appointment, "field 'layAppointment' and method 'onClick'");
    // castView then checks the found view against the field's class; keeping the type check apart
    // from the lookup lets the same view also be stored below.
    target.layAppointment = Utils.castView(view, R.id.lay_appointment, "field 'layAppointment'", LinearLayout.class);
    viewLayAppointment = view;
    // DebouncingOnClickListener lets one tap through and drops further taps on any debounced view
    // until the main thread has run its re-enable, so a fast double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eighteen handlers call the same target.onClick, so the activity tells the rows apart
        // by the id of p0.
        target.onClick(p0);
      }
    });
    // Same pattern as the appointment row: look up, cast into the field, keep the raw view and
    // attach a debounced listener. Each following clickable block repeats it with its own id.
    view = Utils.findRequiredView(source, R.id.lay_my_map, "field 'layMyMap' and method 'onClick'");
    target.layMyMap = Utils.castView(view, R.id.lay_my_map, "field 'layMyMap'", LinearLayout.class);
    viewLayMyMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_remote_control, "field 'layRemoteControl' and method 'onClick'");
    target.layRemoteControl = Utils.castView(view, R.id.lay_remote_control, "field 'layRemoteControl'", LinearLayout.class);
    viewLayRemoteControl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_consumable, "field 'layConsumable' and method 'onClick'");
    target.layConsumable = Utils.castView(view, R.id.lay_consumable, "field 'layConsumable'", LinearLayout.class);
    viewLayConsumable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_device_ip, "field 'layDeviceIp' and method 'onClick'");
    target.layDeviceIp = Utils.castView(view, R.id.lay_device_ip, "field 'layDeviceIp'", LinearLayout.class);
    viewLayDeviceIp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_device_name, "field 'mLayDeviceName' and method 'onClick'");
    target.mLayDeviceName = Utils.castView(view, R.id.lay_device_name, "field 'mLayDeviceName'", LinearLayout.class);
    viewLayDeviceName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_reset_map, "field 'layResetMap' and method 'onClick'");
    target.layResetMap = Utils.castView(view, R.id.lay_reset_map, "field 'layResetMap'", LinearLayout.class);
    viewLayResetMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_device_record, "field 'layDeviceRecord' and method 'onClick'");
    target.layDeviceRecord = Utils.castView(view, R.id.lay_device_record, "field 'layDeviceRecord'", LinearLayout.class);
    viewLayDeviceRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_voice, "field 'layVoice' and method 'onClick'");
    target.layVoice = Utils.castView(view, R.id.lay_voice, "field 'layVoice'", LinearLayout.class);
    viewLayVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_disturb, "field 'mLayDisturb' and method 'onClick'");
    target.mLayDisturb = Utils.castView(view, R.id.lay_disturb, "field 'mLayDisturb'", LinearLayout.class);
    viewLayDisturb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_instructions, "field 'layInstructions' and method 'onClick'");
    target.layInstructions = Utils.castView(view, R.id.lay_instructions, "field 'layInstructions'", LinearLayout.class);
    viewLayInstructions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_forbid, "field 'layForbid' and method 'onClick'");
    target.layForbid = Utils.castView(view, R.id.lay_forbid, "field 'layForbid'", LinearLayout.class);
    viewLayForbid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_dust, "field 'layDust' and method 'onClick'");
    target.layDust = Utils.castView(view, R.id.lay_dust, "field 'layDust'", LinearLayout.class);
    viewLayDust = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_device_share, "field 'mLayDeviceShare' and method 'onClick'");
    target.mLayDeviceShare = Utils.castView(view, R.id.lay_device_share, "field 'mLayDeviceShare'", LinearLayout.class);
    viewLayDeviceShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_find_device, "field 'layFindDevice' and method 'onClick'");
    target.layFindDevice = Utils.castView(view, R.id.lay_find_device, "field 'layFindDevice'", LinearLayout.class);
    viewLayFindDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_ota, "field 'mLayOta' and method 'onClick'");
    target.mLayOta = Utils.castView(view, R.id.lay_ota, "field 'mLayOta'", LinearLayout.class);
    viewLayOta = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The restore row's id starts with layout_ rather than lay_, and its kept view is named after
    // that id.
    view = Utils.findRequiredView(source, R.id.layout_restore_factory, "field 'mLayRestoreFactory' and method 'onClick'");
    target.mLayRestoreFactory = Utils.castView(view, R.id.layout_restore_factory, "field 'mLayRestoreFactory'", LinearLayout.class);
    viewLayoutRestoreFactory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The delete control is a RegularTextView rather than a LinearLayout row, but it takes the
    // same onClick route.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", RegularTextView.class);
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Undoes the constructor in three steps: mark the binding cleared, drop the activity's view
   * fields, then detach the listeners. The views themselves stay in their hierarchy.
   */
  @Override
  public void unbind() {
    // A local copy lets the fields be cleared after this.target is set to null.
    LaserDeviceDetailActivity target = this.target;
    // Calling unbind() twice reaches this throw, so the owner must call it exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in an order unlike the binding order, which is harmless because each
    // assignment is independent; the list covers all 42 fields the constructor set.
    target.mLayDeviceName = null;
    target.mLayDisturb = null;
    target.layAppointment = null;
    target.mLayDeviceShare = null;
    target.mLayOta = null;
    target.layResetMap = null;
    target.view_line_1 = null;
    target.view_line_2 = null;
    target.view_line_3 = null;
    target.view_line_4 = null;
    target.mTvOtaVersion = null;
    target.mTvMop = null;
    target.mTvDust = null;
    target.mTvName = null;
    target.tvDelete = null;
    target.layDeviceRecord = null;
    target.layForbid = null;
    target.switchAvoidRug = null;
    target.layAvoidRug = null;
    target.viewLineRug = null;
    target.layDust = null;
    target.vDust = null;
    target.layConsumable = null;
    target.layAutomaticCharging = null;
    target.mSwitchAutomatic = null;
    target.mSwitchMop = null;
    target.layMop = null;
    target.mDepthCleanSwitch = null;
    target.mWallCleanSwitch = null;
    target.layDeepClean = null;
    target.layBorderCleaning = null;
    target.layDeviceIp = null;
    target.vDeepClean = null;
    target.vBorderCleaning = null;
    target.mLayRestoreFactory = null;
    target.mTitleBar = null;
    target.layVoice = null;
    target.layInstructions = null;
    target.layFindDevice = null;
    target.layMyMap = null;
    target.mStatusView = null;
    target.layRemoteControl = null;

    // Listeners come off through the kept views because the activity's fields for them are already
    // null above.
    viewLayAppointment.setOnClickListener(null);
    viewLayAppointment = null;

    viewLayMyMap.setOnClickListener(null);
    viewLayMyMap = null;

    viewLayRemoteControl.setOnClickListener(null);
    viewLayRemoteControl = null;

    viewLayConsumable.setOnClickListener(null);
    viewLayConsumable = null;

    viewLayDeviceIp.setOnClickListener(null);
    viewLayDeviceIp = null;

    viewLayDeviceName.setOnClickListener(null);
    viewLayDeviceName = null;

    viewLayResetMap.setOnClickListener(null);
    viewLayResetMap = null;

    viewLayDeviceRecord.setOnClickListener(null);
    viewLayDeviceRecord = null;

    viewLayVoice.setOnClickListener(null);
    viewLayVoice = null;

    viewLayDisturb.setOnClickListener(null);
    viewLayDisturb = null;

    viewLayInstructions.setOnClickListener(null);
    viewLayInstructions = null;

    viewLayForbid.setOnClickListener(null);
    viewLayForbid = null;

    viewLayDust.setOnClickListener(null);
    viewLayDust = null;

    viewLayDeviceShare.setOnClickListener(null);
    viewLayDeviceShare = null;

    viewLayFindDevice.setOnClickListener(null);
    viewLayFindDevice = null;

    viewLayOta.setOnClickListener(null);
    viewLayOta = null;

    viewLayoutRestoreFactory.setOnClickListener(null);
    viewLayoutRestoreFactory = null;

    // After this last pair the binding holds no views and no target.
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
  }
}
