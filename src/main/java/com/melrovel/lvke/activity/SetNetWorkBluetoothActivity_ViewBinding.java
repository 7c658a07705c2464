/*
 * Binds views from the Bluetooth setup screen's layout into fields of its activity, and sends
 * clicks on the help text and the confirm button to the activity's onViewClick. The two-argument
 * constructor looks everything up under a given root view, and each lookup throws if its id is
 * missing. The one-argument constructor uses the window's decor view as that root. unbind reverses
 * the work and may succeed only once.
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

public class SetNetWorkBluetoothActivity_ViewBinding implements Unbinder {
  private SetNetWorkBluetoothActivity target;

  /**
   * Kept only so that unbind can detach the help text's click listener.
   */
  private View tvHelpView;

  private View btnConfirmView;

  public SetNetWorkBluetoothActivity_ViewBinding(SetNetWorkBluetoothActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetNetWorkBluetoothActivity_ViewBinding(final SetNetWorkBluetoothActivity target,
      View source) {
    this.target = target;

    target.mIvGif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'mIvGif'", ImageView.class);
    View view;
    // One lookup serves both the mTvHelp field and the click binding, so the view is found once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.tv_help, "field 'mTvHelp' and method 'onViewClick'");
    target.mTvHelp = Utils.castView(view, R.id.tv_help, "field 'mTvHelp'", TextView.class);
    tvHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    // The confirm button gets a click listener but no field, so only this class keeps a reference
    // to it.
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
    SetNetWorkBluetoothActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind call hit the check above and
    // throw.
    this.target = null;

    target.mIvGif = null;
    target.mTvHelp = null;
    target.titlebar = null;

    tvHelpView.setOnClickListener(null);
    tvHelpView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
