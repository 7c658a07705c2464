/*
 * Connects an AddShareActivity to its title bar and account input by finding each view by id and
 * casting it to its type, then detaches both in unbind; no click handlers are bound here.
 */
package com.melrovel.lvke.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;

public class AddShareActivity_ViewBinding implements Unbinder {
  private AddShareActivity target;

  public AddShareActivity_ViewBinding(AddShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddShareActivity_ViewBinding(final AddShareActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
  }

  @Override
  public void unbind() {
    AddShareActivity target = this.target;
    // A second unbind finds target already null and throws here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.etAccount = null;
  }
}
