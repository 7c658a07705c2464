/*
 * Binds the device-control screen's views into ControlDeviceActivity with ButterKnife. The
 * constructor looks up each id under the given root and assigns the target's fields, and unbind()
 * clears them again. Only btn_start gets a click handler, which is routed to onViewClick; the four
 * direction images are bound as fields only. Binding must run after the layout is set, and
 * unbind() must be called exactly once.
 */
package com.melrovel.lvke.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;

public class ControlDeviceActivity_ViewBinding implements Unbinder {
  private ControlDeviceActivity target;

  /**
   * Kept only so unbind() can detach the start button's listener, which captures the target.
   */
  private View viewBtnStart;

  public ControlDeviceActivity_ViewBinding(ControlDeviceActivity target) {
    // The window's decor view covers the whole content, so the activity's layout must already be
    // set or each lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public ControlDeviceActivity_ViewBinding(final ControlDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    // One lookup serves both the field and the listener, and the description names both, so an
    // error for a missing id reports each use.
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'mIvStart' and method 'onViewClick'");
    target.mIvStart = Utils.castView(view, R.id.btn_start, "field 'mIvStart'", ImageView.class);
    viewBtnStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mIvUp = Utils.findRequiredViewAsType(source, R.id.btn_up, "field 'mIvUp'", ImageView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mIvRight'", ImageView.class);
    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'mIvLeft'", ImageView.class);
    target.mIvDown = Utils.findRequiredViewAsType(source, R.id.btn_down, "field 'mIvDown'", ImageView.class);
  }

  @Override
  public void unbind() {
    ControlDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTitleBar = null;
    target.mIvStart = null;
    target.mIvUp = null;
    target.mIvRight = null;
    target.mIvLeft = null;
    target.mIvDown = null;

    viewBtnStart.setOnClickListener(null);
    viewBtnStart = null;
  }
}
