/*
 * Binds VirtualWallActivity's fields to views found under a source view and sends clicks on three
 * layouts to the activity's onClick. Each clickable view is also kept in a field of its own,
 * because unbind still needs it after it has nulled the activity's references, so it can detach
 * the listener.
 */
package com.melrovel.lvke.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.melrovel.lvke.widget.MapView;

public class VirtualWallActivity_ViewBinding implements Unbinder {
    private VirtualWallActivity target;

    /**
     * Holds the lay_virtual_wall view so unbind can remove its click listener; the next two fields
     * do the same for lay_sweep_box and lay_mop_box.
     */
    private View view7f0a01e8;

    private View view7f0a01de;

    private View view7f0a01c8;

    public VirtualWallActivity_ViewBinding(VirtualWallActivity target) {
        // With no source given, lookups search the whole window decor view, so the activity's
        // content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public VirtualWallActivity_ViewBinding(final VirtualWallActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
        target.mMapLayout = Utils.findRequiredViewAsType(source, R.id.map_layout, "field 'mMapLayout'", RelativeLayout.class);
        target.mLaserMapView = Utils.findRequiredViewAsType(source, R.id.laserMap, "field 'mLaserMapView'", MapView.class);
        // The view is fetched first and cast afterwards, so the same instance can be stored and
        // given a listener; a missing view throws rather than yielding null.
        view = Utils.findRequiredView(source, R.id.lay_virtual_wall, "field 'layVirtualWall' and method 'onClick'");
        target.layVirtualWall = Utils.castView(view, R.id.lay_virtual_wall, "field 'layVirtualWall'", RelativeLayout.class);
        view7f0a01e8 = view;
        // All three listeners call the same onClick, so the activity must tell them apart by the
        // view passed in; the debouncing listener makes rapid repeated taps reach onClick only
        // once.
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
        VirtualWallActivity target = this.target;
        // A second unbind fails fast, and clearing target first is what marks this binding as
        // spent.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mMapLayout = null;
        target.mLaserMapView = null;
        target.layVirtualWall = null;
        target.laySweepBox = null;
        target.layMopBox = null;

        // Removing the listeners stops later clicks from reaching the released activity.
        view7f0a01e8.setOnClickListener(null);
        view7f0a01e8 = null;
        view7f0a01de.setOnClickListener(null);
        view7f0a01de = null;
        view7f0a01c8.setOnClickListener(null);
        view7f0a01c8 = null;
    }
}
