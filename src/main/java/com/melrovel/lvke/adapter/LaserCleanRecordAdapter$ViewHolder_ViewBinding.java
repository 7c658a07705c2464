/*
 * Connects a LaserCleanRecordAdapter row holder to its row view: the constructor finds the date
 * and area text views by id and stores them in the holder, and unbind later clears them.
 */
package com.melrovel.lvke.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrovel.lvke.R;

public class LaserCleanRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LaserCleanRecordAdapter.ViewHolder target;

  public LaserCleanRecordAdapter$ViewHolder_ViewBinding(LaserCleanRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_clean_date, "field 'mTvDate'", TextView.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_clean_area, "field 'mTvArea'", TextView.class);
  }

  @Override
  public void unbind() {
    LaserCleanRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDate = null;
    target.mTvArea = null;
  }
}
