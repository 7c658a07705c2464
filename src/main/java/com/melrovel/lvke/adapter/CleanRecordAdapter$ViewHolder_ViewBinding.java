/*
 * Looks up the date and area text views of a clean-record row and stores them in the holder's
 * fields, and clears them again on unbind.
 */
package com.melrovel.lvke.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrovel.lvke.R;

public class CleanRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CleanRecordAdapter.ViewHolder target;

  public CleanRecordAdapter$ViewHolder_ViewBinding(CleanRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row view lacks the id or the view there is not a TextView, so both
    // ids must exist in the row layout.
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_clean_date, "field 'mTvDate'", TextView.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_clean_area, "field 'mTvArea'", TextView.class);
  }

  @Override
  public void unbind() {
    CleanRecordAdapter.ViewHolder target = this.target;
    // Unbind works once: the target is dropped first, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDate = null;
    target.mTvArea = null;
  }
}
