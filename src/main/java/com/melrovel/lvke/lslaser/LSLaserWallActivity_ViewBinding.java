/*
 * Connects LSLaserWallActivity to its layout: the constructor looks up six views by id and stores
 * them in the activity's fields, and gives the three area buttons debouncing click listeners that
 * all call the activity's onClick. unbind reverses this by clearing the fields and removing the
 * listeners, and it may run only once.
 */
package com.melrovel.lvke.lslaser;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.melrovel.lvke.widget.MapView;

public class LSLaserWallActivity_ViewBinding implements Unbinder {
    private LSLaserWallActivity target;

    /**
     * The three clickable views are kept here so unbind can detach their listeners after the
     * activity's fields are cleared.
     */
    private View view7f0a01e8;
    private View view7f0a01de;
    private View view7f0a01c8;

    public LSLaserWallActivity_ViewBinding(LSLaserWallActivity target) {
        // The window's decor view is used as the root in which every id is searched.
        this(target, target.getWindow().getDecorView());
    }

    public LSLaserWallActivity_ViewBinding(final LSLaserWallActivity target, View source) {
        this.target = target;

        View view;
        // A missing view or a view of the wrong type throws at once; the quoted text only names
        // the field in that error message.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
        target.mMapLayout = Utils.findRequiredViewAsType(source, R.id.map_layout, "field 'mMapLayout'", RelativeLayout.class);
        target.mLaserMapView = Utils.findRequiredViewAsType(source, R.id.laserMap, "field 'mLaserMapView'", MapView.class);
        view = Utils.findRequiredView(source, R.id.lay_virtual_wall, "field 'layVirtualWall' and method 'onClick'");
        target.layVirtualWall = Utils.castView(view, R.id.lay_virtual_wall, "field 'layVirtualWall'", RelativeLayout.class);
        view7f0a01e8 = view;
        // The debouncing listener drops rapid repeated clicks, so a double tap does not add two
        // zones.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_sweep_box, "field 'laySweepBox' and method 'onClick'");
        target.laySweepBox = Utils.castView(view, R.id.lay_sweep_box, "field 'laySweepBox'", RelativeLayout.class);
        view7f0a01de = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_mop_box, "field 'layMopBox' and method 'onClick'");
        target.layMopBox = Utils.castView(view, R.id.lay_mop_box, "field 'layMopBox'", RelativeLayout.class);
        view7f0a01c8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LSLaserWallActivity target = this.target;
        // The target is cleared first, so a second unbind call throws instead of clearing fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mMapLayout = null;
        target.mLaserMapView = null;
        target.layVirtualWall = null;
        target.laySweepBox = null;
        target.layMopBox = null;

        view7f0a01e8.setOnClickListener(null);
        view7f0a01e8 = null;
        view7f0a01de.setOnClickListener(null);
        view7f0a01de = null;
        view7f0a01c8.setOnClickListener(null);
        view7f0a01c8 = null;
    }
}
