/*
 * Connects SetNetworkStep3Activity's view fields to the views in its layout and clears them again.
 * The constructors look up each id under a root view (the window's decor view by default) and
 * assign it to the matching field, checking its type. unbind nulls every field and drops the
 * target.
 */
package com.melrovel.lvke.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.melrovel.lvke.widget.RegularTextView;

public class SetNetworkStep3Activity_ViewBinding implements Unbinder {
  private SetNetworkStep3Activity target;

  /**
   * Uses the whole window as the search root, so the activity's content view must already be set.
   */
  public SetNetworkStep3Activity_ViewBinding(SetNetworkStep3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetNetworkStep3Activity_ViewBinding(SetNetworkStep3Activity target, View source) {
    this.target = target;

    // Each lookup carries its field's name, so a missing or wrongly typed view fails with a
    // message naming that field.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mIvConnectBg = Utils.findRequiredViewAsType(source, R.id.iv_connect_bg, "field 'mIvConnectBg'", ImageView.class);
    target.mIvProgress = Utils.findRequiredViewAsType(source, R.id.iv_connect_progress, "field 'mIvProgress'", ImageView.class);
    target.mTvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'mTvStep'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", RegularTextView.class);
    // mStatusView is bound as a plain View, so no type check applies to it.
    target.mStatusView = Utils.findRequiredView(source, R.id.mStatusView, "field 'mStatusView'");
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", RegularTextView.class);
    target.ivState1 = Utils.findRequiredViewAsType(source, R.id.iv_state1, "field 'ivState1'", ImageView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", RegularTextView.class);
    target.ivState2 = Utils.findRequiredViewAsType(source, R.id.iv_state2, "field 'ivState2'", ImageView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", RegularTextView.class);
  }

  @Override
  public void unbind() {
    SetNetworkStep3Activity target = this.target;
    // The target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mIvConnectBg = null;
    target.mIvProgress = null;
    target.mTvStep = null;
    target.tvTime = null;
    target.mStatusView = null;
    target.ivState = null;
    target.tvTitle = null;
    target.ivState1 = null;
    target.tvTitle1 = null;
    target.ivState2 = null;
    target.tvTitle2 = null;
  }
}
