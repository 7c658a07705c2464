/*
 * Binds RegisterActivity's views for ButterKnife. It looks up each required view by id, stores it
 * in the activity's field, and routes clicks on the four tappable views to onViewClick through
 * DebouncingOnClickListener. The tappable views are also kept in this object's own fields so
 * unbind can detach their listeners. unbind clears target, so calling it a second time throws.
 */
package com.melrovel.lvke.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrovel.lvke.R;
import com.melrovel.lvke.widget.MyEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    private View view7f0a0428;

    private View view7f0a0204;

    private View view7f0a0066;

    private View view7f0a00f3;

    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // With no source view given, lookups search the activity window's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired lookup fails when the id is absent or the view has the wrong type, so
        // every one of these ids must exist in the layout.
        target.mEtSms = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'mEtSms'", EditText.class);
        // tv_sms is both a field and a click target, so a single lookup feeds both the cast and
        // the listener.
        view = Utils.findRequiredView(source, R.id.tv_sms, "field 'mTvSms' and method 'onViewClick'");
        target.mTvSms = Utils.castView(view, R.id.tv_sms, "field 'mTvSms'", TextView.class);
        // Kept so unbind can later remove this view's listener.
        view7f0a0428 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mTvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'mTvCountry'", TextView.class);
        target.mAccountLayout = Utils.findRequiredViewAsType(source, R.id.layout_account, "field 'mAccountLayout'", MyEditText.class);
        target.mPwdLayout = Utils.findRequiredViewAsType(source, R.id.layout_pwd, "field 'mPwdLayout'", MyEditText.class);
        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_checkbox, "field 'mTvTips'", TextView.class);
        target.mCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckbox'", CheckBox.class);
        target.mTvRegisterTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvRegisterTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_register, "method 'onViewClick'");
        view7f0a0066 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_country, "method 'onViewClick'");
        view7f0a0204 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClick'");
        view7f0a00f3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // target is nulled first, so a repeated unbind throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtSms = null;
        target.mTvSms = null;
        target.mTvCountry = null;
        target.mAccountLayout = null;
        target.mPwdLayout = null;
        target.mTvTips = null;
        target.mCheckbox = null;
        target.mTvRegisterTips = null;

        // Setting each listener to null drops that listener's reference to the activity before the
        // view reference itself is cleared.
        view7f0a0428.setOnClickListener(null);
        view7f0a0428 = null;
        view7f0a0066.setOnClickListener(null);
        view7f0a0066 = null;
        view7f0a0204.setOnClickListener(null);
        view7f0a0204 = null;
        view7f0a00f3.setOnClickListener(null);
        view7f0a00f3 = null;
    }
}
