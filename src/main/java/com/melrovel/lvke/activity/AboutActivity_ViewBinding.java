/*
 * Connects AboutActivity's view fields and click handler to the views under a root view. The
 * constructor looks up each id, assigns the typed fields, and attaches listeners that forward
 * clicks on four views to onViewClick. unbind reverses all of this and can be called only once.
 */
package com.melrovel.lvke.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View tvVersionView;

  private View layoutUpgradeView;

  private View layoutServiceView;

  private View layoutPrivacyView;

  /**
   * Uses the window's decor view as the root, so lookups search the whole activity layout.
   */
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    // The required-view lookups throw when an id is missing under source, and the quoted text
    // names the field or method in the error message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_version, "field 'mTvVersion' and method 'onViewClick'");
    target.mTvVersion = Utils.castView(view, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    tvVersionView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTvCheckVersion = Utils.findRequiredViewAsType(source, R.id.tv_check_version, "field 'mTvCheckVersion'", TextView.class);
    target.mIvGo = Utils.findRequiredViewAsType(source, R.id.iv_go, "field 'mIvGo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_upgrade, "method 'onViewClick'");
    layoutUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_service, "method 'onViewClick'");
    layoutServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_privacy, "method 'onViewClick'");
    layoutPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvVersion = null;
    target.mTvCheckVersion = null;
    target.mIvGo = null;

    // Listeners are removed and view references dropped, so these views no longer reach the
    // activity.
    tvVersionView.setOnClickListener(null);
    tvVersionView = null;
    layoutUpgradeView.setOnClickListener(null);
    layoutUpgradeView = null;
    layoutServiceView.setOnClickListener(null);
    layoutServiceView = null;
    layoutPrivacyView.setOnClickListener(null);
    layoutPrivacyView = null;
  }
}
