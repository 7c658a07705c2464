/*
 * Binds SetNetFailActivity's title bar and image view by id and sends commit-button clicks to
 * onViewClick. The button view is held here only for unbind, which nulls the two fields, removes
 * the listener and throws if called twice.
 */
package com.melrovel.lvke.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;

public class SetNetFailActivity_ViewBinding implements Unbinder {
  private SetNetFailActivity target;

  private View btnCommitView;

  @UiThread
  public SetNetFailActivity_ViewBinding(SetNetFailActivity target) {
    // Every id is looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetNetFailActivity_ViewBinding(final SetNetFailActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mIvGif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'mIvGif'", ImageView.class);
    // Found as a plain View because the activity needs only its click, not a field for it.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClick'");
    btnCommitView = view;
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
    SetNetFailActivity target = this.target;
    // The first unbind clears target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mIvGif = null;

    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
