/*
 * Binds SetNetworkStep2ApActivity's title bar, name, password and eye views from the source view
 * into the activity's fields. Clicks on the eye icon, the confirm button and the Wi-Fi row all go
 * to the same onViewClick. References to those three views are held only so that unbind can remove
 * their listeners after clearing the activity's fields.
 */
package com.melrovel.lvke.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;

public class SetNetworkStep2ApActivity_ViewBinding implements Unbinder {

    private SetNetworkStep2ApActivity target;
    private View pwdStateView;
    private View confirmView;
    private View layoutWifiView;

    public SetNetworkStep2ApActivity_ViewBinding(SetNetworkStep2ApActivity target) {
        // With only the activity given, lookups start from its window's decor view, so
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public SetNetworkStep2ApActivity_ViewBinding(final SetNetworkStep2ApActivity target, View source) {
        this.target = target;

        // Each required lookup throws at bind time if the layout lacks the id or holds a view of
        // another type.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
        target.mEtWifiName = Utils.findRequiredViewAsType(source, R.id.et_wifi_name, "field 'mEtWifiName'", TextView.class);
        target.mEtWifiPwd = Utils.findRequiredViewAsType(source, R.id.et_wifi_pwd, "field 'mEtWifiPwd'", EditText.class);
        View viewById = Utils.findRequiredView(source, R.id.iv_pwd_state, "field 'mIvPwdState' and method 'onViewClick'");
        target.mIvPwdState = Utils.castView(viewById, R.id.iv_pwd_state, "field 'mIvPwdState'", ImageView.class);
        pwdStateView = viewById;
        // Each click passes through a debouncing listener, which ignores a click arriving before
        // the previous one is re-enabled on the main thread; a quick double tap on confirm
        // therefore runs onViewClick once.
        viewById.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        viewById = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClick'");
        confirmView = viewById;
        viewById.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        viewById = Utils.findRequiredView(source, R.id.layout_wifi, "method 'onViewClick'");
        layoutWifiView = viewById;
        viewById.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SetNetworkStep2ApActivity target = this.target;
        // Because target is cleared first, a repeated unbind throws instead of touching views that
        // are already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mEtWifiName = null;
        target.mEtWifiPwd = null;
        target.mIvPwdState = null;

        pwdStateView.setOnClickListener(null);
        pwdStateView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        layoutWifiView.setOnClickListener(null);
        layoutWifiView = null;
    }
}
