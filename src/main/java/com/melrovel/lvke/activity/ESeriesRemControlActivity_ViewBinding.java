/*
 * Links the remote-control activity's @BindView fields to views found under a root view and clears
 * those fields on unbind. Each id is looked up with Butterknife's required-view helper, which
 * fails at bind time if a view is missing or has the wrong type.
 */
package com.melrovel.lvke.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;

public class ESeriesRemControlActivity_ViewBinding implements Unbinder {
  private ESeriesRemControlActivity target;

  @UiThread
  public ESeriesRemControlActivity_ViewBinding(ESeriesRemControlActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ESeriesRemControlActivity_ViewBinding(ESeriesRemControlActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message raised when the id is absent or the
    // view is not a LinearLayout.
    target.mCleanLayout = Utils.findRequiredViewAsType(source, R.id.iv_clean, "field 'mCleanLayout'", LinearLayout.class);
    target.mIvUp = Utils.findRequiredViewAsType(source, R.id.iv_up, "field 'mIvUp'", ImageView.class);
    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mIvDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'mIvDown'", ImageView.class);
    target.mTvClean = Utils.findRequiredViewAsType(source, R.id.tv_clean, "field 'mTvClean'", TextView.class);
    target.layPointing = Utils.findRequiredViewAsType(source, R.id.lay_pointing, "field 'layPointing'", RelativeLayout.class);
    target.ivPointing = Utils.findRequiredViewAsType(source, R.id.iv_pointing, "field 'ivPointing'", ImageView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ESeriesRemControlActivity target = this.target;
    // Unbinding works once; a second call throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.mCleanLayout = null;
    target.mIvUp = null;
    target.mIvLeft = null;
    target.mIvRight = null;
    target.mIvDown = null;
    target.mTvClean = null;
    target.layPointing = null;
    target.ivPointing = null;
    target.titlebar = null;
  }
}
