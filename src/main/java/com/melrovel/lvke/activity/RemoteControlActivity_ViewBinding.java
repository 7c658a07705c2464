/*
 * Binds RemoteControlActivity's views and click handlers in the ButterKnife style. The constructor
 * looks up each id in the source view, which defaults to the window's decor view. It stores the
 * typed views in the activity's fields and routes clicks to onClick and long clicks to
 * OnLongClick. The raw views are also kept here so that unbind can later detach each listener and
 * clear every reference.
 */
package com.melrovel.lvke.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;

public class RemoteControlActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the binding as released.
   */
  private RemoteControlActivity target;

  /**
   * These views are kept only so unbind can remove the listeners set on them.
   */
  private View upView;
  private View leftView;
  private View rightView;
  private View downView;
  private View layCenterView;
  private View llCurpointingView;

  public RemoteControlActivity_ViewBinding(RemoteControlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RemoteControlActivity_ViewBinding(final RemoteControlActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when an id is absent from the layout, and the
    // quoted text names the field or method in that message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.iv_up, "field 'mIvUp', method 'onClick', and method 'OnLongClick'");
    target.mIvUp = Utils.castView(view, R.id.iv_up, "field 'mIvUp'", ImageButton.class);
    upView = view;
    // The debouncing listener drops clicks that follow a handled click in quick succession, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The activity's return value is passed straight through; OnLongClick returns false in every
    // case, so the long press is not consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.OnLongClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft', method 'onClick', and method 'OnLongClick'");
    target.mIvLeft = Utils.castView(view, R.id.iv_left, "field 'mIvLeft'", ImageButton.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.OnLongClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'mIvRight', method 'onClick', and method 'OnLongClick'");
    target.mIvRight = Utils.castView(view, R.id.iv_right, "field 'mIvRight'", ImageButton.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.OnLongClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_down, "field 'mIvDown', method 'onClick', and method 'OnLongClick'");
    target.mIvDown = Utils.castView(view, R.id.iv_down, "field 'mIvDown'", ImageButton.class);
    downView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.OnLongClick(p0);
      }
    });
    target.mTvClean = Utils.findRequiredViewAsType(source, R.id.tv_clean, "field 'mTvClean'", TextView.class);
    // The centre area and the curpointing button get click handlers but no activity fields.
    view = Utils.findRequiredView(source, R.id.lay_center, "method 'onClick'");
    layCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_curpointing, "method 'onClick'");
    llCurpointingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RemoteControlActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so any activity code that uses them later
    // would throw.
    target.mTitleBar = null;
    target.mIvUp = null;
    target.mIvLeft = null;
    target.mIvRight = null;
    target.mIvDown = null;
    target.mTvClean = null;

    // Removing each listener stops these views from calling into the activity after unbinding.
    upView.setOnClickListener(null);
    upView.setOnLongClickListener(null);
    upView = null;
    leftView.setOnClickListener(null);
    leftView.setOnLongClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView.setOnLongClickListener(null);
    rightView = null;
    downView.setOnClickListener(null);
    downView.setOnLongClickListener(null);
    downView = null;
    layCenterView.setOnClickListener(null);
    layCenterView = null;
    llCurpointingView.setOnClickListener(null);
    llCurpointingView = null;
  }
}
