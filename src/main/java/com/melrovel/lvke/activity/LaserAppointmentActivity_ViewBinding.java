/*
 * Assigns LaserAppointmentActivity's view fields from views found by id in a source view, and
 * sends clicks on the retry view to the activity's onViewClicked; unbind undoes both. The
 * one-argument constructor searches the activity window's decor view, so it must run after the
 * activity's layout is in place, or the required lookups fail with the missing field's name.
 */
package com.melrovel.lvke.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.EmptyView;
import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LaserAppointmentActivity_ViewBinding implements Unbinder {
  private LaserAppointmentActivity target;

  /**
   * Held only so unbind can remove the click listener set on the tv_again_network view.
   */
  private View view7f0a0364;

  public LaserAppointmentActivity_ViewBinding(LaserAppointmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LaserAppointmentActivity_ViewBinding(final LaserAppointmentActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    target.mStatusView = Utils.findRequiredView(source, R.id.mStatusView, "field 'mStatusView'");
    target.layAppointment = Utils.findRequiredViewAsType(source, R.id.lay_appointment, "field 'layAppointment'", RelativeLayout.class);
    target.layNoNetwork = Utils.findRequiredViewAsType(source, R.id.lay_no_network, "field 'layNoNetwork'", RelativeLayout.class);
    // Fails with a message naming the method if no tv_again_network view exists in the source.
    view7f0a0364 = Utils.findRequiredView(source, R.id.tv_again_network, "method 'onViewClicked'");
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so one tap burst
    // reaches onViewClicked once.
    view7f0a0364.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LaserAppointmentActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.emptyView = null;
    target.mStatusView = null;
    target.layAppointment = null;
    target.layNoNetwork = null;

    // Removing the listener drops the anonymous listener, which holds the activity through the
    // final target parameter.
    view7f0a0364.setOnClickListener(null);
    view7f0a0364 = null;
  }
}
