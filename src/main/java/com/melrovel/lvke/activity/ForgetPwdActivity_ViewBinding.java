/*
 * Connects ForgetPwdActivity's fields to views in its layout and routes clicks on the code button,
 * the submit button and the back button to onViewClick. The constructor looks each view up by id,
 * failing if a required view is missing or of the wrong type, and keeps the clicked views so
 * unbind can detach their listeners. unbind may run only once: it clears the target, nulls every
 * bound field and removes the three click listeners.
 */
package com.melrovel.lvke.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrovel.lvke.R;
import com.melrovel.lvke.widget.MyEditText;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  private View tvSmsView;

  private View btnRegisterView;

  private View ibBackView;

  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mEtSms = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'mEtSms'", EditText.class);
    // The code button is both stored in mTvSms and given a click handler, so it is found once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.tv_sms, "field 'mTvSms' and method 'onViewClick'");
    target.mTvSms = Utils.castView(view, R.id.tv_sms, "field 'mTvSms'", TextView.class);
    tvSmsView = view;
    // Taps arriving in quick succession are dropped before reaching onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mPwdLayout = Utils.findRequiredViewAsType(source, R.id.layout_pwd, "field 'mPwdLayout'", MyEditText.class);
    target.mAccountLayout = Utils.findRequiredViewAsType(source, R.id.layout_account, "field 'mAccountLayout'", MyEditText.class);
    target.mTvForgetTips = Utils.findRequiredViewAsType(source, R.id.tv_forget_tips, "field 'mTvForgetTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onViewClick'");
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClick'");
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // A second call throws here instead of reaching the already nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSms = null;
    target.mTvSms = null;
    target.mPwdLayout = null;
    target.mAccountLayout = null;
    target.mTvForgetTips = null;

    tvSmsView.setOnClickListener(null);
    tvSmsView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
