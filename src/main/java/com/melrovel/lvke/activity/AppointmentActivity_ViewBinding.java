/*
 * Links AppointmentActivity's view fields to views found by id under a root view. It also sends
 * clicks on add_appoint to the activity's onViewClicked. unbind reverses this by clearing the
 * fields and the listener. findRequired* throws if an id is absent, so every bound id must exist
 * in the layout.
 */
package com.melrovel.lvke.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.calderia.percent.PercentLinearLayout;
import com.melrovel.lvke.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class AppointmentActivity_ViewBinding implements Unbinder {
  private AppointmentActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View addAppointView;

  /**
   * Uses the window's decor view as the root, so views are found only if the content layout has
   * already been set.
   */
  public AppointmentActivity_ViewBinding(AppointmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppointmentActivity_ViewBinding(final AppointmentActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mStatusView = Utils.findRequiredView(source, R.id.mStatusView, "field 'mStatusView'");
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    View view;
    // A single lookup serves both the addAppoint field and the click binding.
    view = Utils.findRequiredView(source, R.id.add_appoint, "field 'addAppoint' and method 'onViewClicked'");
    target.addAppoint = Utils.castView(view, R.id.add_appoint, "field 'addAppoint'", RelativeLayout.class);
    addAppointView = view;
    // DebouncingOnClickListener drops clicks that follow another too quickly, so a double tap
    // starts only one AddAppointmentActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layAddAppoint = Utils.findRequiredViewAsType(source, R.id.lay_add_appoint, "field 'layAddAppoint'", PercentLinearLayout.class);
  }

  @Override
  public void unbind() {
    AppointmentActivity target = this.target;
    // A second call throws, because target has already been set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mRefreshLayout = null;
    target.mTitleBar = null;
    target.mStatusView = null;
    target.emptyView = null;
    target.addAppoint = null;
    target.layAddAppoint = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    addAppointView.setOnClickListener(null);
    addAppointView = null;
  }
}
