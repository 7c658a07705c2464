/*
 * Binds the activity's annotated fields to views and routes row clicks to onViewClick. Each
 * clickable row gets a DebouncingOnClickListener and is kept in a field so unbind can detach it.
 * layout_ip is bound only for its click and has no target field. unbind nulls every target field
 * and listener and may be called only once.
 */
package com.melrovel.lvke.activity.air;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;

public class AirDeviceInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a second unbind sees null and throws.
     */
    private AirDeviceInfoActivity target;

    /**
     * The clickable views are kept only so unbind can clear their listeners.
     */
    private View cleanRecordView;
    private View nameView;
    private View otaView;
    private View deleteView;
    private View shareView;
    private View restoreView;
    private View findDeviceView;
    private View ipView;

    public AirDeviceInfoActivity_ViewBinding(AirDeviceInfoActivity target) {
        // Searches the whole window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public AirDeviceInfoActivity_ViewBinding(final AirDeviceInfoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has the wrong type; the quoted
        // text names the field in that error.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvOtaVersion = Utils.findRequiredViewAsType(source, R.id.tv_ota_version, "field 'mTvOtaVersion'", TextView.class);

        View view = Utils.findRequiredView(source, R.id.layout_clean_record, "field 'cleanRecordLayout' and method 'onViewClick'");
        target.cleanRecordLayout = Utils.castView(view, R.id.layout_clean_record, "field 'cleanRecordLayout'", LinearLayout.class);
        cleanRecordView = view;
        // The debouncing listener drops further clicks until the main looper re-enables it, so a
        // fast double tap calls onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_name, "field 'nameLayout' and method 'onViewClick'");
        target.nameLayout = Utils.castView(view, R.id.layout_name, "field 'nameLayout'", LinearLayout.class);
        nameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        // Divider views only toggled for visibility; they get no listener.
        target.lineView = Utils.findRequiredView(source, R.id.view_line, "field 'lineView'");
        target.lineCleanRecord = Utils.findRequiredView(source, R.id.line_clean_record, "field 'lineCleanRecord'");
        target.lineOta = Utils.findRequiredView(source, R.id.line_ota, "field 'lineOta'");

        view = Utils.findRequiredView(source, R.id.layout_ota, "field 'otaLayout' and method 'onViewClick'");
        target.otaLayout = Utils.castView(view, R.id.layout_ota, "field 'otaLayout'", LinearLayout.class);
        otaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onViewClick'");
        target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        target.mShareLine = Utils.findRequiredView(source, R.id.share_line, "field 'mShareLine'");

        view = Utils.findRequiredView(source, R.id.layout_share, "field 'mShareLayout' and method 'onViewClick'");
        target.mShareLayout = Utils.castView(view, R.id.layout_share, "field 'mShareLayout'", LinearLayout.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_restore_factory, "field 'mRestoreLayout' and method 'onViewClick'");
        target.mRestoreLayout = Utils.castView(view, R.id.layout_restore_factory, "field 'mRestoreLayout'", LinearLayout.class);
        restoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        target.mLineOtaDown = Utils.findRequiredView(source, R.id.line_ota_down, "field 'mLineOtaDown'");

        view = Utils.findRequiredView(source, R.id.lay_find_device, "field 'layFindDevice' and method 'onViewClick'");
        target.layFindDevice = Utils.castView(view, R.id.lay_find_device, "field 'layFindDevice'", LinearLayout.class);
        findDeviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        // The "method" text shows this view backs only the click handler, not a field.
        view = Utils.findRequiredView(source, R.id.layout_ip, "method 'onViewClick'");
        ipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AirDeviceInfoActivity target = this.target;
        // A second call fails here instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // With these fields nulled, late SDK callbacks must check them, as getUpdateVersion does
        // for mTvOtaVersion.
        target.mTitleBar = null;
        target.mTvName = null;
        target.mTvOtaVersion = null;
        target.cleanRecordLayout = null;
        target.nameLayout = null;
        target.lineView = null;
        target.lineCleanRecord = null;
        target.lineOta = null;
        target.otaLayout = null;
        target.mTvDelete = null;
        target.mShareLine = null;
        target.mShareLayout = null;
        target.mRestoreLayout = null;
        target.mLineOtaDown = null;
        target.layFindDevice = null;

        // Clearing listeners removes the anonymous classes that hold target, so the views no
        // longer keep the activity alive.
        cleanRecordView.setOnClickListener(null);
        cleanRecordView = null;
        nameView.setOnClickListener(null);
        nameView = null;
        otaView.setOnClickListener(null);
        otaView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        restoreView.setOnClickListener(null);
        restoreView = null;
        findDeviceView.setOnClickListener(null);
        findDeviceView = null;
        ipView.setOnClickListener(null);
        ipView = null;
    }
}
