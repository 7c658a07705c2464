/*
 * Connects the views of MachineLaserActivity's layout to the activity's fields and sends clicks on
 * them to the activity. The constructor looks up each view by id under a root view, checks its
 * type, and stores it in the activity field of the same role. Every clickable view gets a listener
 * that forwards to the single target.onClick(View) method. Each clickable view is also kept in a
 * field here, so unbind() can detach its listener after clearing the activity's fields. unbind()
 * may run only once per binding.
 */
package com.melrovel.lvke.R3Series;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrovel.lvke.R;

/**
 * Implements ButterKnife's Unbinder, so the activity can keep this object and release every
 * binding with one unbind() call, usually when it is destroyed.
 */
public class MachineLaserActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first thing in unbind(); a null value means this binding
     * has already been released.
     */
    private MachineLaserActivity target;

    /**
     * Holds each view that received a click listener, so unbind() can remove that listener. Four
     * of these views (lay_map_edit, lay_clean, lay_charge, fl_selected_map) have no activity
     * field, so these fields are the only references to them.
     */
    private View view7f0a01a6;
    private View view7f0a01d9;
    private View view7f0a01dc;
    private View view7f0a019c;
    private View view7f0a03cb;
    private View view7f0a0379;
    private View view7f0a041e;
    private View view7f0a01d5;
    private View view7f0a01b1;
    private View view7f0a01e3;
    private View view7f0a01ea;
    private View view7f0a01c2;
    private View view7f0a01ad;
    private View view7f0a01ac;
    private View view7f0a00e0;

    /**
     * Searches from the window's decor view, so the activity must already have set its content
     * view; otherwise the first required lookup fails.
     */
    public MachineLaserActivity_ViewBinding(MachineLaserActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup below is required and is checked against the given source root, so a layout
     * without any one of these ids aborts the whole binding.
     */
    public MachineLaserActivity_ViewBinding(final MachineLaserActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException when the id is absent. The description
        // names both the field and the onClick method, so the error message points at both users
        // of the view.
        view = Utils.findRequiredView(source, R.id.lay_back, "field 'mFlBack' and method 'onClick'");
        // castView checks the found view against FrameLayout and throws if the layout declares it
        // with an incompatible type.
        target.mFlBack = Utils.castView(view, R.id.lay_back, "field 'mFlBack'", FrameLayout.class);
        view7f0a01a6 = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous
        // accepted click has been re-enabled on the main thread. That flag is shared, so a quick
        // tap on a second bound view can be dropped as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this class calls the same onClick, so the activity must tell
                // the sources apart by p0's id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_setting, "field 'mFlSetting' and method 'onClick'");
        target.mFlSetting = Utils.castView(view, R.id.lay_setting, "field 'mFlSetting'", FrameLayout.class);
        view7f0a01d9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound as a plain View with no cast, so any widget type under that id is accepted.
        target.mStatusView = Utils.findRequiredView(source, R.id.mStatusView, "field 'mStatusView'");
        // findRequiredViewAsType does the lookup and the type check in one call; it is used for
        // views that are only displayed and get no listener.
        target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
        target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lay_suction, "field 'mLaySuction' and method 'onClick'");
        target.mLaySuction = Utils.castView(view, R.id.lay_suction, "field 'mLaySuction'", LinearLayout.class);
        view7f0a01dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mIvSuction = Utils.findRequiredViewAsType(source, R.id.iv_suction, "field 'mIvSuction'", ImageView.class);
        // MapView has no import, so it resolves to a type in this package, and the laserMap
        // element must be an instance of it.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.laserMap, "field 'mMapView'", MapView.class);
        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'mTitleLayout'", RelativeLayout.class);
        target.mCleanInfoLayout = Utils.findRequiredViewAsType(source, R.id.layout_clean_info, "field 'mCleanInfoLayout'", LinearLayout.class);
        target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_clean_area, "field 'mTvArea'", TextView.class);
        target.mTvCleanTime = Utils.findRequiredViewAsType(source, R.id.tv_clean_time, "field 'mTvCleanTime'", TextView.class);
        target.mTvBattery = Utils.findRequiredViewAsType(source, R.id.tv_battery, "field 'mTvBattery'", TextView.class);
        target.mTvclean = Utils.findRequiredViewAsType(source, R.id.tv_clean, "field 'mTvclean'", TextView.class);
        target.mIvLaserClean = Utils.findRequiredViewAsType(source, R.id.iv_vlean, "field 'mIvLaserClean'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.lay_add_area, "field 'mLayAddArea' and method 'onClick'");
        target.mLayAddArea = Utils.castView(view, R.id.lay_add_area, "field 'mLayAddArea'", LinearLayout.class);
        view7f0a019c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The field name and the layout id differ here; the lookup uses only the id, and the field
        // is just where the result is stored.
        view = Utils.findRequiredView(source, R.id.tv_iv_design_cleaning, "field 'mTvSpotClean' and method 'onClick'");
        target.mTvSpotClean = Utils.castView(view, R.id.tv_iv_design_cleaning, "field 'mTvSpotClean'", TextView.class);
        view7f0a03cb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_blocks_to_clean, "field 'mTvAreaClean' and method 'onClick'");
        target.mTvAreaClean = Utils.castView(view, R.id.tv_blocks_to_clean, "field 'mTvAreaClean'", TextView.class);
        view7f0a0379 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // mTvDock has no listener, so there is no matching view field and unbind() only nulls it.
        target.mTvDock = Utils.findRequiredViewAsType(source, R.id.tv_dock, "field 'mTvDock'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_room_clean, "field 'mTvRoomCleaning' and method 'onClick'");
        target.mTvRoomCleaning = Utils.castView(view, R.id.tv_room_clean, "field 'mTvRoomCleaning'", TextView.class);
        view7f0a041e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_room_edit, "field 'mLayoutRoomEdit' and method 'onClick'");
        target.mLayoutRoomEdit = Utils.castView(view, R.id.lay_room_edit, "field 'mLayoutRoomEdit'", LinearLayout.class);
        view7f0a01d5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_custom, "field 'mLayCustom' and method 'onClick'");
        target.mLayCustom = Utils.castView(view, R.id.lay_custom, "field 'mLayCustom'", LinearLayout.class);
        view7f0a01b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLayMapTips = Utils.findRequiredViewAsType(source, R.id.lay_map_tips, "field 'mLayMapTips'", LinearLayout.class);
        target.mTvNoMapTips = Utils.findRequiredViewAsType(source, R.id.tv_no_map_tips, "field 'mTvNoMapTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lay_trash, "field 'mLayTrash' and method 'onClick'");
        target.mLayTrash = Utils.castView(view, R.id.lay_trash, "field 'mLayTrash'", LinearLayout.class);
        view7f0a01e3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_wash, "field 'mLayWash' and method 'onClick'");
        target.mLayWash = Utils.castView(view, R.id.lay_wash, "field 'mLayWash'", LinearLayout.class);
        view7f0a01ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Click-only binding: the description names only the method because no activity field
        // receives this view.
        view = Utils.findRequiredView(source, R.id.lay_map_edit, "method 'onClick'");
        view7f0a01c2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_clean, "method 'onClick'");
        view7f0a01ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_charge, "method 'onClick'");
        view7f0a01ac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Last of the click-only views; like the three above it, it is released only through its
        // own field in unbind().
        view = Utils.findRequiredView(source, R.id.fl_selected_map, "method 'onClick'");
        view7f0a00e0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Releases everything the constructor set up, in two passes: first the activity's view fields,
     * then the listeners.
     */
    @Override
    public void unbind() {
        MachineLaserActivity target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the view fields are nulled, so the binding counts as released even if a
        // later step throws.
        this.target = null;

        // Nulling the fields leaves the activity with no references to the views once they are
        // gone.
        target.mFlBack = null;
        target.mFlSetting = null;
        target.mStatusView = null;
        target.mTvDeviceName = null;
        target.mTvState = null;
        target.mLaySuction = null;
        target.mIvSuction = null;
        target.mMapView = null;
        target.mTitleLayout = null;
        target.mCleanInfoLayout = null;
        target.mTvArea = null;
        target.mTvCleanTime = null;
        target.mTvBattery = null;
        target.mTvclean = null;
        target.mIvLaserClean = null;
        target.mLayAddArea = null;
        target.mTvSpotClean = null;
        target.mTvAreaClean = null;
        target.mTvDock = null;
        target.mTvRoomCleaning = null;
        target.mLayoutRoomEdit = null;
        target.mLayCustom = null;
        target.mLayMapTips = null;
        target.mTvNoMapTips = null;
        target.mLayTrash = null;
        target.mLayWash = null;

        // Each listener holds the activity through the final target captured in the constructor,
        // so it is detached before the reference is dropped in case the view outlives this
        // binding.
        view7f0a01a6.setOnClickListener(null);
        view7f0a01a6 = null;
        view7f0a01d9.setOnClickListener(null);
        view7f0a01d9 = null;
        view7f0a01dc.setOnClickListener(null);
        view7f0a01dc = null;
        view7f0a019c.setOnClickListener(null);
        view7f0a019c = null;
        view7f0a03cb.setOnClickListener(null);
        view7f0a03cb = null;
        view7f0a0379.setOnClickListener(null);
        view7f0a0379 = null;
        view7f0a041e.setOnClickListener(null);
        view7f0a041e = null;
        view7f0a01d5.setOnClickListener(null);
        view7f0a01d5 = null;
        view7f0a01b1.setOnClickListener(null);
        view7f0a01b1 = null;
        view7f0a01e3.setOnClickListener(null);
        view7f0a01e3 = null;
        view7f0a01ea.setOnClickListener(null);
        view7f0a01ea = null;
        view7f0a01c2.setOnClickListener(null);
        view7f0a01c2 = null;
        view7f0a01ad.setOnClickListener(null);
        view7f0a01ad = null;
        view7f0a01ac.setOnClickListener(null);
        view7f0a01ac = null;
        view7f0a00e0.setOnClickListener(null);
        view7f0a00e0 = null;
    }
}
