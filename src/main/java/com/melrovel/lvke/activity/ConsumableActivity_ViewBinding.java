/*
 * Connects a ConsumableActivity to its layout. For each of five parts (brush, roll brush, hepa,
 * sensor, mop) it binds an icon, life text, day text, an inner LinearLayout, an outer
 * RelativeLayout and a name text. It also binds the title bar and three plain views. The five
 * reset buttons all go to the activity's single onClick and are kept in private fields only so
 * unbind can remove their listeners. unbind clears every field and listener and throws if called
 * twice.
 */
package com.melrovel.lvke.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;

public class ConsumableActivity_ViewBinding implements Unbinder {
  private ConsumableActivity target;

  /**
   * The activity has no fields for the reset buttons, so these are the only references left for
   * clearing their listeners.
   */
  private View viewTvResetBrush;
  private View viewTvResetHepa;
  private View viewTvResetRoll;
  private View viewTvResetSensor;
  private View viewTvResetMop;

  public ConsumableActivity_ViewBinding(ConsumableActivity target) {
    // Uses the decor view, so the activity's content view has to be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public ConsumableActivity_ViewBinding(final ConsumableActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    // mStatusView, viewMop and viewSensor are bound as plain View with no cast, so any view type
    // is accepted under those ids.
    target.mStatusView = Utils.findRequiredView(source, R.id.mStatusView, "field 'mStatusView'");
    target.ivBrush = Utils.findRequiredViewAsType(source, R.id.iv_brush, "field 'ivBrush'", ImageView.class);
    target.mTvBrushLife = Utils.findRequiredViewAsType(source, R.id.tv_brush_life, "field 'mTvBrushLife'", TextView.class);
    target.layoutBrush = Utils.findRequiredViewAsType(source, R.id.layout_brush, "field 'layoutBrush'", LinearLayout.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
    target.ivRollbrush = Utils.findRequiredViewAsType(source, R.id.iv_rollbrush, "field 'ivRollbrush'", ImageView.class);
    target.mTvRollBrushLife = Utils.findRequiredViewAsType(source, R.id.tv_rollbrush_life, "field 'mTvRollBrushLife'", TextView.class);
    target.layoutRollbrush = Utils.findRequiredViewAsType(source, R.id.layout_rollbrush, "field 'layoutRollbrush'", LinearLayout.class);
    target.mTvRollBrushDay = Utils.findRequiredViewAsType(source, R.id.tv_rollbrush_day, "field 'mTvRollBrushDay'", TextView.class);
    target.ivHepa = Utils.findRequiredViewAsType(source, R.id.iv_hepa, "field 'ivHepa'", ImageView.class);
    target.mTvHepaLife = Utils.findRequiredViewAsType(source, R.id.tv_hepa_life, "field 'mTvHepaLife'", TextView.class);
    target.layoutHepa = Utils.findRequiredViewAsType(source, R.id.layout_hepa, "field 'layoutHepa'", LinearLayout.class);
    target.mTvHepaDay = Utils.findRequiredViewAsType(source, R.id.tv_hepa_day, "field 'mTvHepaDay'", TextView.class);
    target.ivSensor = Utils.findRequiredViewAsType(source, R.id.iv_sensor, "field 'ivSensor'", ImageView.class);
    target.tvSensorLife = Utils.findRequiredViewAsType(source, R.id.tv_sensor_life, "field 'tvSensorLife'", TextView.class);
    target.laySensor = Utils.findRequiredViewAsType(source, R.id.lay_sensor, "field 'laySensor'", LinearLayout.class);
    target.tvSensorDay = Utils.findRequiredViewAsType(source, R.id.tv_sensor_day, "field 'tvSensorDay'", TextView.class);
    target.ivMop = Utils.findRequiredViewAsType(source, R.id.iv_mop, "field 'ivMop'", ImageView.class);
    target.tvMopLife = Utils.findRequiredViewAsType(source, R.id.tv_mop_life, "field 'tvMopLife'", TextView.class);
    target.layMop = Utils.findRequiredViewAsType(source, R.id.lay_mop, "field 'layMop'", LinearLayout.class);
    target.tvMopDay = Utils.findRequiredViewAsType(source, R.id.tv_mop_day, "field 'tvMopDay'", TextView.class);
    // Each part's outer RelativeLayout and name text are bound separately from its inner
    // LinearLayout, so the activity can handle the whole row or only its inner part.
    target.relativelayoutBrush = Utils.findRequiredViewAsType(source, R.id.relativelayout_brush, "field 'relativelayoutBrush'", RelativeLayout.class);
    target.relativelayoutRollbrush = Utils.findRequiredViewAsType(source, R.id.relativelayout_rollbrush, "field 'relativelayoutRollbrush'", RelativeLayout.class);
    target.relativelayoutHepa = Utils.findRequiredViewAsType(source, R.id.relativelayout_hepa, "field 'relativelayoutHepa'", RelativeLayout.class);
    target.relativelayoutSensor = Utils.findRequiredViewAsType(source, R.id.relativelayout_sensor, "field 'relativelayoutSensor'", RelativeLayout.class);
    target.relativelayoutMop = Utils.findRequiredViewAsType(source, R.id.relativelayout_mop, "field 'relativelayoutMop'", RelativeLayout.class);
    target.tvBrushName = Utils.findRequiredViewAsType(source, R.id.tv_brush_name, "field 'tvBrushName'", TextView.class);
    target.tvRollbrush = Utils.findRequiredViewAsType(source, R.id.tv_rollbrush, "field 'tvRollbrush'", TextView.class);
    target.tvHepa = Utils.findRequiredViewAsType(source, R.id.tv_hepa, "field 'tvHepa'", TextView.class);
    target.tvSensor = Utils.findRequiredViewAsType(source, R.id.tv_sensor, "field 'tvSensor'", TextView.class);
    target.tvMop = Utils.findRequiredViewAsType(source, R.id.tv_mop, "field 'tvMop'", TextView.class);
    target.viewMop = Utils.findRequiredView(source, R.id.view_mop, "field 'viewMop'");
    target.viewSensor = Utils.findRequiredView(source, R.id.view_sensor, "field 'viewSensor'");
    // All five reset buttons call the same onClick, which receives the clicked view so the buttons
    // can be told apart by id.
    view = Utils.findRequiredView(source, R.id.tv_reset_brush, "method 'onClick'");
    viewTvResetBrush = view;
    // ButterKnife's debouncing listener ignores a repeat click that comes before the previous one
    // is handled, so a quick double tap on a reset button does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset_hepa, "method 'onClick'");
    viewTvResetHepa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset_roll, "method 'onClick'");
    viewTvResetRoll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset_sensor, "method 'onClick'");
    viewTvResetSensor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset_mop, "method 'onClick'");
    viewTvResetMop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConsumableActivity target = this.target;
    // Called a second time, unbind finds target null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 34 view fields are nulled so the activity stops referring to views after unbind.
    target.mTitleBar = null;
    target.mStatusView = null;
    target.ivBrush = null;
    target.mTvBrushLife = null;
    target.layoutBrush = null;
    target.mTvDay = null;
    target.ivRollbrush = null;
    target.mTvRollBrushLife = null;
    target.layoutRollbrush = null;
    target.mTvRollBrushDay = null;
    target.ivHepa = null;
    target.mTvHepaLife = null;
    target.layoutHepa = null;
    target.mTvHepaDay = null;
    target.ivSensor = null;
    target.tvSensorLife = null;
    target.laySensor = null;
    target.tvSensorDay = null;
    target.ivMop = null;
    target.tvMopLife = null;
    target.layMop = null;
    target.tvMopDay = null;
    target.relativelayoutBrush = null;
    target.relativelayoutRollbrush = null;
    target.relativelayoutHepa = null;
    target.relativelayoutSensor = null;
    target.relativelayoutMop = null;
    target.tvBrushName = null;
    target.tvRollbrush = null;
    target.tvHepa = null;
    target.tvSensor = null;
    target.tvMop = null;
    target.viewMop = null;
    target.viewSensor = null;

    // Listeners are removed after the fields, using the views stored at bind time, because each
    // anonymous listener refers to the activity through target.
    viewTvResetBrush.setOnClickListener(null);
    viewTvResetBrush = null;

    viewTvResetHepa.setOnClickListener(null);
    viewTvResetHepa = null;

    viewTvResetRoll.setOnClickListener(null);
    viewTvResetRoll = null;

    viewTvResetSensor.setOnClickListener(null);
    viewTvResetSensor = null;

    viewTvResetMop.setOnClickListener(null);
    viewTvResetMop = null;
  }
}
