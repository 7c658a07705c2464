/*
 * Binds views from the AP setup step's layout into fields of its activity, and sends clicks on the
 * help text and the confirm button to the activity's onViewClick. Both clicks go through
 * ButterKnife's debouncing listener. The image, title bar and hint text are plain field bindings.
 * Each lookup throws if its id is absent under the root view. unbind nulls the four fields,
 * detaches both listeners, and throws IllegalStateException if it is called again.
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

public class SetNetworkStep1APActivity_ViewBinding implements Unbinder {
  private SetNetworkStep1APActivity target;

  /**
   * Kept so that unbind can remove the help text's listener after the activity's own field has
   * been cleared.
   */
  private View tvHelpView;

  private View btnConfirmView;

  public SetNetworkStep1APActivity_ViewBinding(SetNetworkStep1APActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetNetworkStep1APActivity_ViewBinding(final SetNetworkStep1APActivity target,
      View source) {
    this.target = target;

    target.mIvGif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'mIvGif'", ImageView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    View view;
    // The help text is both a field and a click target, so it is found once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_help, "field 'mTvHelp' and method 'onViewClick'");
    target.mTvHelp = Utils.castView(view, R.id.tv_help, "field 'mTvHelp'", TextView.class);
    tvHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvConnHint = Utils.findRequiredViewAsType(source, R.id.tv_conn_hint, "field 'tvConnHint'", TextView.class);
    // The confirm button has no field in the activity, so this class holds the only reference
    // needed to detach it later.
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
    SetNetworkStep1APActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets is what makes a repeated unbind fail at the null
    // check.
    this.target = null;

    target.mIvGif = null;
    target.mTitleBar = null;
    target.mTvHelp = null;
    target.tvConnHint = null;

    tvHelpView.setOnClickListener(null);
    tvHelpView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
