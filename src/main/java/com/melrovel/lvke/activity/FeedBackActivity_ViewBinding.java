/*
 * Links the feedback activity's four @BindView fields to views under a root view and routes taps
 * on the commit button and the device-chooser layout to onViewClick. Both click listeners are
 * debouncing ones, so a rapid repeat tap is dropped. The two clickable views are kept so unbind
 * can detach their listeners.
 */
package com.melrovel.lvke.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View tvCommitView;
  private View layoutChooseDevView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // With no explicit root, the window's decor view is searched, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails at bind time, with the quoted field name in
    // the message.
    target.mTvDevice = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'mTvDevice'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mEtContent'", EditText.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mStatusView = Utils.findRequiredView(source, R.id.mStatusView, "field 'mStatusView'");
    // Both clickable views share onViewClick, which branches on the view id.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClick'");
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_choose_dev, "method 'onViewClick'");
    layoutChooseDevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // Unbinding works once; a second call throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDevice = null;
    target.mEtContent = null;
    target.mTitleBar = null;
    target.mStatusView = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    layoutChooseDevView.setOnClickListener(null);
    layoutChooseDevView = null;
  }
}
