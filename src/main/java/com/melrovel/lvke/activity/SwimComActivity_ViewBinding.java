/*
 * Binds four TextViews of SwimComActivity by id and routes taps on the
 * layout_reset_electrode_sheet row to the activity's onClick; unbind clears those fields and
 * detaches that one listener, and throws if called twice.
 */
package com.melrovel.lvke.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrovel.lvke.R;

public class SwimComActivity_ViewBinding implements Unbinder {
  private SwimComActivity target;

  /**
   * Only the reset row is clickable, and the activity has no field for it, so this reference is
   * the only way unbind can detach its listener.
   */
  private View viewLayoutResetElectrodeSheet;

  public SwimComActivity_ViewBinding(SwimComActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required and throws on a missing id, so the layout must hold all five ids.
   */
  public SwimComActivity_ViewBinding(final SwimComActivity target, View source) {
    this.target = target;

    View view;
    target.mTvsheetDay = Utils.findRequiredViewAsType(source, R.id.tv_electrode_sheet_day, "field 'mTvsheetDay'", TextView.class);
    target.mTvTrackDay = Utils.findRequiredViewAsType(source, R.id.tv_track_day, "field 'mTvTrackDay'", TextView.class);
    target.mTvMainBrushDay = Utils.findRequiredViewAsType(source, R.id.tv_main_brush_day, "field 'mTvMainBrushDay'", TextView.class);
    target.mTvRollBrushDay = Utils.findRequiredViewAsType(source, R.id.tv_roll_brush_day, "field 'mTvRollBrushDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_reset_electrode_sheet, "method 'onClick'");
    viewLayoutResetElectrodeSheet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SwimComActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvsheetDay = null;
    target.mTvTrackDay = null;
    target.mTvMainBrushDay = null;
    target.mTvRollBrushDay = null;

    viewLayoutResetElectrodeSheet.setOnClickListener(null);
    viewLayoutResetElectrodeSheet = null;
  }
}
