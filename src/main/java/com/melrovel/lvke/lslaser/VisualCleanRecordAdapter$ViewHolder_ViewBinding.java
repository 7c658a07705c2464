/*
 * Fills the row holder's date and area text views by looking up their ids in the inflated row
 * view, and nulls them again on unbind. A lookup fails when its view is missing or is not a
 * TextView.
 */
package com.melrovel.lvke.lslaser;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrovel.lvke.R;

public class VisualCleanRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VisualCleanRecordAdapter.ViewHolder target;

  public VisualCleanRecordAdapter$ViewHolder_ViewBinding(VisualCleanRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_clean_date, "field 'mTvDate'", TextView.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_clean_area, "field 'mTvArea'", TextView.class);
  }

  @Override
  public void unbind() {
    VisualCleanRecordAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDate = null;
    target.mTvArea = null;
  }
}
