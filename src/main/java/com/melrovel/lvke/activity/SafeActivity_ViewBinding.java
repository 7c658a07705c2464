/*
 * Binds SafeActivity's title bar and account label by id and sends clicks on the modify-password
 * row to onViewClick. The row has no field in the activity, so its view is kept here only so
 * unbind can remove its listener. Unbind nulls the two fields, detaches that listener and throws
 * if run a second time.
 */
package com.melrovel.lvke.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;

public class SafeActivity_ViewBinding implements Unbinder {
  private SafeActivity target;

  private View layoutModifyPwdView;

  @UiThread
  public SafeActivity_ViewBinding(SafeActivity target) {
    // The decor view of the activity's window is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafeActivity_ViewBinding(final SafeActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_modify_pwd, "method 'onViewClick'");
    layoutModifyPwdView = view;
    // Debounced, so repeat taps arriving while one is still being handled are dropped instead of
    // opening the reset screen again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SafeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvPhone = null;

    layoutModifyPwdView.setOnClickListener(null);
    layoutModifyPwdView = null;
  }
}
