/*
 * Connects AirWeekActivity's recycler view, title bar and add button to its fields, and sends
 * add-button clicks to onViewClicked. unbind clears the fields and removes the listener, and a
 * second call throws IllegalStateException.
 */
package com.melrovel.lvke.activity.air;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;

public class AirWeekActivity_ViewBinding implements Unbinder {
  private AirWeekActivity target;

  /**
   * Kept separately so unbind can still reach the button to remove its listener after target.tvAdd
   * has been set to null.
   */
  private View tvAddClickView;

  public AirWeekActivity_ViewBinding(AirWeekActivity target) {
    // Searches under the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AirWeekActivity_ViewBinding(final AirWeekActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    // The button is found once and then used both as the tvAdd field and as the click source. A
    // missing id or a view that is not a TextView throws, naming both uses.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AirWeekActivity target = this.target;
    // The target is cleared first, so a second unbind fails here rather than acting on released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mTitleBar = null;
    target.tvAdd = null;

    // Removing the listener drops the view's reference to the captured activity.
    tvAddClickView.setOnClickListener(null);
    tvAddClickView = null;
  }
}
