/*
 * Looks up the settings screen's views by id and assigns them to the activity's fields. It
 * attaches debouncing click listeners to the logout, language, about and account-cancel views,
 * each calling onViewClick. Every lookup is required, so a missing id or a view of the wrong type
 * fails during construction, with the quoted field description in the error. The clickable views
 * are also held here so unbind can detach their listeners after clearing the activity's fields.
 */
package com.melrovel.lvke.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.melrovel.lvke.widget.RegularTextView;
import com.suke.widget.SwitchButton;

public class SettingActivity_ViewBinding implements Unbinder {

    private SettingActivity target;
    /**
     * These four references let unbind reach the clickable views even after the activity's own
     * fields have been nulled.
     */
    private View tvLogoutView;
    private View layoutLanguageView;
    private View layoutAboutView;
    private View tvLogoutAccountView;

    public SettingActivity_ViewBinding(SettingActivity target) {
        // Uses the whole window's decor view as the lookup root, so the layout must already be
        // inflated.
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
        target.mSwitchVoice = Utils.findRequiredViewAsType(source, R.id.switch_icon, "field 'mSwitchVoice'", SwitchButton.class);
        View view;
        // The same view serves as both a field and a click source; castView checks it is a
        // TextView before assignment.
        view = Utils.findRequiredView(source, R.id.tv_logout, "field 'mTvLogout' and method 'onViewClick'");
        target.mTvLogout = Utils.castView(view, R.id.tv_logout, "field 'mTvLogout'", TextView.class);
        tvLogoutView = view;
        // The debouncing listener ignores a further click that arrives before the main loop
        // re-enables clicks, so a quick double tap gives one onViewClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // mStatusView is declared as a plain View, so no type cast is needed.
        target.mStatusView = Utils.findRequiredView(source, R.id.mStatusView, "field 'mStatusView'");
        view = Utils.findRequiredView(source, R.id.layout_language, "field 'layoutLanguage' and method 'onViewClick'");
        target.layoutLanguage = Utils.castView(view, R.id.layout_language, "field 'layoutLanguage'", LinearLayout.class);
        layoutLanguageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_about, "field 'layoutAbout' and method 'onViewClick'");
        target.layoutAbout = Utils.castView(view, R.id.layout_about, "field 'layoutAbout'", LinearLayout.class);
        layoutAboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_logout_account, "field 'tvLogoutAccount' and method 'onViewClick'");
        target.tvLogoutAccount = Utils.castView(view, R.id.tv_logout_account, "field 'tvLogoutAccount'", RegularTextView.class);
        tvLogoutAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // Nulling target first means a second unbind call throws rather than repeating the
        // cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTitleBar = null;
        target.mSwitchVoice = null;
        target.mTvLogout = null;
        target.mStatusView = null;
        target.layoutLanguage = null;
        target.layoutAbout = null;
        target.tvLogoutAccount = null;
        // Detaching the listeners drops the views' references to the activity held by the
        // anonymous listeners.
        tvLogoutView.setOnClickListener(null);
        tvLogoutView = null;
        layoutLanguageView.setOnClickListener(null);
        layoutLanguageView = null;
        layoutAboutView.setOnClickListener(null);
        layoutAboutView = null;
        tvLogoutAccountView.setOnClickListener(null);
        tvLogoutAccountView = null;
    }
}
