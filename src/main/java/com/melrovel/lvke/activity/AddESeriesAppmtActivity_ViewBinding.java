/*
 * Wires AddESeriesAppmtActivity to its layout. The title bar and three text rows are looked up by
 * id into its fields. The time, repeat and mode rows get debounced click listeners that all call
 * the one onClick, which tells them apart by view id. Those three row views are kept only here, so
 * unbind can remove their listeners. A missing view makes the constructor throw, and unbind throws
 * if it runs twice.
 */
package com.melrovel.lvke.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;

public class AddESeriesAppmtActivity_ViewBinding implements Unbinder {
  private AddESeriesAppmtActivity target;

  private View viewLayTime;
  private View viewLayRepeat;
  private View viewLayMode;

  public AddESeriesAppmtActivity_ViewBinding(AddESeriesAppmtActivity target) {
    // Looks views up in the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddESeriesAppmtActivity_ViewBinding(final AddESeriesAppmtActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvRepeat = Utils.findRequiredViewAsType(source, R.id.tv_repeat, "field 'tvRepeat'", TextView.class);
    target.tvMode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tvMode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_time, "method 'onClick'");
    viewLayTime = view;
    // Debounced, so a second tap arriving while one is still handled does not open a second
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_repeat, "method 'onClick'");
    viewLayRepeat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_mode, "method 'onClick'");
    viewLayMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddESeriesAppmtActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a repeated unbind fails at the null check above.
    this.target = null;

    target.titlebar = null;
    target.tvTime = null;
    target.tvRepeat = null;
    target.tvMode = null;

    // Each listener holds the activity, so each is removed before the view reference is dropped.
    viewLayTime.setOnClickListener(null);
    viewLayTime = null;

    viewLayRepeat.setOnClickListener(null);
    viewLayRepeat = null;

    viewLayMode.setOnClickListener(null);
    viewLayMode = null;
  }
}
