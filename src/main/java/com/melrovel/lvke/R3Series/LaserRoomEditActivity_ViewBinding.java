/*
 * Connects LaserRoomEditActivity to its layout. The constructor finds each annotated view in the
 * source view, casts it and stores it in the activity's field, and wires the five click targets to
 * onViewClicked through debouncing listeners. It keeps those click views so that unbind can detach
 * their listeners and clear the activity's fields. Construction must happen after the layout is in
 * the window, and unbind may run only once.
 */
package com.melrovel.lvke.R3Series;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.melrovel.lvke.widget.RegularTextView;

public class LaserRoomEditActivity_ViewBinding implements Unbinder {
    private LaserRoomEditActivity target;

    private View layAreaMergeView;
    private View layAreaSegmentView;
    private View layAreaResetNameView;
    private View layoutSplitCancelView;
    private View layoutSplitOkView;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be set
     * or every required lookup fails.
     */
    public LaserRoomEditActivity_ViewBinding(LaserRoomEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LaserRoomEditActivity_ViewBinding(final LaserRoomEditActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.laserMap, "field 'mMapView'", MapView.class);
        target.mStatusView = Utils.findRequiredView(source, R.id.mStatusView, "field 'mStatusView'");
        target.layoutMap = Utils.findRequiredViewAsType(source, R.id.layout_map, "field 'layoutMap'", RelativeLayout.class);
        target.imgMerge = Utils.findRequiredViewAsType(source, R.id.img_merge, "field 'imgMerge'", ImageView.class);
        // The merge view is kept in a field of its own as well as in target.layAreaMerge, so
        // unbind can remove its listener even after the target's fields are cleared.
        View findRequiredView = Utils.findRequiredView(source, R.id.lay_area_merge, "field 'layAreaMerge' and method 'onViewClicked'");
        target.layAreaMerge = Utils.castView(findRequiredView, R.id.lay_area_merge, "field 'layAreaMerge'", RelativeLayout.class);
        layAreaMergeView = findRequiredView;
        // DebouncingOnClickListener ignores a click that comes before the previous click has been
        // handled, so a double tap does not run onViewClicked twice.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imgSegment = Utils.findRequiredViewAsType(source, R.id.img_segment, "field 'imgSegment'", ImageView.class);
        View findRequiredView2 = Utils.findRequiredView(source, R.id.lay_area_segment, "field 'layAreaSegment' and method 'onViewClicked'");
        target.layAreaSegment = Utils.castView(findRequiredView2, R.id.lay_area_segment, "field 'layAreaSegment'", RelativeLayout.class);
        layAreaSegmentView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imgResetName = Utils.findRequiredViewAsType(source, R.id.img_reset_name, "field 'imgResetName'", ImageView.class);
        View findRequiredView3 = Utils.findRequiredView(source, R.id.lay_area_reset_name, "field 'layAreaResetName' and method 'onViewClicked'");
        target.layAreaResetName = Utils.castView(findRequiredView3, R.id.lay_area_reset_name, "field 'layAreaResetName'", RelativeLayout.class);
        layAreaResetNameView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvAreaEditTips = Utils.findRequiredViewAsType(source, R.id.tv_area_edit_tips, "field 'tvAreaEditTips'", RegularTextView.class);
        target.mLayoutSplit = Utils.findRequiredViewAsType(source, R.id.split_submit, "field 'mLayoutSplit'", LinearLayout.class);
        target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mBottomLayout'", LinearLayout.class);
        // Cancel and confirm only get listeners; the activity has no fields for them, so they are
        // looked up by id alone.
        View findRequiredView4 = Utils.findRequiredView(source, R.id.layout_split_cancel, "method 'onViewClicked'");
        layoutSplitCancelView = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View findRequiredView5 = Utils.findRequiredView(source, R.id.layout_split_ok, "method 'onViewClicked'");
        layoutSplitOkView = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call throws, because target is nulled on the first call.
        LaserRoomEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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

        // Each listener is removed before its view reference is dropped, so the views no longer
        // call back into the activity.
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
