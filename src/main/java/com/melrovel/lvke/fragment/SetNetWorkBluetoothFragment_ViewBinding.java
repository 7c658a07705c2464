/*
 * Wires SetNetWorkBluetoothFragment's picture and help text into its fields and sends clicks on
 * the help text and the confirm button to onViewClick. unbind clears both fields, detaches both
 * listeners and throws if called again.
 */
package com.melrovel.lvke.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrovel.lvke.R;

public class SetNetWorkBluetoothFragment_ViewBinding implements Unbinder {
    private SetNetWorkBluetoothFragment target;

    /**
     * The help text view and the confirm button, kept so unbind can detach their listeners.
     */
    private View view7f0a03c0;
    private View view7f0a005a;

    public SetNetWorkBluetoothFragment_ViewBinding(final SetNetWorkBluetoothFragment target, View source) {
        this.target = target;

        View view;
        target.mIvGif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'mIvGif'", ImageView.class);
        // tv_help is looked up once and used both as the mTvHelp field and as a click target. A
        // missing id, or a view that is not a TextView, throws IllegalStateException here.
        view = Utils.findRequiredView(source, R.id.tv_help, "field 'mTvHelp' and method 'onViewClick'");
        target.mTvHelp = Utils.castView(view, R.id.tv_help, "field 'mTvHelp'", TextView.class);
        view7f0a03c0 = view;
        // Clicks that arrive before the previous click's handling is re-enabled are dropped. Other
        // clicks are forwarded with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // btn_comfirm has no field on the target, only a listener.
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
        SetNetWorkBluetoothFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind hit the check above.
        this.target = null;

        target.mIvGif = null;
        target.mTvHelp = null;

        view7f0a03c0.setOnClickListener(null);
        view7f0a03c0 = null;
        view7f0a005a.setOnClickListener(null);
        view7f0a005a = null;
    }
}
