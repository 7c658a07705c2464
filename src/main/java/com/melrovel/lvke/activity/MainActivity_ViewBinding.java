/*
 * Binds MainActivity's views from a root view into the activity's fields and routes clicks on
 * eleven views to the activity's onViewClick. The constructor is the only binding step: it looks
 * up each id and casts the view when the activity has a field for it. For clickable ids it also
 * attaches a debouncing listener and keeps the view here. unbind undoes all of it in one pass: it
 * nulls the activity fields, then detaches and forgets each kept view. Binding has to happen after
 * the layout is inflated, and unbind may run only once.
 */
package com.melrovel.lvke.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrovel.lvke.R;
import com.melrovel.lvke.widget.RegularTextView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, and that is how a second unbind is
   * detected.
   */
  private MainActivity target;

  /**
   * These eleven fields each hold a clickable view so unbind can detach its listener; seven of
   * them, message center through slider close, are kept only here and get no field in the
   * activity.
   */
  private View mLayoutAddDeviceView;

  private View mIbAccountView;

  private View mIbAddDeviceView;

  private View mTvForumView;

  private View mTvMessageCenterView;

  private View mLayoutPersonInfoView;

  private View mTvSettingView;

  private View mTvHelpView;

  private View mTvMoreServiceView;

  private View mTvWebView;

  private View mIvSliderCloseView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id makes Utils throw IllegalStateException quoting the
   * description string, and a view of the wrong class fails the cast the same way, so layout
   * changes surface at bind time.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_add_device, "field 'mAddLayout' and method 'onViewClick'");
    target.mAddLayout = Utils.castView(view, R.id.layout_add_device, "field 'mAddLayout'", RelativeLayout.class);
    mLayoutAddDeviceView = view;
    // All clickable views share one handler, onViewClick, which receives the clicked view and must
    // tell them apart by its id; the debouncing wrapper drops clicks that arrive before it
    // re-enables itself on a later main-thread message, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_account, "field 'mIbAccount' and method 'onViewClick'");
    target.mIbAccount = Utils.castView(view, R.id.ib_account, "field 'mIbAccount'", ImageButton.class);
    mIbAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTvHomeName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvHomeName'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_add_device, "field 'mIbAdd' and method 'onViewClick'");
    target.mIbAdd = Utils.castView(view, R.id.ib_add_device, "field 'mIbAdd'", ImageButton.class);
    mIbAddDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name_short, "field 'mTvName'", RegularTextView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_forum, "field 'mForumLayout' and method 'onViewClick'");
    target.mForumLayout = Utils.castView(view, R.id.tv_forum, "field 'mForumLayout'", LinearLayout.class);
    mTvForumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerview'", RecyclerView.class);
    // From here on the views are only wired for clicks; no activity field receives them.
    view = Utils.findRequiredView(source, R.id.tv_message_center, "method 'onViewClick'");
    mTvMessageCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_person_info, "method 'onViewClick'");
    mLayoutPersonInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onViewClick'");
    mTvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help, "method 'onViewClick'");
    mTvHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_service, "method 'onViewClick'");
    mTvMoreServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_web, "method 'onViewClick'");
    mTvWebView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_slider_close, "method 'onViewClick'");
    mIvSliderCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Clears the activity's fields first, then detaches each listener, so neither the views nor the
   * listeners keep the activity reachable after unbinding.
   */
  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddLayout = null;
    target.mRefreshLayout = null;
    target.mDrawerLayout = null;
    target.mIbAccount = null;
    target.mTvHomeName = null;
    target.mTvUserName = null;
    target.mIbAdd = null;
    target.mTvName = null;
    target.mIvHead = null;
    target.mForumLayout = null;
    target.mRecyclerview = null;

    // The listeners are anonymous classes that capture target, so removing them matters; each kept
    // view is non-null here because the constructor either set all of them or threw.
    mLayoutAddDeviceView.setOnClickListener(null);
    mLayoutAddDeviceView = null;
    mIbAccountView.setOnClickListener(null);
    mIbAccountView = null;
    mIbAddDeviceView.setOnClickListener(null);
    mIbAddDeviceView = null;
    mTvForumView.setOnClickListener(null);
    mTvForumView = null;
    mTvMessageCenterView.setOnClickListener(null);
    mTvMessageCenterView = null;
    mLayoutPersonInfoView.setOnClickListener(null);
    mLayoutPersonInfoView = null;
    mTvSettingView.setOnClickListener(null);
    mTvSettingView = null;
    mTvHelpView.setOnClickListener(null);
    mTvHelpView = null;
    mTvMoreServiceView.setOnClickListener(null);
    mTvMoreServiceView = null;
    mTvWebView.setOnClickListener(null);
    mTvWebView = null;
    mIvSliderCloseView.setOnClickListener(null);
    mIvSliderCloseView = null;
  }
}
