/*
 * Lets a user reset a forgotten password by asking the TuyaHomeSdk user service for a verification
 * code and then submitting the account, the code and a new password. The account text decides the
 * route: an email address goes through sendEmailSms and resetWithEmail, a purely numeric value
 * through sendPhoneSms and resetWithPhone, and anything else is refused with a toast. The bSendSms
 * flag and mCountDownTimer together gate repeat code requests: a request clears the flag, and only
 * a failed request or the end of the 60 second countdown sets it again. initData picks phone or
 * email hint and tip text from the stored country code and language.
 */
package com.melrovel.lvke.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.utils.PrefUtil;

import com.melrovel.lvke.Constant;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.utils.ParseUtils;
import com.melrovel.lvke.widget.MyEditText;
import com.tuya.smart.android.user.api.IResetPasswordCallback;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends BaseActivity {

    @BindView(R.id.et_sms)
    EditText mEtSms;
    @BindView(R.id.tv_sms)
    TextView mTvSms;

    @BindView(R.id.layout_pwd)
    MyEditText mPwdLayout;

    @BindView(R.id.layout_account)
    MyEditText mAccountLayout;

    @BindView(R.id.tv_forget_tips)
    TextView mTvForgetTips;


    /**
     * Counts down the resend delay; it is replaced on each successful send and cancelled in
     * onDestroy so its ticks stop once the screen is gone.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * True when the code button may send; cleared while a request is in flight and for the whole
     * countdown, so taps in that time return early.
     */
    private boolean bSendSms = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    protected void onDestroy() {
        // The timer may still be running if the screen is closed within 60 seconds of a successful
        // send.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }


    private void initData() {
        // Country codes 86, 852 and 853 (see isChina) always get the phone wording; otherwise any
        // non-empty stored code gets the email wording, and only an empty code falls back to the
        // language preference.
        if (isChina()) {
            mAccountLayout.setHintText(getString(R.string.mobile_phone));
            mTvForgetTips.setText(getString(R.string.forget_phone_tips));
        } else {
            // The stored value defaults to Constant.countryCode when the key is absent, so this
            // branch is taken unless that stored or default value is null or empty.
            if (PrefUtil.getDefault().getString("CountryCode", Constant.countryCode) != null && !PrefUtil.getDefault().getString("CountryCode", Constant.countryCode).equals("")) {
                mAccountLayout.setHintText(getString(R.string.email_address));
                mTvForgetTips.setText(getString(R.string.forget_email_tips));
            } else {
                // With no country code, the "zh" language (also the default when none is stored)
                // selects phone wording; any other language selects email wording.
                if (PrefUtil.getDefault().getString("language", "zh").equals("zh")) {
                    mAccountLayout.setHintText(getString(R.string.mobile_phone));
                    mTvForgetTips.setText(getString(R.string.forget_phone_tips));
                } else {
                    mAccountLayout.setHintText(getString(R.string.email_address));
                    mTvForgetTips.setText(getString(R.string.forget_email_tips));
                }
            }
        }

        // Swaps background, text and hint colours on focus change; the first branch is the focused
        // style, the second the unfocused one.
        mEtSms.setOnFocusChangeListener((view, b) -> {
            if (b) {
                //获得焦点
                mEtSms.setBackground(getResources().getDrawable(R.drawable.shape_white_bg_left_r29));
                mEtSms.setTextColor(Color.parseColor("#2C3335"));
                mEtSms.setHintTextColor(Color.parseColor("#2C3335"));
            } else {
                mEtSms.setBackground(getResources().getDrawable(R.drawable.shape_white_left_r29));
                mEtSms.setTextColor(Color.parseColor("#FFFFFF"));
                mEtSms.setHintTextColor(Color.parseColor("#FFFFFF"));
            }
        });

    }

    @OnClick({R.id.tv_sms, R.id.btn_register, R.id.ib_back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sms: {
                //发送短信
                if (!bSendSms) {
                    return;
                }
                String account = mAccountLayout.getEditTextValue();

                if (TextUtils.isEmpty(account)) {
                    showOneToast(getResources().getString(R.string.input_correct_account));
                    return;
                }

                if (ParseUtils.isEmail(account)) {
                    sendEmailSms(account);
                } else if (ParseUtils.isNumeric(account)) {
                    sendPhoneSms(account);
                } else {
                    showOneToast(getResources().getString(R.string.input_correct_account));
                    return;
                }
                break;
            }

            case R.id.btn_register: {
                String account = mAccountLayout.getEditTextValue();
                String code = mEtSms.getText().toString();
                String password = mPwdLayout.getEditTextValue();

                // Checks run in this order and stop at the first failure: account, password
                // presence, length 6 to 16 inclusive, pattern via ParseUtils.pwdMatcher, then code
                // presence. A 5-character password gets the too-short toast; a 17-character one
                // gets the too-long toast.
                if (TextUtils.isEmpty(account)) {
                    showOneToast(getResources().getString(R.string.input_correct_account));
                    return;
                }

                if (TextUtils.isEmpty(password)) {
                    showOneToast(getResources().getString(R.string.input_pwd));
                    return;
                }
                if (password.length() > 16) {
                    showOneToast(getResources().getString(R.string.The_password_is_too_long));
                    return;
                }
                if (password.length() < 6) {
                    showOneToast(getResources().getString(R.string.The_password_is_too_short));
                    return;
                }
                if (!ParseUtils.pwdMatcher(password)) {
                    showOneToast(getString(R.string.pwd_tips));
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    showOneToast(getResources().getString(R.string.input_sms));
                    return;
                }
                // Same email-then-numeric choice as the send branch, so for the same account text
                // the reset takes the same route as the code request.
                if (ParseUtils.isEmail(account)) {
                    resetWithEmail(account, password, code);
                } else if (ParseUtils.isNumeric(account)) {
                    resetWithPhone(account, password, code);
                } else {
                    showOneToast(getResources().getString(R.string.input_correct_account));
                    return;
                }
                break;
            }

            case R.id.ib_back:
                finishActivity();
                break;
        }
    }


    @Override
    protected int getLayoutID() {
        return R.layout.activity_foreget_pwd;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 发送邮箱验证码
     *
     * @param email
     */
    public void sendEmailSms(String email) {
        // The waiting dialog stays up until either callback dismisses it. Code type 3 and
        // Constant.countryCode are passed as they stand; the stored CountryCode preference is not
        // read here.
        showWaitingDialog(getResources().getString(R.string.send_sms_ing), true);

        bSendSms = false;
        TuyaHomeSdk.getUserInstance().sendVerifyCodeWithUserName(email, "", Constant.countryCode, 3, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                // Re-enables sending so the user can retry at once; no countdown starts after an
                // error.
                bSendSms = true;
                dismissWaitingDialog();
                // The toast joins the error code and message with "--".
                showOneToast(getResources().getString(R.string.error_msg) + code + "--" + error);
            }

            @Override
            public void onSuccess() {
                dismissWaitingDialog();
                // bSendSms stays false here; it turns true again only in the countdown's onFinish.
                startSmsCountDownTimer();
            }
        });

    }

    /**
     * 倒计时60s
     */
    private void startSmsCountDownTimer() {
        // Cancelling any earlier timer keeps two timers from writing to mTvSms at once.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

        // 60000 ms in total with a 1000 ms tick; onTick shows whole seconds left by integer
        // division, e.g. 45300 ms left becomes "45s".
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvSms.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Unlocks sending and replaces the seconds label with the resend text.
                bSendSms = true;
                mTvSms.setText(getResources().getString(R.string.resend));
            }
        }.start();
    }

    /**
     * 发送手机验证码
     *
     * @param phone
     */
    private void sendPhoneSms(String phone) {
        // Same flow as sendEmailSms, except the error toast shows only the message text.
        showWaitingDialog(getResources().getString(R.string.send_sms_ing), true);
        bSendSms = false;
        TuyaHomeSdk.getUserInstance().sendVerifyCodeWithUserName(phone, "", Constant.countryCode, 3, new IResultCallback() {
            @Override
            public void onSuccess() {
                dismissWaitingDialog();
                startSmsCountDownTimer();
            }

            @Override
            public void onError(String s, String s1) {
                bSendSms = true;
                dismissWaitingDialog();
                showOneToast(s1);
            }
        });

    }

    /**
     * 邮箱重置密码
     *
     * @param email
     * @param password
     * @param smsCode
     */

    private void resetWithEmail(String email, String password, String smsCode) {

        // No resend flag or timer is touched here; on success a toast appears and the screen
        // closes, on failure the dialog closes and the error message shows while the entered
        // values stay in place.
        showWaitingDialog(getResources().getString(R.string.commiting), true);

        TuyaHomeSdk.getUserInstance().resetEmailPassword(Constant.countryCode, email, smsCode, password, new IResetPasswordCallback() {

            @Override
            public void onSuccess() {
                dismissWaitingDialog();
                Toast.makeText(ForgetPwdActivity.this, getResources().getString(R.string.modify_success), Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onError(String code, String error) {
                dismissWaitingDialog();
                showOneToast(error);
            }
        });

    }

    /**
     * 手机重置密码
     *
     * @param phone
     * @param password
     * @param smsCode
     */
    private void resetWithPhone(String phone, String password, String smsCode) {

        showWaitingDialog(getResources().getString(R.string.commiting), true);

        // Phone counterpart of resetWithEmail, passing country code, account, code and password in
        // the same order to resetPhonePassword.
        TuyaHomeSdk.getUserInstance().resetPhonePassword(Constant.countryCode, phone, smsCode, password, new IResetPasswordCallback() {

            @Override
            public void onSuccess() {
                Toast.makeText(ForgetPwdActivity.this, getResources().getString(R.string.modify_success), Toast.LENGTH_SHORT).show();
                dismissWaitingDialog();
                finish();
            }

            @Override
            public void onError(String code, String error) {
                dismissWaitingDialog();
                showOneToast(error);
            }
        });

    }

    /**
     * Reads the stored CountryCode (default Constant.countryCode) up to three times and matches it
     * exactly against 86, 852 and 853.
     */
    public boolean isChina() {
        return PrefUtil.getDefault().getString("CountryCode", Constant.countryCode).equals("86") ||
                PrefUtil.getDefault().getString("CountryCode", Constant.countryCode).equals("852") ||
                PrefUtil.getDefault().getString("CountryCode", Constant.countryCode).equals("853");
    }

}
