/*
 * Binds the activity's title bar, map view, status view and map layout by view id, and sets the
 * same four fields back to null in unbind.
 */
package com.melrovel.lvke.lslaser;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.melrovel.lvke.lslaser.widget.LSLaserMapView;

public class LSLaserAppointRoomEditActivity_ViewBinding implements Unbinder {
    private LSLaserAppointRoomEditActivity target;

    public LSLaserAppointRoomEditActivity_ViewBinding(LSLaserAppointRoomEditActivity target) {
        // Uses the window's decor view as the root that the views are looked up in.
        this(target, target.getWindow().getDecorView());
    }

    public LSLaserAppointRoomEditActivity_ViewBinding(LSLaserAppointRoomEditActivity target, View source) {
        this.target = target;

        // Butter Knife throws if a required view is missing or of the wrong type.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.laserMap, "field 'mMapView'", LSLaserMapView.class);
        target.mStatusView = Utils.findRequiredView(source, R.id.mStatusView, "field 'mStatusView'");
        target.layoutMap = Utils.findRequiredViewAsType(source, R.id.layout_map, "field 'layoutMap'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        LSLaserAppointRoomEditActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mMapView = null;
        target.mStatusView = null;
        target.layoutMap = null;
    }
}
