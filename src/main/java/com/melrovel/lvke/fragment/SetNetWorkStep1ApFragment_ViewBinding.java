/*
 * Binds five views of SetNetWorkStep1ApFragment's layout into its fields and sends clicks on the
 * help text and the confirm button to onViewClick. Construction fails with IllegalStateException
 * when any id is absent or a view has the wrong type. unbind nulls all five fields, removes both
 * listeners and throws on a second call.
 */
package com.melrovel.lvke.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;

public class SetNetWorkStep1ApFragment_ViewBinding implements Unbinder {
    private SetNetWorkStep1ApFragment target;

    /**
     * Only the two clickable views are stored, since the title bar, layout and hint have no
     * listener to remove.
     */
    private View view7f0a03c0;
    private View view7f0a005a;

    public SetNetWorkStep1ApFragment_ViewBinding(final SetNetWorkStep1ApFragment target, View source) {
        this.target = target;

        View view;
        target.mIvGif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'mIvGif'", ImageView.class);
        // One lookup serves both mTvHelp and the help click handler.
        view = Utils.findRequiredView(source, R.id.tv_help, "field 'mTvHelp' and method 'onViewClick'");
        target.mTvHelp = Utils.castView(view, R.id.tv_help, "field 'mTvHelp'", TextView.class);
        view7f0a03c0 = view;
        // Clicks that arrive before the previous click's handling is re-enabled are ignored. Other
        // clicks are forwarded with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
        target.mLaySet1AP = Utils.findRequiredViewAsType(source, R.id.lay_set_1_ap, "field 'mLaySet1AP'", LinearLayout.class);
        target.tvConnHint = Utils.findRequiredViewAsType(source, R.id.tv_conn_hint, "field 'tvConnHint'", TextView.class);
        // btn_comfirm has no field, only a listener.
        view = Utils.findRequiredView(source, R.id.btn_comfirm, "method 'onViewClick'");
        view7f0a005a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SetNetWorkStep1ApFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target here makes a repeated unbind throw at the check above.
        this.target = null;

        target.mIvGif = null;
        target.mTvHelp = null;
        target.mTitleBar = null;
        target.mLaySet1AP = null;
        target.tvConnHint = null;

        // Clearing the listeners stops the views from reaching the fragment through the target
        // captured by each listener.
        view7f0a03c0.setOnClickListener(null);
        view7f0a03c0 = null;
        view7f0a005a.setOnClickListener(null);
        view7f0a005a = null;
    }
}
