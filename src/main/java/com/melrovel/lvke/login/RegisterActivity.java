/*
 * Runs the account sign-up screen: the user picks a country and enters an account, a password and
 * a verification code, and the Tuya user SDK sends the code and creates the account. Country codes
 * 86, 852 and 853 make the account a phone number, and any other code makes it an email address.
 * countryCode is set only from the country picker's result, and both the code request and
 * registration depend on it. bSendSms and mCountDownTimer together block a second code request
 * until the previous one has failed or its 60-second countdown has ended. A successful
 * registration stores the session id in preferences, returns RESULT_OK and closes the screen.
 */
package com.melrovel.lvke.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.utils.PrefUtil;

import com.melrovel.lvke.Constant;
import com.melrovel.lvke.R;
import com.melrovel.lvke.activity.CountryActivity;
import com.melrovel.lvke.activity.WebViewActivity;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.utils.ParseUtils;
import com.melrovel.lvke.widget.MyEditText;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;

/**
 * Description:用户注册页面
 */
public class RegisterActivity extends BaseActivity {
    @BindView(R.id.et_sms)
    EditText mEtSms;
    @BindView(R.id.tv_sms)
    TextView mTvSms;
    @BindView(R.id.tv_country)
    TextView mTvCountry;
    @BindView(R.id.layout_account)
    MyEditText mAccountLayout;
    @BindView(R.id.layout_pwd)
    MyEditText mPwdLayout;
    @BindView(R.id.tv_checkbox)
    TextView mTvTips;
    @BindView(R.id.checkbox)
    CheckBox mCheckbox;
    @BindView(R.id.tv_tips)
    TextView mTvRegisterTips;
    /**
     * True while a new code may be requested. It is cleared when a request starts, and set again
     * by a request error or by the countdown's onFinish.
     */
    private boolean bSendSms = true;
    /**
     * Dialing code from the country picker; it is null until a country is chosen, and registration
     * does nothing while it is null.
     */
    private String countryCode;
    /**
     * Current resend countdown, kept so a new one can replace it and onDestroy can cancel it.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData dereferences the bound view fields, so they must already be set when
        // super.onCreate returns.
        initData();
    }

    private void initData() {
        // The saved language, defaulting to zh, picks the first account hint before any country is
        // chosen: phone number for zh, email address for anything else.
        String string = PrefUtil.getDefault().getString("language", "zh");
        if (string.equals("zh")) {
            mAccountLayout.setHintText(getString(R.string.mobile_phone));
            mAccountLayout.setHintTitleText(getString(R.string.mobile_phone));
            mTvRegisterTips.setText(getString(R.string.register_phone_tips));
        } else {
            mAccountLayout.setHintText(getString(R.string.email_address));
            mAccountLayout.setHintTitleText(getString(R.string.email_address));
            mTvRegisterTips.setText(getString(R.string.register_email_tips));
        }
        // Gaining focus switches the code field to the white-background drawable with dark text;
        // losing focus restores the other drawable with white text.
        mEtSms.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mEtSms.setBackground(getResources().getDrawable(R.drawable.shape_white_bg_left_r29));
                mEtSms.setTextColor(Color.parseColor("#2C3335"));
                mEtSms.setHintTextColor(Color.parseColor("#2C3335"));
            } else {
                mEtSms.setBackground(getResources().getDrawable(R.drawable.shape_white_left_r29));
                mEtSms.setTextColor(Color.parseColor("#FFFFFF"));
                mEtSms.setHintTextColor(Color.parseColor("#FFFFFF"));
            }
        });

        // Builds the tappable privacy link: the whole privacy_txt2 string is made clickable, white
        // and transparent-backed, then appended after the plain privacy_txt.
        SpannableString spannableString1 = new SpannableString(getResources().getString(R.string.privacy_txt2));
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(RegisterActivity.this, WebViewActivity.class);
                intent.putExtra("param_url", getResources().getString(R.string.privacy_url));
                intent.putExtra("param_mode", 0);
                intent.putExtra("title", getResources().getString(R.string.app_name));
                intent.putExtra("clickTime", System.currentTimeMillis());
                // A negative request code makes this behave like startActivity, so no result for
                // it reaches onActivityResult.
                startActivityForResult(intent, -1);
            }
        };
        spannableString1.setSpan(clickableSpan1, 0, spannableString1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, spannableString1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString1.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.transparent)), 0, spannableString1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvTips.append(getResources().getString(R.string.privacy_txt));
        mTvTips.append(spannableString1);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        mTvTips.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later onTick and onFinish calls from writing to mTvSms after the screen
        // is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.btn_register, R.id.tv_sms, R.id.layout_country, R.id.ib_back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finishActivity();
                break;
            case R.id.layout_country:
                // onActivityResult matches this request code and also requires the picker to
                // return result code 0x02.
                startActivityForResult(new Intent(RegisterActivity.this, CountryActivity.class), 0x02);
                break;
            case R.id.btn_register:
                // Registration checks run in this order and stop at the first failure with a
                // toast: agreement checkbox, country label still showing the select_country
                // placeholder, empty account, empty password, password length, pwdMatcher, empty
                // code.
                if (!mCheckbox.isChecked()) {
                    showOneToast(getResources().getString(R.string.Please_agree_with_the_User_Agreement_Privacy_Policy));
                    return;
                }
                String editTextValue = mAccountLayout.getEditTextValue();
                String msg = mEtSms.getText().toString();
                String pwd = mPwdLayout.getEditTextValue();
                if (mTvCountry.getText().toString().equals(getString(R.string.select_country))) {
                    showOneToast(getResources().getString(R.string.choose_country));
                    return;
                }
                if (TextUtils.isEmpty(editTextValue)) {
                    showOneToast(getResources().getString(R.string.input_correct_account));
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    showOneToast(getResources().getString(R.string.input_pwd));
                    return;
                }
                // Both length bounds are inclusive: 6 and 16 characters pass, while 5 and 17 are
                // rejected.
                if (pwd.length() < 6) {
                    showOneToast(getResources().getString(R.string.pwd_simple));
                    return;
                }
                if (pwd.length() > 16) {
                    showOneToast(getResources().getString(R.string.The_password_is_too_long));
                    return;
                }
                if (!ParseUtils.pwdMatcher(pwd)) {
                    showOneToast(getString(R.string.pwd_tips));
                    return;
                }
                if (TextUtils.isEmpty(msg)) {
                    showOneToast(getResources().getString(R.string.sms_tips));
                    return;
                }
                // If countryCode is null, input that passes every check above reaches no register
                // call and shows no message.
                if (countryCode != null) {
                    // Here the account kind follows the chosen country: for these codes the
                    // account must be all digits, and for any other country it must be an email.
                    if (isChina(countryCode)) {
                        //国内手机
                        if (!ParseUtils.isNumeric(editTextValue)) {
                            showOneToast(getString(R.string.mobile_phone));
                            return;
                        }
                        //已选择国家，且为国内手机号
                        registerWithPhone(editTextValue, pwd, msg);
                    } else {
                        //国家邮箱
                        if (!ParseUtils.isEmail(editTextValue)) {
                            showOneToast(getString(R.string.email_address));
                            return;
                        }
                        registerWithEmail(editTextValue, pwd, msg);
                    }
                }
                break;
            case R.id.tv_sms:
                // Taps are ignored while a previous request is in flight or its countdown is
                // running.
                if (!bSendSms) {
                    return;
                }
                String editText = mAccountLayout.getEditTextValue();
                if (TextUtils.isEmpty(editText)) {
                    showOneToast(getResources().getString(R.string.input_correct_account));
                    return;
                }
                if (countryCode == null) {
                    showOneToast(getResources().getString(R.string.choose_country));
                    return;
                }
                // Unlike registration, this picks the channel from the input's format rather than
                // the country: an email-shaped value goes to sendEmailSms and an all-digit one
                // goes to sendPhoneSms.
                if (ParseUtils.isEmail(editText)) {
                    sendEmailSms(editText);
                } else if (ParseUtils.isNumeric(editText)) {
                    sendPhoneSms(editText);
                } else {
                    showOneToast(getResources().getString(R.string.input_correct_account));
                }
                break;
        }
    }

    /**
     * 注册邮箱验证码
     */
    public void sendEmailSms(String email) {
        showWaitingDialog("", true);
        // Cleared before the SDK call so repeat taps are ignored while it is in flight; onError
        // restores it, while onSuccess leaves it cleared until the countdown finishes.
        bSendSms = false;
        TuyaHomeSdk.getUserInstance().sendVerifyCodeWithUserName(email, "", countryCode, 1, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                bSendSms = true;
                dismissWaitingDialog();
                showOneToast(error);
            }

            @Override
            public void onSuccess() {
                dismissWaitingDialog();
                startSmsCountDownTimer();
            }
        });
    }

    /**
     * 启动验证码倒计时，间隔为1s
     */
    private void startSmsCountDownTimer() {
        // Cancelling the old timer first keeps two countdowns from writing to mTvSms at once.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Counts 60 s in 1 s steps, and the division truncates, so with 42300 ms left the label
        // reads 42s.
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvSms.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // A new code can be requested again only from here or after a send error.
                bSendSms = true;
                mTvSms.setText(getResources().getString(R.string.resend));
            }
        }.start();
    }

    private void sendPhoneSms(String phone) {
        showWaitingDialog("", true);
        bSendSms = false;
        // Same SDK call and fixed arguments as sendEmailSms; the only difference is the account
        // string passed in.
        TuyaHomeSdk.getUserInstance().sendVerifyCodeWithUserName(phone, "", countryCode, 1, new IResultCallback() {
            @Override
            public void onSuccess() {
                dismissWaitingDialog();
                startSmsCountDownTimer();
            }

            @Override
            public void onError(String code, String error) {
                bSendSms = true;
                dismissWaitingDialog();
                showOneToast(error);
            }
        });
    }


    private void registerWithEmail(String email, String pwd, String msg) {
        //邮箱注册
        showWaitingDialog(getResources().getString(R.string.registering), true);
        // On success the session id is saved under Session, and Constant.countryCode (not the
        // countryCode field) under CountryCode. RESULT_OK is set before finish so the caller
        // receives it.
        TuyaHomeSdk.getUserInstance().registerAccountWithEmail(countryCode, email, pwd, msg, new IRegisterCallback() {
            @Override
            public void onSuccess(User user) {
                dismissWaitingDialog();
                showOneToast(getResources().getString(R.string.register_success));
                PrefUtil.getDefault().saveString("Session", user.getSid());
                PrefUtil.getDefault().saveString("CountryCode", Constant.countryCode);
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onError(String code, String error) {
                dismissWaitingDialog();
                showOneToast(error);
            }
        });
    }

    private void registerWithPhone(String phone, String pwd, String msg) {
        showWaitingDialog("", true);
        // Same flow as registerWithEmail, except the waiting dialog has no message and success
        // also saves Constant.countryName under CountryName.
        TuyaHomeSdk.getUserInstance().registerAccountWithPhone(countryCode, phone, pwd, msg, new IRegisterCallback() {
            @Override
            public void onSuccess(User user) {
                dismissWaitingDialog();
                PrefUtil.getDefault().saveString("Session", user.getSid());
                PrefUtil.getDefault().saveString("CountryCode", Constant.countryCode);
                PrefUtil.getDefault().saveString("CountryName", Constant.countryName);
                showOneToast(getResources().getString(R.string.register_success));
                setResult(Activity.RESULT_OK);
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
     * 选择国家code返回接口
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must equal 0x02, so a picker that finishes with any other result leaves the
        // country unchanged.
        if (resultCode == 0x02 && requestCode == 0x02 && data != null) {
            String countryName = data.getStringExtra("countryName");
            countryCode = data.getStringExtra("countryCode");
            mTvCountry.setText(countryName);
            // Only the hint title and tip text switch here; the hint text keeps the value initData
            // chose from the language.
            if (isChina(countryCode)) {
                mAccountLayout.setHintTitleText(getString(R.string.mobile_phone));
                mTvRegisterTips.setText(getString(R.string.register_phone_tips));
            } else {
                mAccountLayout.setHintTitleText(getString(R.string.email_address));
                mTvRegisterTips.setText(getString(R.string.register_email_tips));
            }
        }
    }

    /**
     * 是否国内手机号
     */
    public boolean isChina(String countryCode) {
        // Matches exactly 86, 852 or 853. equals is called on the argument, so it must not be
        // null.
        if (countryCode.equals("86") || countryCode.equals("852") || countryCode.equals("853")) {
            return true;
        }
        return false;
    }
}
