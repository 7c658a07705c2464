/*
 * Binds the views of MachineSetFragment's layout into its fields and sends clicks on ten of those
 * views to its onViewClick method. unbind undoes all of it. The constructor looks up each required
 * view in the source view and casts it to the field's type. For each clickable view it also keeps
 * the view in a private field so that unbind can detach the listener later. Construction must
 * happen first. unbind may run only once, and a second call throws.
 */
package com.melrovel.lvke.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrovel.lvke.R;

public class MachineSetFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields get filled. unbind sets this to null, and that null also marks the
     * bindings as already cleared.
     */
    private MachineSetFragment target;

    /**
     * These are the clicked views, kept only so unbind can remove their listeners. The first three
     * also back fields on the target; the rest are bound for click handling alone.
     */
    private View view7f0a01f7;
    private View view7f0a0257;
    private View view7f0a0248;
    private View view7f0a0259;
    private View view7f0a025a;
    private View view7f0a025b;
    private View view7f0a025f;
    private View view7f0a0260;
    private View view7f0a0261;
    private View view7f0a020e;

    /**
     * source is the root view that is searched. Each findRequiredView call throws
     * IllegalStateException, naming its description string, when an id is missing. A layout that
     * lacks any of these ids therefore fails here rather than later with a null field.
     */
    public MachineSetFragment_ViewBinding(final MachineSetFragment target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the mAutoLayout field and the click handler. The view is cast for
        // the field and also stored for unbinding.
        view = Utils.findRequiredView(source, R.id.layout_auto, "field 'mAutoLayout' and method 'onViewClick'");
        target.mAutoLayout = Utils.castView(view, R.id.layout_auto, "field 'mAutoLayout'", LinearLayout.class);
        view7f0a01f7 = view;
        // The debouncing listener drops a click that arrives before the previous click's handling
        // has been re-enabled on the next main-thread pass, so a fast double tap reaches
        // onViewClick once. Every handler here forwards the clicked view to the same onViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Plain fields use findRequiredViewAsType, which does the lookup and the type check in one
        // call. These views get no listener.
        target.mIvAuto = Utils.findRequiredViewAsType(source, R.id.iv_auto, "field 'mIvAuto'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout_wall, "field 'mWallLayout' and method 'onViewClick'");
        target.mWallLayout = Utils.castView(view, R.id.layout_wall, "field 'mWallLayout'", LinearLayout.class);
        view7f0a0257 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mIvWall = Utils.findRequiredViewAsType(source, R.id.iv_wall, "field 'mIvWall'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout_spot, "field 'mSpotLayout' and method 'onViewClick'");
        target.mSpotLayout = Utils.castView(view, R.id.layout_spot, "field 'mSpotLayout'", LinearLayout.class);
        view7f0a0248 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mIvSpot = Utils.findRequiredViewAsType(source, R.id.iv_spot, "field 'mIvSpot'", ImageView.class);
        // mXiliLayout takes no clicks here. Only the layout_xili_1 to _3 rows below do.
        target.mXiliLayout = Utils.findRequiredViewAsType(source, R.id.layout_xili, "field 'mXiliLayout'", LinearLayout.class);
        target.mIvWater1 = Utils.findRequiredViewAsType(source, R.id.iv_water_1, "field 'mIvWater1'", ImageView.class);
        target.mIvWater2 = Utils.findRequiredViewAsType(source, R.id.iv_water_2, "field 'mIvWater2'", ImageView.class);
        target.mIvWater3 = Utils.findRequiredViewAsType(source, R.id.iv_water_3, "field 'mIvWater3'", ImageView.class);
        // The mIvSuction fields map to the iv_xili ids. The field names and the ids differ, so
        // keep each pair together when editing.
        target.mIvSuction1 = Utils.findRequiredViewAsType(source, R.id.iv_xili_1, "field 'mIvSuction1'", ImageView.class);
        target.mIvSuction2 = Utils.findRequiredViewAsType(source, R.id.iv_xili_2, "field 'mIvSuction2'", ImageView.class);
        target.mIvSuction3 = Utils.findRequiredViewAsType(source, R.id.iv_xili_3, "field 'mIvSuction3'", ImageView.class);
        target.mWaterLayout = Utils.findRequiredViewAsType(source, R.id.layout_water, "field 'mWaterLayout'", LinearLayout.class);
        target.mTvAuto = Utils.findRequiredViewAsType(source, R.id.tv_auto, "field 'mTvAuto'", TextView.class);
        target.mTvFan = Utils.findRequiredViewAsType(source, R.id.tv_fan, "field 'mTvFan'", TextView.class);
        target.mFanLayout = Utils.findRequiredViewAsType(source, R.id.layout_fan, "field 'mFanLayout'", LinearLayout.class);
        // These rows have no field on the target, and the description string names only the
        // method. The view is kept only in the private field, for unbinding.
        view = Utils.findRequiredView(source, R.id.layout_water_1, "method 'onViewClick'");
        view7f0a0259 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_water_2, "method 'onViewClick'");
        view7f0a025a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_water_3, "method 'onViewClick'");
        view7f0a025b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_xili_1, "method 'onViewClick'");
        view7f0a025f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_xili_2, "method 'onViewClick'");
        view7f0a0260 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_xili_3, "method 'onViewClick'");
        view7f0a0261 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // layout_find_robot is the last clickable view. Adding another one needs a stored view
        // field, a listener here and a matching release in unbind.
        view = Utils.findRequiredView(source, R.id.layout_find_robot, "method 'onViewClick'");
        view7f0a020e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied to a local before the field is cleared, so the null check and the field
        // resets below use the same reference.
        MachineSetFragment target = this.target;
        // A second unbind throws here, because the first call left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the target's view fields lets the fragment outlive its view without keeping the
        // old view hierarchy reachable through these fields.
        target.mAutoLayout = null;
        target.mIvAuto = null;
        target.mWallLayout = null;
        target.mIvWall = null;
        target.mSpotLayout = null;
        target.mIvSpot = null;
        target.mXiliLayout = null;
        target.mIvWater1 = null;
        target.mIvWater2 = null;
        target.mIvWater3 = null;
        target.mIvSuction1 = null;
        target.mIvSuction2 = null;
        target.mIvSuction3 = null;
        target.mWaterLayout = null;
        target.mTvAuto = null;
        target.mTvFan = null;
        target.mFanLayout = null;

        // Removing each listener drops the anonymous listener, which captures target, from its
        // view. The stored view field is then cleared as well.
        view7f0a01f7.setOnClickListener(null);
        view7f0a01f7 = null;
        view7f0a0257.setOnClickListener(null);
        view7f0a0257 = null;
        view7f0a0248.setOnClickListener(null);
        view7f0a0248 = null;
        view7f0a0259.setOnClickListener(null);
        view7f0a0259 = null;
        view7f0a025a.setOnClickListener(null);
        view7f0a025a = null;
        view7f0a025b.setOnClickListener(null);
        view7f0a025b = null;
        view7f0a025f.setOnClickListener(null);
        view7f0a025f = null;
        view7f0a0260.setOnClickListener(null);
        view7f0a0260 = null;
        view7f0a0261.setOnClickListener(null);
        view7f0a0261 = null;
        view7f0a020e.setOnClickListener(null);
        view7f0a020e = null;
    }
}
