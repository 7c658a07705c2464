/*
 * Connects the device-info screen's views to fields of DeviceInfoActivity and sends clicks on
 * fifteen of them to that activity's single onClick method, then undoes every link in unbind. The
 * constructor finds each view by id in a source view and assigns it to the activity. Each
 * clickable view is also kept in a private field so that unbind can detach its listener later. The
 * expected order is one construction followed by one unbind call; a second unbind throws.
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
import com.suke.widget.SwitchButton;

/**
 * Implements the Unbinder contract, so whoever builds this object keeps it and calls unbind when
 * the activity's views should be released.
 */
public class DeviceInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null; unbind treats a null value as a sign
   * that bindings were already cleared.
   */
  private DeviceInfoActivity target;

  /**
   * Each of these private View fields is assigned exactly once in the two-argument constructor and
   * exists only so unbind can remove the click listener set on that view.
   */
  private View view7f0a01ff;

  private View view7f0a0228;

  private View view7f0a022e;

  private View view7f0a039f;

  private View view7f0a0243;

  private View view7f0a023c;

  private View view7f0a019f;

  private View view7f0a01b8;

  private View view7f0a01d3;

  private View view7f0a021c;

  private View view7f0a0202;

  private View view7f0a01bb;

  private View view7f0a01e9;

  private View view7f0a01be;

  private View view7f0a01b9;

  /**
   * Binds against the window's decor view, so it must run after the activity's content view is
   * set; otherwise the required lookups below find nothing and throw.
   */
  public DeviceInfoActivity_ViewBinding(DeviceInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lets the caller choose the root view searched for ids; every lookup below is required, so a
   * layout lacking any one id stops binding with an exception instead of leaving a field null.
   */
  public DeviceInfoActivity_ViewBinding(final DeviceInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the found view is not a TitleBar; the
    // quoted string only names the field in that error message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvOtaVersion = Utils.findRequiredViewAsType(source, R.id.tv_ota_version, "field 'mTvOtaVersion'", TextView.class);
    // Clickable views are bound in two steps (find, then cast) because the same View is also
    // stored for unbind and given a listener; the description string names both the field and the
    // handler so a failure message mentions both.
    view = Utils.findRequiredView(source, R.id.layout_clean_record, "field 'cleanRecordLayout' and method 'onClick'");
    target.cleanRecordLayout = Utils.castView(view, R.id.layout_clean_record, "field 'cleanRecordLayout'", LinearLayout.class);
    // Stored before the listener is attached, so unbind can always reach this view once the
    // constructor has finished.
    view7f0a01ff = view;
    // A DebouncingOnClickListener drops a repeat click that arrives before its posted re-enable
    // runs, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same onClick and passes itself, so the activity has to
        // tell them apart by the view it gets, for example by its id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_name, "field 'nameLayout' and method 'onClick'");
    target.nameLayout = Utils.castView(view, R.id.layout_name, "field 'nameLayout'", LinearLayout.class);
    view7f0a0228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Divider-style fields use findRequiredView without a cast, so these ids may belong to any
    // View subclass.
    target.lineView = Utils.findRequiredView(source, R.id.view_line, "field 'lineView'");
    target.lineCleanRecord = Utils.findRequiredView(source, R.id.lineCleanRecord, "field 'lineCleanRecord'");
    target.lineOta = Utils.findRequiredView(source, R.id.line_ota, "field 'lineOta'");
    view = Utils.findRequiredView(source, R.id.layout_ota, "field 'otaLayout' and method 'onClick'");
    target.otaLayout = Utils.castView(view, R.id.layout_ota, "field 'otaLayout'", LinearLayout.class);
    view7f0a022e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_delete is bound as a TextView rather than a LinearLayout, so changing it to another view
    // type in the layout would make the cast fail.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onClick'");
    target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    view7f0a039f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mShareLine = Utils.findRequiredView(source, R.id.share_line, "field 'mShareLine'");
    view = Utils.findRequiredView(source, R.id.layout_share, "field 'mShareLayout' and method 'onClick'");
    target.mShareLayout = Utils.castView(view, R.id.layout_share, "field 'mShareLayout'", LinearLayout.class);
    view7f0a0243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The restore-factory row follows the same find, cast, store and listen pattern as the rows
    // above; any new clickable row needs its own stored field and a matching line in unbind.
    view = Utils.findRequiredView(source, R.id.layout_restore_factory, "field 'mRestoreLayout' and method 'onClick'");
    target.mRestoreLayout = Utils.castView(view, R.id.layout_restore_factory, "field 'mRestoreLayout'", LinearLayout.class);
    view7f0a023c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLineOtaDown = Utils.findRequiredView(source, R.id.line_ota_down, "field 'mLineOtaDown'");
    target.vAppointment = Utils.findRequiredView(source, R.id.v_appointment, "field 'vAppointment'");
    view = Utils.findRequiredView(source, R.id.lay_appointment, "field 'layAppointment' and method 'onClick'");
    target.layAppointment = Utils.castView(view, R.id.lay_appointment, "field 'layAppointment'", LinearLayout.class);
    view7f0a019f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vDisturb = Utils.findRequiredView(source, R.id.v_disturb, "field 'vDisturb'");
    view = Utils.findRequiredView(source, R.id.lay_disturb, "field 'layDisturb' and method 'onClick'");
    target.layDisturb = Utils.castView(view, R.id.lay_disturb, "field 'layDisturb'", LinearLayout.class);
    view7f0a01b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vRemoteControl = Utils.findRequiredView(source, R.id.v_remote_control, "field 'vRemoteControl'");
    view = Utils.findRequiredView(source, R.id.lay_remote_control, "field 'layRemoteControl' and method 'onClick'");
    target.layRemoteControl = Utils.castView(view, R.id.lay_remote_control, "field 'layRemoteControl'", LinearLayout.class);
    view7f0a01d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_ip, "field 'layoutIp' and method 'onClick'");
    target.layoutIp = Utils.castView(view, R.id.layout_ip, "field 'layoutIp'", LinearLayout.class);
    view7f0a021c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_consumable, "field 'layoutConsumable' and method 'onClick'");
    target.layoutConsumable = Utils.castView(view, R.id.layout_consumable, "field 'layoutConsumable'", LinearLayout.class);
    view7f0a0202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_find_device, "field 'layFindDevice' and method 'onClick'");
    target.layFindDevice = Utils.castView(view, R.id.lay_find_device, "field 'layFindDevice'", LinearLayout.class);
    view7f0a01bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vVoice = Utils.findRequiredView(source, R.id.v_voice, "field 'vVoice'");
    view = Utils.findRequiredView(source, R.id.lay_voice, "field 'layVoice' and method 'onClick'");
    target.layVoice = Utils.castView(view, R.id.lay_voice, "field 'layVoice'", LinearLayout.class);
    view7f0a01e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The line and row pairs (a divider View plus a LinearLayout) are bound separately, so the
    // activity can change the visibility of each one on its own.
    target.lineInstructions = Utils.findRequiredView(source, R.id.line_instructions, "field 'lineInstructions'");
    view = Utils.findRequiredView(source, R.id.lay_instructions, "field 'layInstructions' and method 'onClick'");
    target.layInstructions = Utils.castView(view, R.id.lay_instructions, "field 'layInstructions'", LinearLayout.class);
    view7f0a01be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vDust = Utils.findRequiredView(source, R.id.v_dust, "field 'vDust'");
    view = Utils.findRequiredView(source, R.id.lay_dust, "field 'layDust' and method 'onClick'");
    target.layDust = Utils.castView(view, R.id.lay_dust, "field 'layDust'", LinearLayout.class);
    view7f0a01b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The automatic-charging switch and its row get no listener here, so any reaction to toggling
    // the switch has to be set up by the activity itself.
    target.vAutomaticCharging = Utils.findRequiredView(source, R.id.v_automatic_charging, "field 'vAutomaticCharging'");
    target.mSwitchAutomatic = Utils.findRequiredViewAsType(source, R.id.switch_automatic_charging, "field 'mSwitchAutomatic'", SwitchButton.class);
    target.layAutomaticCharging = Utils.findRequiredViewAsType(source, R.id.lay_automatic_charging, "field 'layAutomaticCharging'", LinearLayout.class);
    // vConsumable is the last lookup; once this line is reached, all required views were found and
    // all fifteen listeners are attached.
    target.vConsumable = Utils.findRequiredView(source, R.id.v_consumable, "field 'vConsumable'");
  }

  /**
   * Clears every field assignment and listener made by the constructor; after it returns, those
   * activity fields are null and these views no longer call back into the activity.
   */
  @Override
  public void unbind() {
    DeviceInfoActivity target = this.target;
    // A second unbind call, or a call after target was otherwise cleared, fails here before
    // touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the remaining steps, so the guard above rejects any later call even
    // though the local copy is still used below.
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree; code in the activity
    // that reads these fields after unbind gets null.
    target.mTitleBar = null;
    target.mTvName = null;
    target.mTvOtaVersion = null;
    target.cleanRecordLayout = null;
    target.nameLayout = null;
    target.lineView = null;
    target.lineCleanRecord = null;
    target.lineOta = null;
    target.otaLayout = null;
    target.mTvDelete = null;
    target.mShareLine = null;
    target.mShareLayout = null;
    target.mRestoreLayout = null;
    target.mLineOtaDown = null;
    target.vAppointment = null;
    target.layAppointment = null;
    target.vDisturb = null;
    target.layDisturb = null;
    target.vRemoteControl = null;
    target.layRemoteControl = null;
    target.layoutIp = null;
    target.layoutConsumable = null;
    target.layFindDevice = null;
    target.vVoice = null;
    target.layVoice = null;
    target.lineInstructions = null;
    target.layInstructions = null;
    target.vDust = null;
    target.layDust = null;
    target.vAutomaticCharging = null;
    target.mSwitchAutomatic = null;
    target.layAutomaticCharging = null;
    target.vConsumable = null;

    // Removing each listener drops the anonymous listener objects, which keep a reference to the
    // activity through the captured target; the stored field is then nulled as well.
    view7f0a01ff.setOnClickListener(null);
    view7f0a01ff = null;
    view7f0a0228.setOnClickListener(null);
    view7f0a0228 = null;
    view7f0a022e.setOnClickListener(null);
    view7f0a022e = null;
    view7f0a039f.setOnClickListener(null);
    view7f0a039f = null;
    view7f0a0243.setOnClickListener(null);
    view7f0a0243 = null;
    view7f0a023c.setOnClickListener(null);
    view7f0a023c = null;
    view7f0a019f.setOnClickListener(null);
    view7f0a019f = null;
    view7f0a01b8.setOnClickListener(null);
    view7f0a01b8 = null;
    view7f0a01d3.setOnClickListener(null);
    view7f0a01d3 = null;
    view7f0a021c.setOnClickListener(null);
    view7f0a021c = null;
    view7f0a0202.setOnClickListener(null);
    view7f0a0202 = null;
    view7f0a01bb.setOnClickListener(null);
    view7f0a01bb = null;
    view7f0a01e9.setOnClickListener(null);
    view7f0a01e9 = null;
    view7f0a01be.setOnClickListener(null);
    view7f0a01be = null;
    // The last of the fifteen stored views is released here, which matches the fifteen listeners
    // attached in the constructor one for one.
    view7f0a01b9.setOnClickListener(null);
    view7f0a01b9 = null;
  }
}
