/*
 * Lets a signed-in user reset their password with a verification code sent to the account's email,
 * or to its mobile number when no email is set. onCreate caches the current user from TuyaHomeSdk,
 * and both the send-code tap and the reset tap read that cached user, checking email before mobile
 * in the same order. bSendSms gates code requests: it drops while a request is pending or the
 * 60-second countdown runs, and comes back on a failed send or when the timer ends. A successful
 * reset clears the stored home id and session and restarts at LoginActivity in a fresh task.
 */
package com.melrovel.lvke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.ui.widget.TitleBar;
import cn.dlc.commonlibrary.utils.PrefUtil;

import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.login.LoginActivity;
import com.melrovel.lvke.utils.ParseUtils;
import com.tuya.smart.android.user.api.IResetPasswordCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;

public class ResetPwdActivity extends BaseActivity {

    /**
     * Countdown shown on the send-code label, kept so a new send can replace it and onDestroy can
     * cancel it.
     */
    private CountDownTimer mCountDownTimer;

    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.et_sms)
    EditText mEtSms;
    @BindView(R.id.tv_sms)
    TextView mTvSms;

    private User user;

    /**
     * True when a new code may be requested; taps on the send-code label are ignored while it is
     * false.
     */
    private boolean bSendSms = true;

    @BindView(R.id.iv_pwd_state)
    ImageView mIvPwdState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        user = TuyaHomeSdk.getUserInstance().getUser();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from writing to mTvSms after the activity is gone.
        if (mCountDownTimer != null)
            mCountDownTimer.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.iv_pwd_state, R.id.tv_sms, R.id.btn_reset})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_pwd_state:
                // An input type equal to exactly TYPE_TEXT_VARIATION_PASSWORD switches to
                // TYPE_CLASS_TEXT combined with that variation and shows eye_off_2; any other type
                // switches back to the bare variation and shows eye_on_2.
                if (mEtPwd.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                    mIvPwdState.setImageResource(R.drawable.eye_off_2);
                    mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    mIvPwdState.setImageResource(R.drawable.eye_on_2);
                    mEtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Changing the input type can move the caret, so it is put back after the last
                // typed character.
                mEtPwd.setSelection(mEtPwd.getText().toString().length());
                break;
            case R.id.tv_sms:
                // Ignores taps while a send is pending or the countdown is still running.
                if (!bSendSms) {
                    return;
                }
                // Email wins when both are set; with neither, only a toast is shown and no request
                // is made.
                if (!TextUtils.isEmpty(user.getEmail())) {
                    sendEmailSms(user.getEmail());
                } else if (!TextUtils.isEmpty(user.getMobile())) {
                    sendPhoneSms(user.getMobile());
                } else {
                    showOneToast(getResources().getString(R.string.input_correct_account));
                }

                break;
            case R.id.btn_reset:
                String sms = mEtSms.getText().toString();
                String pwd = mEtPwd.getText().toString();
                // Checks run in order and stop at the first failure, each with its own toast: code
                // present, password present, at most 16 characters, at least 6 characters, then
                // ParseUtils.pwdMatcher. A 5-character password fails the short check and a
                // 17-character one the long check.
                if (TextUtils.isEmpty(sms)) {
                    showOneToast(getResources().getString(R.string.input_sms));
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    showOneToast(getResources().getString(R.string.input_pwd));
                    return;
                }
                if (pwd.length() > 16) {
                    showOneToast(getResources().getString(R.string.The_password_is_too_long));
                    return;
                }
                if (pwd.length() < 6) {
                    showOneToast(getResources().getString(R.string.The_password_is_too_short));
                    return;
                }
                if(!ParseUtils.pwdMatcher(pwd)){
                    Toast.makeText(ResetPwdActivity.this, getString(R.string.pwd_tips), Toast.LENGTH_SHORT).show();
                    return;
                }

                // Same email-before-mobile choice as the send-code tap, so the reset targets the
                // account the code went to; with neither set, nothing happens.
                if (!TextUtils.isEmpty(user.getEmail())) {
                    registerWithEmail(user.getEmail(), pwd, sms);
                } else if (!TextUtils.isEmpty(user.getMobile())) {
                    registerWithPhone(user.getMobile(), pwd, sms);
                }
                break;
        }
    }

    /**
     * Any earlier timer is cancelled first so two countdowns never write to the label at once.
     */
    private void startSmsCountDownTimer() {
        if (mCountDownTimer != null) mCountDownTimer.cancel();
        // Runs 60 s with 1 s ticks; the label shows whole seconds left, so 42500 ms remaining
        // reads "42s".
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                mTvSms.setText(millisUntilFinished / 1000 + "s");
            }

            public void onFinish() {
                // Only the end of the countdown, or a failed send, makes requesting a code
                // possible again.
                bSendSms = true;
                mTvSms.setText(getResources().getString(R.string.resend));
            }
        }.start();
    }

    public void sendEmailSms(String email) {
        showWaitingDialog(getResources().getString(R.string.send_sms_ing), true);
        // Cleared before the request so repeated taps cannot start a second send while this one is
        // pending.
        bSendSms = false;
        TuyaHomeSdk.getUserInstance().sendVerifyCodeWithUserName(email, "", TuyaHomeSdk.getUserInstance().getUser().getPhoneCode(), 3, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                // A failed send re-enables the label at once, with no countdown.
                bSendSms = true;
                dismissWaitingDialog();
                showOneToast(error);
            }

            @Override
            public void onSuccess() {
                    dismissWaitingDialog();
                    // After a successful send bSendSms stays false until the countdown finishes.
                    startSmsCountDownTimer();
            }
        });
    }
    private void sendPhoneSms(String phone) {
        showWaitingDialog(getResources().getString(R.string.send_sms_ing), true);
        // Keeps only the text after the first "-", so "cc-nnnn" becomes "nnnn"; with no "-",
        // indexOf returns -1 and the whole string is kept.
        phone = phone.substring(phone.indexOf("-") + 1);
        bSendSms = false;
        TuyaHomeSdk.getUserInstance().sendVerifyCodeWithUserName(phone, "", TuyaHomeSdk.getUserInstance().getUser().getPhoneCode(), 3, new IResultCallback() {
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
     * Resets the password using the email, code and new password; the phone code is read from the
     * SDK's current user at call time rather than from the cached user field.
     */
    private void registerWithEmail(String email, String pwd, String sms) {
        showWaitingDialog(getResources().getString(R.string.commiting), true);
        TuyaHomeSdk.getUserInstance().resetEmailPassword(TuyaHomeSdk.getUserInstance().getUser().getPhoneCode(), email, sms, pwd, new IResetPasswordCallback() {
            @Override
            public void onSuccess() {
                dismissWaitingDialog();
                Toast.makeText(ResetPwdActivity.this, getResources().getString(R.string.reset_success), Toast.LENGTH_SHORT).show();
                // Clearing the saved home id and session, together with the clear-task flags,
                // means the user starts again at login with no older activities left behind.
                PrefUtil.getDefault().saveLong("homeId",0);
                PrefUtil.getDefault().saveString("Session","");
                Intent intent = new Intent(ResetPwdActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finishActivity();
            }

            @Override
            public void onError(String code, String error) {
                showOneToast(error);
                dismissWaitingDialog();
            }
        });
    }

    private void registerWithPhone(String phone, String pwd, String sms) {
        showWaitingDialog(getResources().getString(R.string.commiting), true);
        // Same prefix stripping as sendPhoneSms, so the number sent here matches the one the code
        // was requested for.
        phone = phone.substring(phone.indexOf("-") + 1);
        TuyaHomeSdk.getUserInstance().resetPhonePassword(TuyaHomeSdk.getUserInstance().getUser().getPhoneCode(), phone, sms, pwd, new IResetPasswordCallback() {
            @Override
            public void onSuccess() {
                dismissWaitingDialog();
                Toast.makeText(ResetPwdActivity.this, getResources().getString(R.string.reset_success), Toast.LENGTH_SHORT).show();
                PrefUtil.getDefault().saveLong("homeId",0);
                PrefUtil.getDefault().saveString("Session","");
                Intent intent = new Intent(ResetPwdActivity.this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finishActivity();
            }

            @Override
            public void onError(String code, String error) {
                dismissWaitingDialog();
                showOneToast(error);
            }
        });
    }
}
