/*
 * ButterKnife binding for the remote-control activity. The constructor looks up the title bar, the
 * four arrow buttons and the clean label, and assigns them to the activity's fields. It wires
 * click listeners to onClick and long-click listeners to OnLongClick on the arrows, and click
 * listeners alone on the centre layout and ll_curpointing. unbind clears the fields and detaches
 * every listener so the views no longer reference the activity.
 */
package com.melrovel.lvke.lslaser;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;

public class LDRemoteControlActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; a second unbind then throws.
   */
  private LDRemoteControlActivity target;

  /**
   * Views kept only so unbind can remove the listeners attached to them.
   */
  private View upView;
  private View leftView;
  private View rightView;
  private View downView;
  private View layCenterView;
  private View llCurpointingView;

  /**
   * Uses the window's decor view as the root for the id lookups.
   */
  public LDRemoteControlActivity_ViewBinding(LDRemoteControlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LDRemoteControlActivity_ViewBinding(final LDRemoteControlActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted description goes into the error message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    // One lookup serves both the mIvUp field and its two listeners.
    view = Utils.findRequiredView(source, R.id.iv_up, "field 'mIvUp', method 'onClick', and method 'OnLongClick'");
    target.mIvUp = Utils.castView(view, R.id.iv_up, "field 'mIvUp'", ImageButton.class);
    upView = view;
    // DebouncingOnClickListener drops a second click that arrives before its posted re-enable
    // runs, so a double tap forwards one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Forwards the activity's return value; OnLongClick returns false, so the press stays
    // unconsumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.OnLongClick(p0);
      }
    });
    // Left arrow, wired like the up arrow.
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
    // Right arrow, wired like the up arrow.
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
    // Down arrow, wired like the up arrow.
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
    // The centre layout has no field, only a click listener; the activity handles it in onClick
    // via doClean.
    view = Utils.findRequiredView(source, R.id.lay_center, "method 'onClick'");
    layCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for clicks only; the activity's onClick reaches no case for this id.
    view = Utils.findRequiredView(source, R.id.ll_curpointing, "method 'onClick'");
    llCurpointingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call because target is nulled first.
   */
  @Override
  public void unbind() {
    LDRemoteControlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the view fields, leaving the activity's later uses of them to see null.
    target.mTitleBar = null;
    target.mIvUp = null;
    target.mIvLeft = null;
    target.mIvRight = null;
    target.mIvDown = null;
    target.mTvClean = null;

    // Detaches both listener kinds from each stored view, then drops the reference.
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
