/*
 * Fills VirtualWallActivity's view fields with the views found by id under a given root. It throws
 * when any required view is missing or has the wrong type. Clicks on the three shape buttons are
 * routed to the activity's onClick. unbind undoes this: it nulls the fields and detaches the
 * listeners, and it may run only once.
 */
package com.melrovel.lvke.R3Series;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;

public class VirtualWallActivity_ViewBinding implements Unbinder {
  private VirtualWallActivity target;

  private View virtualWallView;

  private View sweepBoxView;

  private View mopBoxView;

  /**
   * The window's decor view is used as the search root, so the content view must already be set.
   */
  public VirtualWallActivity_ViewBinding(VirtualWallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each clickable view is also kept in its own field so that unbind can remove its listener
   * later.
   */
  public VirtualWallActivity_ViewBinding(final VirtualWallActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mMapLayout = Utils.findRequiredViewAsType(source, R.id.map_layout, "field 'mMapLayout'", RelativeLayout.class);
    target.mLaserMapView = Utils.findRequiredViewAsType(source, R.id.laserMap, "field 'mLaserMapView'", MapView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.lay_virtual_wall, "field 'layVirtualWall' and method 'onClick'");
    target.layVirtualWall = Utils.castView(view, R.id.lay_virtual_wall, "field 'layVirtualWall'", RelativeLayout.class);
    virtualWallView = view;
    // ButterKnife's debouncing listener ignores further clicks on bound views until the main
    // thread has handled the current one, so a fast double tap adds only one shape.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_sweep_box, "field 'laySweepBox' and method 'onClick'");
    target.laySweepBox = Utils.castView(view, R.id.lay_sweep_box, "field 'laySweepBox'", RelativeLayout.class);
    sweepBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_mop_box, "field 'layMopBox' and method 'onClick'");
    target.layMopBox = Utils.castView(view, R.id.lay_mop_box, "field 'layMopBox'", RelativeLayout.class);
    mopBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VirtualWallActivity target = this.target;
    // A second call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mMapLayout = null;
    target.mLaserMapView = null;
    target.layVirtualWall = null;
    target.laySweepBox = null;
    target.layMopBox = null;

    // Removing the listeners drops their references to the activity along with the fields nulled
    // above.
    virtualWallView.setOnClickListener(null);
    virtualWallView = null;
    sweepBoxView.setOnClickListener(null);
    sweepBoxView = null;
    mopBoxView.setOnClickListener(null);
    mopBoxView = null;
  }
}
