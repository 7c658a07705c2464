/*
 * Binds SetNetSuccessActivity's title bar and image view by id, with no click handlers, and nulls
 * both fields on unbind. A missing view, or one of the wrong type, fails while binding, and a
 * second unbind throws.
 */
package com.melrovel.lvke.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;

public class SetNetSuccessActivity_ViewBinding implements Unbinder {
  private SetNetSuccessActivity target;

  @UiThread
  public SetNetSuccessActivity_ViewBinding(SetNetSuccessActivity target) {
    // Lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetNetSuccessActivity_ViewBinding(SetNetSuccessActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mIvGif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'mIvGif'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetNetSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mIvGif = null;
  }
}
