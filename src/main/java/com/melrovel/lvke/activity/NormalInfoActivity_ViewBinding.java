/*
 * Wires NormalInfoActivity's ButterKnife fields and clicks: the constructor finds each view under
 * source by id, casts it where a field needs a type, stores it in the activity, and gives every
 * clickable view a DebouncingOnClickListener that forwards to the activity's onClick. unbind
 * reverses this by clearing the fields and detaching the listeners, and may run only once per
 * binding. The layout must contain every id used here, since each lookup is a required one.
 */
package com.melrovel.lvke.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;

public class NormalInfoActivity_ViewBinding implements Unbinder {
  private NormalInfoActivity target;
  /**
   * Each clickable view is kept so unbind can detach its listener; layout_ip and tv_delete have no
   * field in the activity and are reachable only through these.
   */
  private View viewLayoutName;
  private View viewLayoutShare;
  private View viewLayoutConsumable;
  private View viewLayoutOta;
  private View viewLayoutIp;
  private View viewLayoutRestoreFactory;
  private View viewTvDelete;

  public NormalInfoActivity_ViewBinding(NormalInfoActivity target) {
    // Uses the window's decor view as the root, so it must run after the activity has set its
    // content view, or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public NormalInfoActivity_ViewBinding(final NormalInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, quoting the description string, if the id is missing or the
    // view is not a TitleBar.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_name, "field 'nameLayout' and method 'onClick'");
    target.nameLayout = Utils.castView(view, R.id.layout_name, "field 'nameLayout'", LinearLayout.class);
    viewLayoutName = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // so a quick double tap on a row reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lineView = Utils.findRequiredView(source, R.id.view_line, "field 'lineView'");
    view = Utils.findRequiredView(source, R.id.layout_share, "field 'mShareLayout' and method 'onClick'");
    target.mShareLayout = Utils.castView(view, R.id.layout_share, "field 'mShareLayout'", LinearLayout.class);
    viewLayoutShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mShareLine = Utils.findRequiredView(source, R.id.share_line, "field 'mShareLine'");
    view = Utils.findRequiredView(source, R.id.layout_consumable, "field 'layoutConsumable' and method 'onClick'");
    target.layoutConsumable = Utils.castView(view, R.id.layout_consumable, "field 'layoutConsumable'", LinearLayout.class);
    viewLayoutConsumable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vConsumable = Utils.findRequiredView(source, R.id.v_consumable, "field 'vConsumable'");
    view = Utils.findRequiredView(source, R.id.layout_ota, "field 'otaLayout' and method 'onClick'");
    target.otaLayout = Utils.castView(view, R.id.layout_ota, "field 'otaLayout'", LinearLayout.class);
    viewLayoutOta = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lineOta = Utils.findRequiredView(source, R.id.line_ota, "field 'lineOta'");
    view = Utils.findRequiredView(source, R.id.layout_restore_factory, "field 'mRestoreLayout' and method 'onClick'");
    target.mRestoreLayout = Utils.castView(view, R.id.layout_restore_factory, "field 'mRestoreLayout'", LinearLayout.class);
    viewLayoutRestoreFactory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layout_ip is looked up only for its click, so the activity gets no field for it; tv_delete
    // below is handled the same way.
    view = Utils.findRequiredView(source, R.id.layout_ip, "method 'onClick'");
    viewLayoutIp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NormalInfoActivity target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvName = null;
    target.nameLayout = null;
    target.lineView = null;
    target.mShareLayout = null;
    target.mShareLine = null;
    target.layoutConsumable = null;
    target.vConsumable = null;
    target.otaLayout = null;
    target.lineOta = null;
    target.mRestoreLayout = null;

    // The anonymous listeners capture the activity, so removing them stops the views from holding
    // it after unbind.
    viewLayoutName.setOnClickListener(null);
    viewLayoutName = null;

    viewLayoutShare.setOnClickListener(null);
    viewLayoutShare = null;

    viewLayoutConsumable.setOnClickListener(null);
    viewLayoutConsumable = null;

    viewLayoutOta.setOnClickListener(null);
    viewLayoutOta = null;

    viewLayoutIp.setOnClickListener(null);
    viewLayoutIp = null;

    viewLayoutRestoreFactory.setOnClickListener(null);
    viewLayoutRestoreFactory = null;

    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
  }
}
