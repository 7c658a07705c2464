/*
 * Binds AirFryDeviceInfoActivity's views in ButterKnife's generated style. The constructor looks
 * up each view by id, stores it in the activity's fields, and sends clicks from the six clickable
 * rows to the activity's onClick. It also keeps its own references to those clickable views, so
 * that unbind can detach their listeners. unbind clears the activity's fields and those listeners
 * and may run only once.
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

public class AirFryDeviceInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also uses it to tell that bindings are already cleared.
   */
  private AirFryDeviceInfoActivity target;

  private View nameLayoutView;
  private View otaLayoutView;
  private View tvDeleteView;
  private View shareLayoutView;
  private View restoreLayoutView;
  /**
   * The layout_ip row has no field in the activity, so this is its only reference.
   */
  private View ipLayoutView;

  public AirFryDeviceInfoActivity_ViewBinding(AirFryDeviceInfoActivity target) {
    // The decor view is the search root, so every id must be present in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public AirFryDeviceInfoActivity_ViewBinding(AirFryDeviceInfoActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view is of the wrong type, this fails, and the quoted text names
    // the field in the error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvOtaVersion = Utils.findRequiredViewAsType(source, R.id.tv_ota_version, "field 'mTvOtaVersion'", TextView.class);
    // A view that is both a field and a click target is looked up once and then cast, so the field
    // and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.layout_name, "field 'nameLayout' and method 'onClick'");
    target.nameLayout = Utils.castView(view, R.id.layout_name, "field 'nameLayout'", LinearLayout.class);
    nameLayoutView = view;
    // The debouncing listener ignores a click that follows another too closely, so a double tap
    // does not open two screens or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.lineView = Utils.findRequiredView(source, R.id.view_line, "field 'lineView'");
    target.lineOta = Utils.findRequiredView(source, R.id.line_ota, "field 'lineOta'");
    view = Utils.findRequiredView(source, R.id.layout_ota, "field 'otaLayout' and method 'onClick'");
    target.otaLayout = Utils.castView(view, R.id.layout_ota, "field 'otaLayout'", LinearLayout.class);
    otaLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onClick'");
    target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mShareLine = Utils.findRequiredView(source, R.id.share_line, "field 'mShareLine'");
    view = Utils.findRequiredView(source, R.id.layout_share, "field 'mShareLayout' and method 'onClick'");
    target.mShareLayout = Utils.castView(view, R.id.layout_share, "field 'mShareLayout'", LinearLayout.class);
    shareLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_restore_factory, "field 'mRestoreLayout' and method 'onClick'");
    target.mRestoreLayout = Utils.castView(view, R.id.layout_restore_factory, "field 'mRestoreLayout'", LinearLayout.class);
    restoreLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mLineOtaDown = Utils.findRequiredView(source, R.id.line_ota_down, "field 'mLineOtaDown'");
    // Bound only for its click; the quoted text names just the method.
    view = Utils.findRequiredView(source, R.id.layout_ip, "method 'onClick'");
    ipLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AirFryDeviceInfoActivity target = this.target;
    // A second call throws instead of clearing everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's bound fields are null; the OTA callback in getUpdateVersion checks
    // mTvOtaVersion for null, which covers a result that arrives after unbind.
    target.mTitleBar = null;
    target.mTvName = null;
    target.mTvOtaVersion = null;
    target.nameLayout = null;
    target.lineView = null;
    target.lineOta = null;
    target.otaLayout = null;
    target.mTvDelete = null;
    target.mShareLine = null;
    target.mShareLayout = null;
    target.mRestoreLayout = null;
    target.mLineOtaDown = null;

    // Each anonymous listener holds the activity through target, so removing the listeners stops
    // the views from referring back to it.
    nameLayoutView.setOnClickListener(null);
    nameLayoutView = null;
    otaLayoutView.setOnClickListener(null);
    otaLayoutView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    shareLayoutView.setOnClickListener(null);
    shareLayoutView = null;
    restoreLayoutView.setOnClickListener(null);
    restoreLayoutView = null;
    ipLayoutView.setOnClickListener(null);
    ipLayoutView = null;
  }
}
