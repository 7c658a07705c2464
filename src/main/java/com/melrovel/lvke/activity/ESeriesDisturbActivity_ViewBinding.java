/*
 * Connects ESeriesDisturbActivity's annotated fields to the views in its layout. It also routes
 * clicks on the retry button and on the start and end time rows to the activity's onClick. The
 * constructor looks up each id under a root view, which is the window's decor view when only the
 * activity is given, so a missing id or a view of the wrong type fails at once. unbind reverses
 * this a single time, nulling all twelve fields and removing the three click listeners.
 */
package com.melrovel.lvke.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.melrovel.lvke.webview.SwitchButton;
import com.melrovel.lvke.widget.RegularTextView;

public class ESeriesDisturbActivity_ViewBinding implements Unbinder {
    private ESeriesDisturbActivity target;

    /**
     * Kept only so that unbind can remove the listeners set on these three views.
     */
    private View tvAgainNetworkView;
    private View layStartTimeView;
    private View layEndTimeView;

    @UiThread
    public ESeriesDisturbActivity_ViewBinding(ESeriesDisturbActivity target) {
        // Searches from the decor view, so the whole window is covered.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ESeriesDisturbActivity_ViewBinding(final ESeriesDisturbActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
        target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
        target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
        target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'mSwitchButton'", SwitchButton.class);
        target.layDisturb = Utils.findRequiredViewAsType(source, R.id.lay_disturb, "field 'layDisturb'", LinearLayout.class);
        View view;
        // Views that are both a field and a click target are found once as a plain View; castView
        // then checks them against the field's type.
        view = Utils.findRequiredView(source, R.id.tv_again_network, "field 'tvAgainNetwork' and method 'onClick'");
        target.tvAgainNetwork = Utils.castView(view, R.id.tv_again_network, "field 'tvAgainNetwork'", RegularTextView.class);
        tvAgainNetworkView = view;
        // Debounced listener that forwards to onClick, which dispatches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.layNoNetwork = Utils.findRequiredViewAsType(source, R.id.lay_no_network, "field 'layNoNetwork'", RelativeLayout.class);
        target.tvTitleTips = Utils.findRequiredViewAsType(source, R.id.tv_title_tips, "field 'tvTitleTips'", RegularTextView.class);
        // The start and end rows are wired the same way, and both call the single onClick.
        view = Utils.findRequiredView(source, R.id.lay_start_time, "field 'layStartTime' and method 'onClick'");
        target.layStartTime = Utils.castView(view, R.id.lay_start_time, "field 'layStartTime'", LinearLayout.class);
        layStartTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // vLine and line1 are typed as plain View, so no cast is needed.
        target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
        view = Utils.findRequiredView(source, R.id.lay_end_time, "field 'layEndTime' and method 'onClick'");
        target.layEndTime = Utils.castView(view, R.id.lay_end_time, "field 'layEndTime'", LinearLayout.class);
        layEndTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.line1 = Utils.findRequiredView(source, R.id.line_1, "field 'line1'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ESeriesDisturbActivity target = this.target;
        // Blocks a second unbind; target is cleared before the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mTvStartTime = null;
        target.mTvEndTime = null;
        target.mSwitchButton = null;
        target.layDisturb = null;
        target.tvAgainNetwork = null;
        target.layNoNetwork = null;
        target.tvTitleTips = null;
        target.layStartTime = null;
        target.vLine = null;
        target.layEndTime = null;
        target.line1 = null;

        // Listeners are removed so that these views no longer hold the activity after unbind.
        tvAgainNetworkView.setOnClickListener(null);
        tvAgainNetworkView = null;
        layStartTimeView.setOnClickListener(null);
        layStartTimeView = null;
        layEndTimeView.setOnClickListener(null);
        layEndTimeView = null;
    }
}
