/*
 * Binds views from the EZ setup step's layout into fields of its activity, and sends help-text and
 * confirm clicks to its onViewClick through ButterKnife's debouncing listener. The image and title
 * bar are plain field bindings. The help text is both a field and a click target. Every lookup
 * throws if its id is absent under the root view. unbind nulls the three fields, detaches both
 * listeners, and throws IllegalStateException if target is already cleared.
 */
package com.melrovel.lvke.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;

public class SetNetworkStep1Activity_ViewBinding implements Unbinder {
  private SetNetworkStep1Activity target;

  /**
   * Kept so that unbind can detach the help text's listener.
   */
  private View tvHelpView;

  private View btnConfirmView;

  public SetNetworkStep1Activity_ViewBinding(SetNetworkStep1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetNetworkStep1Activity_ViewBinding(final SetNetworkStep1Activity target, View source) {
    this.target = target;

    target.mIvGif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'mIvGif'", ImageView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_help, "field 'mTvHelp' and method 'onViewClick'");
    target.mTvHelp = Utils.castView(view, R.id.tv_help, "field 'mTvHelp'", TextView.class);
    tvHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The confirm button has no matching field and is stored here only for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_comfirm, "method 'onViewClick'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetNetworkStep1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind call throw at the check above.
    this.target = null;

    target.mIvGif = null;
    target.mTitleBar = null;
    target.mTvHelp = null;

    tvHelpView.setOnClickListener(null);
    tvHelpView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
