/*
 * Connects MoreHelpActivity to its layout. The constructor finds the title bar and the two
 * clickable rows inside a source view and routes both rows to onViewClick. It keeps the rows in
 * fields so that unbind can remove their listeners, and unbind may succeed only once per binding.
 */
package com.melrovel.lvke.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;

public class MoreHelpActivity_ViewBinding implements Unbinder {
  private MoreHelpActivity target;

  private View view7f0902bb;

  private View view7f0902d6;

  @UiThread
  public MoreHelpActivity_ViewBinding(MoreHelpActivity target) {
    // When no source view is given, the lookup searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreHelpActivity_ViewBinding(final MoreHelpActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class makes this lookup throw, and the message quotes
    // the field description.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.layout_alexa, "method 'onViewClick'");
    view7f0902bb = view;
    // Clicks are dropped until the main thread runs again after a handled one, so rapid repeats
    // reach onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_google, "method 'onViewClick'");
    view7f0902d6 = view;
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
    MoreHelpActivity target = this.target;
    // The first unbind sets target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;

    view7f0902bb.setOnClickListener(null);
    view7f0902bb = null;
    view7f0902d6.setOnClickListener(null);
    view7f0902d6 = null;
  }
}
