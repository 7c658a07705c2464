/*
 * Binds the appointment screen's views into the activity's fields by resource id, wires the retry
 * view's click to the activity, and undoes both on unbind. The one-argument constructor searches
 * the window's decor view, and the two-argument one searches any given root. Each lookup is
 * required, so a layout without one of these ids fails during construction instead of leaving a
 * null field. unbind works once per binding, and a second call throws because the target has
 * already been cleared.
 */
package com.melrovel.lvke.R3Series;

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
   * Kept only so unbind can detach the click listener set on it.
   */
  private View tvAgainNetwork;

  public LaserAppointmentActivity_ViewBinding(LaserAppointmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LaserAppointmentActivity_ViewBinding(final LaserAppointmentActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    // Bound as a plain View with no cast, so any widget type with this id is accepted.
    target.mStatusView = Utils.findRequiredView(source, R.id.mStatusView, "field 'mStatusView'");
    target.layAppointment = Utils.findRequiredViewAsType(source, R.id.lay_appointment, "field 'layAppointment'", RelativeLayout.class);
    target.layNoNetwork = Utils.findRequiredViewAsType(source, R.id.lay_no_network, "field 'layNoNetwork'", RelativeLayout.class);
    View view = Utils.findRequiredView(source, R.id.tv_again_network, "method 'onViewClicked'");
    tvAgainNetwork = view;
    // The debouncing listener drops rapid repeated clicks and passes the clicked view to the
    // activity's onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LaserAppointmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the guard above.
    this.target = null;

    target.titlebar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.emptyView = null;
    target.mStatusView = null;
    target.layAppointment = null;
    target.layNoNetwork = null;

    tvAgainNetwork.setOnClickListener(null);
    tvAgainNetwork = null;
  }
}
