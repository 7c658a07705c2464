/*
 * Connects DisturbActivity's annotated fields and click handler to the inflated views, in the
 * Butter Knife pattern. The constructor looks up each required view by id, casts it to the field's
 * type and assigns it to the activity. It routes clicks on tv_again_network, lay_start_time and
 * lay_end_time to target.onClick through DebouncingOnClickListener. It keeps those three clickable
 * views so that unbind can remove their listeners; unbind also nulls every bound field and the
 * target, so a second unbind throws.
 */
package com.melrovel.lvke.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.melrovel.lvke.webview.SwitchButton;
import com.melrovel.lvke.widget.RegularTextView;

public class DisturbActivity_ViewBinding implements Unbinder {
  private DisturbActivity target;

  private View tvAgainNetworkView;

  private View layStartTimeView;

  private View layEndTimeView;

  public DisturbActivity_ViewBinding(DisturbActivity target) {
    // Uses the window's decor view as the root under which views are searched.
    this(target, target.getWindow().getDecorView());
  }

  public DisturbActivity_ViewBinding(final DisturbActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'mSwitchButton'", SwitchButton.class);
    target.layDisturb = Utils.findRequiredViewAsType(source, R.id.lay_disturb, "field 'layDisturb'", LinearLayout.class);
    // This view is both a field and a click target, so it is found untyped first and cast
    // separately.
    View view = Utils.findRequiredView(source, R.id.tv_again_network, "field 'tvAgainNetwork' and method 'onClick'");
    target.tvAgainNetwork = Utils.castView(view, R.id.tv_again_network, "field 'tvAgainNetwork'", RegularTextView.class);
    // Kept so that unbind can detach the listener.
    tvAgainNetworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layNoNetwork = Utils.findRequiredViewAsType(source, R.id.lay_no_network, "field 'layNoNetwork'", RelativeLayout.class);
    // The time rows are click targets only and have no field in the activity.
    view = Utils.findRequiredView(source, R.id.lay_start_time, "method 'onClick'");
    layStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_end_time, "method 'onClick'");
    layEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DisturbActivity target = this.target;
    // The target is cleared right after this check, so a second call fails here instead of
    // touching nulled state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mSwitchButton = null;
    target.layDisturb = null;
    target.tvAgainNetwork = null;
    target.layNoNetwork = null;

    tvAgainNetworkView.setOnClickListener(null);
    tvAgainNetworkView = null;
    layStartTimeView.setOnClickListener(null);
    layStartTimeView = null;
    layEndTimeView.setOnClickListener(null);
    layEndTimeView = null;
  }
}
