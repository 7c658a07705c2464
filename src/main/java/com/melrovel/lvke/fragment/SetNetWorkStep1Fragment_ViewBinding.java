/*
 * Binds the layout of SetNetWorkStep1Fragment to its fields and sends clicks on the help text and
 * the confirm button to the fragment's onViewClick. The constructor does every lookup and listener
 * setup at once. unbind reverses this, clearing the fragment's fields and the listeners so the
 * fragment no longer holds its views.
 */
package com.melrovel.lvke.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrovel.lvke.R;

public class SetNetWorkStep1Fragment_ViewBinding implements Unbinder {
  private SetNetWorkStep1Fragment target;

  private View view7f0a03c0;

  private View view7f0a005a;

  @UiThread
  public SetNetWorkStep1Fragment_ViewBinding(final SetNetWorkStep1Fragment target, View source) {
    this.target = target;

    View view;
    target.mIvGif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'mIvGif'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_help, "field 'mTvHelp' and method 'onViewClick'");
    target.mTvHelp = Utils.castView(view, R.id.tv_help, "field 'mTvHelp'", TextView.class);
    view7f0a03c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The confirm button has no field on the fragment. It shares onViewClick with the help text,
    // so that method must tell the two apart by the clicked view.
    view = Utils.findRequiredView(source, R.id.btn_comfirm, "method 'onViewClick'");
    view7f0a005a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetNetWorkStep1Fragment target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGif = null;
    target.mTvHelp = null;

    view7f0a03c0.setOnClickListener(null);
    view7f0a03c0 = null;
    view7f0a005a.setOnClickListener(null);
    view7f0a005a = null;
  }
}
