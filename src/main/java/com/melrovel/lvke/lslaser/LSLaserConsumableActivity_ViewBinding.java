/*
 * Connects LSLaserConsumableActivity's annotated fields and click handler to the views under a
 * given root. The constructor looks up each required id, casts the view to the field's type and
 * stores it on the activity. It then attaches click listeners to the five reset views that forward
 * to the activity's onClick, keeping those views in fields. unbind reverses this by nulling every
 * activity field and detaching the listeners, and it can succeed only once.
 */
package com.melrovel.lvke.lslaser;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.melrovel.lvke.widget.RegularTextView;

public class LSLaserConsumableActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private LSLaserConsumableActivity target;

    /**
     * The five reset views (mop, brush, roll, HEPA, sensor in that order), kept only so unbind can
     * remove their listeners.
     */
    private View view7f0a040f;
    private View view7f0a040b;
    private View view7f0a0410;
    private View view7f0a040d;
    private View view7f0a0411;

    /**
     * Uses the window's decor view as the search root, so any id in the activity's content can be
     * found.
     */
    public LSLaserConsumableActivity_ViewBinding(LSLaserConsumableActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LSLaserConsumableActivity_ViewBinding(final LSLaserConsumableActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // text names the field in that error.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
        target.mTvBrushLife = Utils.findRequiredViewAsType(source, R.id.tv_brush_life, "field 'mTvBrushLife'", TextView.class);
        target.mTvRollBrushLife = Utils.findRequiredViewAsType(source, R.id.tv_rollbrush_life, "field 'mTvRollBrushLife'", TextView.class);
        target.mTvHepaLife = Utils.findRequiredViewAsType(source, R.id.tv_hepa_life, "field 'mTvHepaLife'", TextView.class);
        // mStatusView, viewMop and viewSensor are plain View fields, so no cast is needed for
        // them.
        target.mStatusView = Utils.findRequiredView(source, R.id.mStatusView, "field 'mStatusView'");
        target.tvSensorLife = Utils.findRequiredViewAsType(source, R.id.tv_sensor_life, "field 'tvSensorLife'", TextView.class);
        target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
        target.mTvRollBrushDay = Utils.findRequiredViewAsType(source, R.id.tv_rollbrush_day, "field 'mTvRollBrushDay'", TextView.class);
        target.mTvHepaDay = Utils.findRequiredViewAsType(source, R.id.tv_hepa_day, "field 'mTvHepaDay'", TextView.class);
        target.tvSensorDay = Utils.findRequiredViewAsType(source, R.id.tv_sensor_day, "field 'tvSensorDay'", TextView.class);
        target.rlBrush = Utils.findRequiredViewAsType(source, R.id.layout_brush, "field 'rlBrush'", LinearLayout.class);
        target.rlRollBrush = Utils.findRequiredViewAsType(source, R.id.layout_rollbrush, "field 'rlRollBrush'", LinearLayout.class);
        target.ivSensor = Utils.findRequiredViewAsType(source, R.id.iv_sensor, "field 'ivSensor'", ImageView.class);
        target.laySensor = Utils.findRequiredViewAsType(source, R.id.lay_sensor, "field 'laySensor'", LinearLayout.class);
        target.ivBrush = Utils.findRequiredViewAsType(source, R.id.iv_brush, "field 'ivBrush'", ImageView.class);
        target.viewMop = Utils.findRequiredView(source, R.id.view_mop, "field 'viewMop'");
        target.ivMop = Utils.findRequiredViewAsType(source, R.id.iv_mop, "field 'ivMop'", ImageView.class);
        target.tvMop = Utils.findRequiredViewAsType(source, R.id.tv_mop, "field 'tvMop'", TextView.class);
        target.tvMopDay = Utils.findRequiredViewAsType(source, R.id.tv_mop_day, "field 'tvMopDay'", TextView.class);
        target.tvMopLife = Utils.findRequiredViewAsType(source, R.id.tv_mop_life, "field 'tvMopLife'", TextView.class);
        target.relativelayoutMop = Utils.findRequiredViewAsType(source, R.id.relativelayout_mop, "field 'relativelayoutMop'", RelativeLayout.class);
        // tv_reset_mop is both a field and a click target: it is found once, cast to
        // RegularTextView for the field, and that same view gets the listener.
        view = Utils.findRequiredView(source, R.id.tv_reset_mop, "field 'tvResetMop' and method 'onClick'");
        target.tvResetMop = Utils.castView(view, R.id.tv_reset_mop, "field 'tvResetMop'", RegularTextView.class);
        view7f0a040f = view;
        // DebouncingOnClickListener drops rapid repeat clicks, then passes the clicked view to
        // onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.layMop = Utils.findRequiredViewAsType(source, R.id.lay_mop, "field 'layMop'", LinearLayout.class);
        target.viewSensor = Utils.findRequiredView(source, R.id.view_sensor, "field 'viewSensor'");
        // The other four reset views have no field on the activity, so only the listener and the
        // kept reference are set.
        view = Utils.findRequiredView(source, R.id.tv_reset_brush, "method 'onClick'");
        view7f0a040b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reset_roll, "method 'onClick'");
        view7f0a0410 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reset_hepa, "method 'onClick'");
        view7f0a040d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reset_sensor, "method 'onClick'");
        view7f0a0411 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LSLaserConsumableActivity target = this.target;
        // A second call finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity no longer holds the views; code that touches
        // these fields after unbind gets a NullPointerException.
        target.mTitleBar = null;
        target.mTvBrushLife = null;
        target.mTvRollBrushLife = null;
        target.mTvHepaLife = null;
        target.mStatusView = null;
        target.tvSensorLife = null;
        target.mTvDay = null;
        target.mTvRollBrushDay = null;
        target.mTvHepaDay = null;
        target.tvSensorDay = null;
        target.rlBrush = null;
        target.rlRollBrush = null;
        target.ivSensor = null;
        target.laySensor = null;
        target.ivBrush = null;
        target.viewMop = null;
        target.ivMop = null;
        target.tvMop = null;
        target.tvMopDay = null;
        target.tvMopLife = null;
        target.relativelayoutMop = null;
        target.tvResetMop = null;
        target.layMop = null;
        target.viewSensor = null;

        // Detaching the listeners stops the views from holding the activity through the captured
        // target.
        view7f0a040f.setOnClickListener(null);
        view7f0a040f = null;
        view7f0a040b.setOnClickListener(null);
        view7f0a040b = null;
        view7f0a0410.setOnClickListener(null);
        view7f0a0410 = null;
        view7f0a040d.setOnClickListener(null);
        view7f0a040d = null;
        view7f0a0411.setOnClickListener(null);
        view7f0a0411 = null;
    }
}
