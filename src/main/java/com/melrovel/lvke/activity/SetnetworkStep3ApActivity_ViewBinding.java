/*
 * Binds this activity's title bar and confirm button into its fields and routes confirm taps to
 * onViewClick through a debouncing listener; unbind undoes all of it. The one-argument constructor
 * looks views up from the window's decor view, so the content view must already be set. The
 * confirm view is also held here so unbind can still detach its listener after the activity's
 * fields are cleared.
 */
package com.melrovel.lvke.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;

public class SetnetworkStep3ApActivity_ViewBinding implements Unbinder {

    private SetnetworkStep3ApActivity target;
    private View btnConfirmView;

    public SetnetworkStep3ApActivity_ViewBinding(SetnetworkStep3ApActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SetnetworkStep3ApActivity_ViewBinding(SetnetworkStep3ApActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_comfirm, "field 'mBtnConfirm' and method 'onViewClick'");
        target.mBtnConfirm = Utils.castView(view, R.id.btn_comfirm, "field 'mBtnConfirm'", Button.class);
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SetnetworkStep3ApActivity target = this.target;
        // Nulling target first marks the binding as cleared, so a second unbind call throws
        // instead of touching views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTitleBar = null;
        target.mBtnConfirm = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
