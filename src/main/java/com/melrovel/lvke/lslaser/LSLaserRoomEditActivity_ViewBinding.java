/*
 * Binds the room-edit activity's views to its fields and routes clicks on five views to the
 * activity's one onViewClicked handler, and unbind undoes both. The constructor finds each view in
 * the source view by id and casts it to the field's type. It keeps the clickable views in its own
 * fields so their listeners can be removed later. It must run after the activity's layout is set,
 * because each lookup is required and throws when the id is missing. unbind works once; a second
 * call throws because the first call clears target.
 */
package com.melrovel.lvke.lslaser;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.melrovel.lvke.lslaser.widget.LSLaserMapView;
import com.melrovel.lvke.widget.RegularTextView;

public class LSLaserRoomEditActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in; unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private LSLaserRoomEditActivity target;

    /**
     * The clickable views are kept here rather than read back from the activity, so unbind can
     * detach their listeners, including those of the two split buttons, which have no activity
     * field.
     */
    private View layAreaMergeView;
    private View layAreaSegmentView;
    private View layAreaResetNameView;
    private View layoutSplitCancelView;
    private View layoutSplitOkView;

    public LSLaserRoomEditActivity_ViewBinding(LSLaserRoomEditActivity target) {
        // Uses the window's decor view as the search root, so the whole activity layout is
        // searched for each id.
        this(target, target.getWindow().getDecorView());
    }

    public LSLaserRoomEditActivity_ViewBinding(final LSLaserRoomEditActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.laserMap, "field 'mMapView'", LSLaserMapView.class);
        target.mStatusView = Utils.findRequiredView(source, R.id.mStatusView, "field 'mStatusView'");
        target.layoutMap = Utils.findRequiredViewAsType(source, R.id.layout_map, "field 'layoutMap'", RelativeLayout.class);
        target.imgMerge = Utils.findRequiredViewAsType(source, R.id.img_merge, "field 'imgMerge'", ImageView.class);
        // The description string is used only in the exception message when the id is not found;
        // it names both the field and the click method bound to this view.
        View view = Utils.findRequiredView(source, R.id.lay_area_merge, "field 'layAreaMerge' and method 'onViewClicked'");
        target.layAreaMerge = Utils.castView(view, R.id.lay_area_merge, "field 'layAreaMerge'", RelativeLayout.class);
        layAreaMergeView = view;
        // DebouncingOnClickListener filters out back-to-back clicks before calling doClick. All
        // five listeners call the same onViewClicked, so the activity has to tell the sources
        // apart by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgSegment = Utils.findRequiredViewAsType(source, R.id.img_segment, "field 'imgSegment'", ImageView.class);
        View view2 = Utils.findRequiredView(source, R.id.lay_area_segment, "field 'layAreaSegment' and method 'onViewClicked'");
        target.layAreaSegment = Utils.castView(view2, R.id.lay_area_segment, "field 'layAreaSegment'", RelativeLayout.class);
        layAreaSegmentView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgResetName = Utils.findRequiredViewAsType(source, R.id.img_reset_name, "field 'imgResetName'", ImageView.class);
        View view3 = Utils.findRequiredView(source, R.id.lay_area_reset_name, "field 'layAreaResetName' and method 'onViewClicked'");
        target.layAreaResetName = Utils.castView(view3, R.id.lay_area_reset_name, "field 'layAreaResetName'", RelativeLayout.class);
        layAreaResetNameView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAreaEditTips = Utils.findRequiredViewAsType(source, R.id.tv_area_edit_tips, "field 'tvAreaEditTips'", RegularTextView.class);
        target.mLayoutSplit = Utils.findRequiredViewAsType(source, R.id.split_submit, "field 'mLayoutSplit'", LinearLayout.class);
        target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mBottomLayout'", LinearLayout.class);
        // The split bar's cancel and ok views are looked up only to attach click listeners; the
        // activity has no fields for them.
        View view4 = Utils.findRequiredView(source, R.id.layout_split_cancel, "method 'onViewClicked'");
        layoutSplitCancelView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.layout_split_ok, "method 'onViewClicked'");
        layoutSplitOkView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LSLaserRoomEditActivity target = this.target;
        // Guards against a second unbind, since target is cleared just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to the views so they no longer point into the old
        // layout.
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

        // Each listener holds the activity, so it is detached before the stored view reference is
        // dropped.
        this.layAreaMergeView.setOnClickListener(null);
        this.layAreaMergeView = null;
        this.layAreaSegmentView.setOnClickListener(null);
        this.layAreaSegmentView = null;
        this.layAreaResetNameView.setOnClickListener(null);
        this.layAreaResetNameView = null;
        this.layoutSplitCancelView.setOnClickListener(null);
        this.layoutSplitCancelView = null;
        this.layoutSplitOkView.setOnClickListener(null);
        this.layoutSplitOkView = null;
    }
}
