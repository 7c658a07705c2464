/*
 * Looks up the laser room edit screen's views by resource id, stores them in fields of a
 * LaserRoomEditActivity, and sends clicks on five of them to its onViewClicked. The constructor
 * does every lookup up front and throws when an id is missing or resolves to the wrong class, so
 * after it returns every bound field is non-null. The clickable views are also held here so that
 * unbind can detach their listeners after clearing the activity's fields. unbind may run only once
 * per instance.
 */
package com.melrovel.lvke.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.melrovel.lvke.widget.MapView;
import com.melrovel.lvke.widget.RegularTextView;

public class LaserRoomEditActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null and uses that null to detect a
   * second unbind call.
   */
  private LaserRoomEditActivity target;

  /**
   * The five View fields in this class hold the views wired to onViewClicked, only so that unbind
   * can remove their click listeners.
   */
  private View layAreaMergeView;

  private View layAreaSegmentView;

  private View layAreaResetNameView;

  /**
   * The split cancel and split ok views have no field in the activity, so these two references are
   * the only place this binding holds them.
   */
  private View layoutSplitCancelView;

  private View layoutSplitOkView;

  /**
   * Searches the whole window from its decor view, so it must run after the activity's content
   * view is set; otherwise the first lookup (R.id.titlebar) throws.
   */
  public LaserRoomEditActivity_ViewBinding(LaserRoomEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The description string passed to each lookup only feeds the exception message. For example, a
   * layout without R.id.laserMap makes construction fail with a message naming field 'mMapView'.
   */
  public LaserRoomEditActivity_ViewBinding(final LaserRoomEditActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.laserMap, "field 'mMapView'", MapView.class);
    target.mStatusView = Utils.findRequiredView(source, R.id.mStatusView, "field 'mStatusView'");
    target.layoutMap = Utils.findRequiredViewAsType(source, R.id.layout_map, "field 'layoutMap'", RelativeLayout.class);
    target.imgMerge = Utils.findRequiredViewAsType(source, R.id.img_merge, "field 'imgMerge'", ImageView.class);
    // One lookup serves both the cast into the field and the listener, so the same view instance
    // is both stored and wired.
    view = Utils.findRequiredView(source, R.id.lay_area_merge, "field 'layAreaMerge' and method 'onViewClicked'");
    target.layAreaMerge = Utils.castView(view, R.id.lay_area_merge, "field 'layAreaMerge'", RelativeLayout.class);
    layAreaMergeView = view;
    // Debouncing listener: while an earlier debounced click is still pending until the next
    // main-thread frame, further clicks on any such view are dropped, so a double tap runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five handlers call the same method with the clicked view, so onViewClicked must tell
        // them apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.imgSegment = Utils.findRequiredViewAsType(source, R.id.img_segment, "field 'imgSegment'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_area_segment, "field 'layAreaSegment' and method 'onViewClicked'");
    target.layAreaSegment = Utils.castView(view, R.id.lay_area_segment, "field 'layAreaSegment'", RelativeLayout.class);
    layAreaSegmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgResetName = Utils.findRequiredViewAsType(source, R.id.img_reset_name, "field 'imgResetName'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay_area_reset_name, "field 'layAreaResetName' and method 'onViewClicked'");
    target.layAreaResetName = Utils.castView(view, R.id.lay_area_reset_name, "field 'layAreaResetName'", RelativeLayout.class);
    layAreaResetNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAreaEditTips = Utils.findRequiredViewAsType(source, R.id.tv_area_edit_tips, "field 'tvAreaEditTips'", RegularTextView.class);
    target.mLayoutSplit = Utils.findRequiredViewAsType(source, R.id.split_submit, "field 'mLayoutSplit'", LinearLayout.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mBottomLayout'", LinearLayout.class);
    // The description names only the method because no activity field exists for this view.
    view = Utils.findRequiredView(source, R.id.layout_split_cancel, "method 'onViewClicked'");
    layoutSplitCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_split_ok, "method 'onViewClicked'");
    layoutSplitOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing it, so the steps below can still reach the
    // activity.
    LaserRoomEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields makes the activity drop its view references; any code that reads these
    // fields after unbind gets null.
    target.mTitleBar = null;
    target.mMapView = null;
    target.mStatusView = null;
    target.layoutMap = null;
    target.imgMerge = null;
    target.layAreaMerge = null;
    target.imgSegment = null;
    target.layAreaSegment = null;
    target.imgResetName = null;
    target.layAreaResetName = null;
    target.tvAreaEditTips = null;
    target.mLayoutSplit = null;
    target.mBottomLayout = null;

    // Each listener holds the activity through the captured target, so detaching it breaks the
    // link from the view back to the activity. Dropping the view reference afterwards leaves this
    // binding holding no views.
    layAreaMergeView.setOnClickListener(null);
    layAreaMergeView = null;
    layAreaSegmentView.setOnClickListener(null);
    layAreaSegmentView = null;
    layAreaResetNameView.setOnClickListener(null);
    layAreaResetNameView = null;
    layoutSplitCancelView.setOnClickListener(null);
    layoutSplitCancelView = null;
    layoutSplitOkView.setOnClickListener(null);
    layoutSplitOkView = null;
  }
}
