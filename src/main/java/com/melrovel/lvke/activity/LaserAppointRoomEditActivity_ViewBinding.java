/*
 * Binds the room-selection screen's title bar, map view, status view and map container into the
 * activity's fields, and clears them in unbind. Each lookup throws if its id is missing or the
 * view has the wrong type. No listeners are attached here.
 */
package com.melrovel.lvke.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.melrovel.lvke.widget.MapView;

public class LaserAppointRoomEditActivity_ViewBinding implements Unbinder {
    private LaserAppointRoomEditActivity target;

    /**
     * Uses the window's decor view as the search root.
     */
    public LaserAppointRoomEditActivity_ViewBinding(LaserAppointRoomEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LaserAppointRoomEditActivity_ViewBinding(LaserAppointRoomEditActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.laserMap, "field 'mMapView'", MapView.class);
        target.mStatusView = Utils.findRequiredView(source, R.id.mStatusView, "field 'mStatusView'");
        target.layoutMap = Utils.findRequiredViewAsType(source, R.id.layout_map, "field 'layoutMap'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // target is cleared first, so a second unbind throws instead of running twice.
        LaserAppointRoomEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mMapView = null;
        target.mStatusView = null;
        target.layoutMap = null;
    }
}
