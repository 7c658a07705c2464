/*
 * Connects VirtualWallActivity to its layout. It finds each view by id, stores it in the
 * activity's matching field, and wires the three buttons to the activity's onClick. unbind
 * reverses this by clearing the fields and click listeners, so the activity no longer holds its
 * views.
 */
package com.melrovel.lvke.lslaser;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.melrovel.lvke.lslaser.widget.LSLaserMapView;

public class VirtualWallActivity_ViewBinding implements Unbinder {
    private VirtualWallActivity target;

    private View virtualWallView;
    private View laySweepView;
    private View layMopView;

    public VirtualWallActivity_ViewBinding(VirtualWallActivity target) {
        // Without an explicit root, views are looked up under the window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public VirtualWallActivity_ViewBinding(final VirtualWallActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
        target.mMapLayout = Utils.findRequiredViewAsType(source, R.id.map_layout, "field 'mMapLayout'", RelativeLayout.class);
        target.mLaserMapView = Utils.findRequiredViewAsType(source, R.id.laserMap, "field 'mLaserMapView'", LSLaserMapView.class);
        // findRequiredView fails with the given description when the id is missing. The view is
        // kept in a field so unbind can detach its listener.
        View view1 = Utils.findRequiredView(source, R.id.lay_virtual_wall, "field 'layVirtualWall' and method 'onClick'");
        target.layVirtualWall = Utils.castView(view1, R.id.lay_virtual_wall, "field 'layVirtualWall'", RelativeLayout.class);
        virtualWallView = view1;
        // DebouncingOnClickListener drops further clicks until the main thread has finished the
        // current one, so a fast double tap reaches onClick once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.lay_sweep_box, "field 'laySweepBox' and method 'onClick'");
        target.laySweepBox = Utils.castView(view2, R.id.lay_sweep_box, "field 'laySweepBox'", RelativeLayout.class);
        laySweepView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.lay_mop_box, "field 'layMopBox' and method 'onClick'");
        target.layMopBox = Utils.castView(view3, R.id.lay_mop_box, "field 'layMopBox'", RelativeLayout.class);
        layMopView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VirtualWallActivity target = this.target;
        // A second unbind throws, because target is cleared the first time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleBar = null;
        target.mMapLayout = null;
        target.mLaserMapView = null;
        target.layVirtualWall = null;
        target.laySweepBox = null;
        target.layMopBox = null;

        // Listeners are removed before the view references are dropped, so the views stop calling
        // into the activity.
        virtualWallView.setOnClickListener(null);
        virtualWallView = null;
        laySweepView.setOnClickListener(null);
        laySweepView = null;
        layMopView.setOnClickListener(null);
        layMopView = null;
    }

}
