/*
 * Binds the four display views of MachineC30SetActivity and routes taps on the three setting rows
 * to its onClick through debounced listeners; unbind() nulls the fields and detaches those
 * listeners. Lookups run under the given root, so the layout must be set first. A missing id or a
 * wrong type throws, and a second unbind() throws.
 */
package com.melrovel.lvke.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;

public class MachineC30SetActivity_ViewBinding implements Unbinder {
  private MachineC30SetActivity target;

  /**
   * The rows have no field in the activity, only a handler, so these are the only references
   * unbind() can use to remove the listeners that capture the target.
   */
  private View viewLayoutSpeedLimit;
  private View viewLayoutUnit;
  private View viewLayoutEnergy;

  public MachineC30SetActivity_ViewBinding(MachineC30SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MachineC30SetActivity_ViewBinding(final MachineC30SetActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mTvLimit = Utils.findRequiredViewAsType(source, R.id.tv_speed_limit, "field 'mTvLimit'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    target.mTvEnergy = Utils.findRequiredViewAsType(source, R.id.tv_energy, "field 'mTvEnergy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_speed_limit, "method 'onClick'");
    viewLayoutSpeedLimit = view;
    // DebouncingOnClickListener drops a tap that arrives before the main thread has handled the
    // previous one, so a double tap opens one dialog or sends one unit toggle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_unit, "method 'onClick'");
    viewLayoutUnit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_energy, "method 'onClick'");
    viewLayoutEnergy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MachineC30SetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes a repeat call hit the check above.
    this.target = null;

    target.mTitleBar = null;
    target.mTvLimit = null;
    target.mTvUnit = null;
    target.mTvEnergy = null;

    viewLayoutSpeedLimit.setOnClickListener(null);
    viewLayoutSpeedLimit = null;
    viewLayoutUnit.setOnClickListener(null);
    viewLayoutUnit = null;
    viewLayoutEnergy.setOnClickListener(null);
    viewLayoutEnergy = null;
  }
}
