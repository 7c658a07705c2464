/*
 * Looks up the title bar and the two dust switches of DustActivity by id under a root view and
 * assigns them to the target's fields; unbind() nulls them. No listeners are attached here,
 * because the activity sets the switch listeners itself. A missing id or a view of another type
 * throws during binding, and a second unbind() throws.
 */
package com.melrovel.lvke.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.melrovel.lvke.widget.SwitchButton;

public class DustActivity_ViewBinding implements Unbinder {
  private DustActivity target;

  public DustActivity_ViewBinding(DustActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DustActivity_ViewBinding(final DustActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.swDust = Utils.findRequiredViewAsType(source, R.id.sw_dust, "field 'swDust'", SwitchButton.class);
    target.swDustReturn = Utils.findRequiredViewAsType(source, R.id.sw_dust_return, "field 'swDustReturn'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    DustActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.swDust = null;
    target.swDustReturn = null;
  }
}
