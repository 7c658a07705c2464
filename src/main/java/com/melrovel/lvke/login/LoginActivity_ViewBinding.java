/*
 * Binds LoginActivity's view fields and its click handler in ButterKnife's way. The constructor
 * looks up each required view in source, casts it to the field's type and assigns it to the
 * activity. The six clickable views each get a DebouncingOnClickListener that forwards to
 * onViewClick, and they are kept here so that unbind can detach those listeners. unbind clears the
 * activity's fields and the listeners and may be called only once.
 */
package com.melrovel.lvke.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrovel.lvke.R;
import com.melrovel.lvke.widget.MyEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses this to reject a second call.
   */
  private LoginActivity target;

  private View layoutCountryView;

  private View tvNoUsernameView;

  private View tvRegisterView;

  private View btnLoginView;

  private View tvForgetPwdView;

  private View layRegisterView;

  /**
   * Binds against the window's decor view, so every id is searched for in the whole activity
   * layout.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.layout_account, "field 'mEtAccount'", MyEditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.layout_pwd, "field 'mEtPwd'", MyEditText.class);
    target.mTvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'mTvCountry'", TextView.class);
    // Each clickable view is found once as a plain View, then cast for its field and kept in a
    // field of this class for unbinding.
    view = Utils.findRequiredView(source, R.id.layout_country, "field 'mCountryLayout' and method 'onViewClick'");
    target.mCountryLayout = Utils.castView(view, R.id.layout_country, "field 'mCountryLayout'", LinearLayout.class);
    layoutCountryView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_username, "field 'mTvNoUsername' and method 'onViewClick'");
    target.mTvNoUsername = Utils.castView(view, R.id.tv_no_username, "field 'mTvNoUsername'", TextView.class);
    tvNoUsernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onViewClick'");
    target.mTvRegister = Utils.castView(view, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClick'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // lay_register has no field in LoginActivity, so only its listener is bound and its view kept.
    view = Utils.findRequiredView(source, R.id.lay_register, "method 'onViewClick'");
    layRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws IllegalStateException, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each view field that the constructor assigned.
    target.mEtAccount = null;
    target.mEtPwd = null;
    target.mTvCountry = null;
    target.mCountryLayout = null;
    target.mTvNoUsername = null;
    target.mTvRegister = null;
    target.btnLogin = null;
    target.tvForgetPwd = null;

    // Listeners are removed from the kept views so that they no longer hold the activity.
    layoutCountryView.setOnClickListener(null);
    layoutCountryView = null;
    tvNoUsernameView.setOnClickListener(null);
    tvNoUsernameView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    layRegisterView.setOnClickListener(null);
    layRegisterView = null;
  }
}
