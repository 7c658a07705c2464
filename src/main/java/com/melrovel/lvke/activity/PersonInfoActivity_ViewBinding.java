/*
 * Connects PersonInfoActivity to its layout. It finds five views by id and stores them in the
 * activity's annotated fields. It then attaches debouncing click listeners to the head, nickname
 * and password rows, and each listener forwards to onViewClick. unbind reverses this and may run
 * only once.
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

public class PersonInfoActivity_ViewBinding implements Unbinder {
  private PersonInfoActivity target;

  private View layoutHeadView;

  private View layoutNicknameView;

  private View layoutModifyPwdView;

  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    // Uses the window's decor view as the search root, so the lookup covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    // These are required lookups: a missing id or a view of the wrong type raises an error whose
    // text names the field.
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", TitleBar.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvHead = Utils.findRequiredViewAsType(source, R.id.tv_name_short, "field 'mTvHead'", TextView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_head, "method 'onViewClick'");
    // Kept so that unbind can detach the listener later.
    layoutHeadView = view;
    // The debouncing listener drops rapid repeated taps, so a double tap does not open two dialogs
    // or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_nickname, "method 'onViewClick'");
    layoutNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_modify_pwd, "method 'onViewClick'");
    layoutModifyPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonInfoActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
    target.mTvName = null;
    target.mTvHead = null;
    target.mTvAccount = null;
    target.mIvHead = null;

    // Removing the listeners stops clicks made after unbind from reaching the cleared activity.
    layoutHeadView.setOnClickListener(null);
    layoutHeadView = null;
    layoutNicknameView.setOnClickListener(null);
    layoutNicknameView = null;
    layoutModifyPwdView.setOnClickListener(null);
    layoutModifyPwdView = null;
  }
}
