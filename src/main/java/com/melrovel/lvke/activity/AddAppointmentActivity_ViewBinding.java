/*
 * Binds the views of AddAppointmentActivity's layout to its fields and sends taps on the repeat
 * row and the add button to its onViewClick. Every lookup is required, so a missing view or one of
 * the wrong type makes the constructor throw. The two tapped views are kept here only so unbind
 * can detach their listeners, and unbind works once, because a second call finds target already
 * null and throws.
 */
package com.melrovel.lvke.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.melrovel.lvke.webview.SwitchButton;
import com.melrovel.lvke.widget.RegularTextView;

public class AddAppointmentActivity_ViewBinding implements Unbinder {
  private AddAppointmentActivity target;

  private View viewLayoutRepeat;
  private View viewTvAdd;

  public AddAppointmentActivity_ViewBinding(AddAppointmentActivity target) {
    // Looks views up in the whole window, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddAppointmentActivity_ViewBinding(final AddAppointmentActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mTimePicker = Utils.findRequiredViewAsType(source, R.id.timepicker, "field 'mTimePicker'", TimePicker.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_repeat, "field 'layoutRepeat' and method 'onViewClick'");
    target.layoutRepeat = Utils.castView(view, R.id.layout_repeat, "field 'layoutRepeat'", LinearLayout.class);
    viewLayoutRepeat = view;
    // The debouncing listener drops a tap that arrives while another is still being handled, so a
    // quick double tap runs onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", RegularTextView.class);
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.switchIcon = Utils.findRequiredViewAsType(source, R.id.switch_icon, "field 'switchIcon'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    AddAppointmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the check above instead of
    // nulling twice.
    this.target = null;

    target.mTitleBar = null;
    target.mTimePicker = null;
    target.tvWeek = null;
    target.layoutRepeat = null;
    target.tvAdd = null;
    target.switchIcon = null;

    // Removing the listeners matters because each one holds the activity through target.
    viewLayoutRepeat.setOnClickListener(null);
    viewLayoutRepeat = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
  }
}
