/*
 * Login screen that signs a user in through the Tuya user SDK with either an email or a phone
 * number. onCreate loads the country list, sets the hint and label texts and underlines the two
 * register links. The login click checks the country choice, account and password, then chooses
 * email or phone login from the account's format. A successful login saves the session id and
 * Constant.countryCode to preferences and opens MainActivity. The register screen is started for a
 * result, and RESULT_OK from it also opens MainActivity.
 */
package com.melrovel.lvke.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.utils.PrefUtil;

import com.alibaba.fastjson.JSON;
import com.melrovel.lvke.Constant;
import com.melrovel.lvke.R;
import com.melrovel.lvke.activity.ForgetPwdActivity;
import com.melrovel.lvke.activity.MainActivity;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.CountryBean;
import com.melrovel.lvke.utils.ClickUtils;
import com.melrovel.lvke.utils.CommonUtils;
import com.melrovel.lvke.utils.ParseUtils;
import com.melrovel.lvke.widget.ChooseCountryDialog;
import com.melrovel.lvke.widget.MyEditText;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import java.util.ArrayList;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.layout_account)
    MyEditText mEtAccount;
    @BindView(R.id.layout_pwd)
    MyEditText mEtPwd;
    @BindView(R.id.tv_country)
    TextView mTvCountry;
    @BindView(R.id.layout_country)
    LinearLayout mCountryLayout;
    @BindView(R.id.tv_no_username)
    TextView mTvNoUsername;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    /**
     * Replaced in onCreate by the list parsed from a raw resource.
     */
    private ArrayList<CountryBean> countryList = new ArrayList<>();

    @Override
    protected int getLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the country JSON through CommonUtils.getFromRaw, parses it as CountryBean entries
        // and casts the result to ArrayList.
        countryList = (ArrayList<CountryBean>) JSON.parseArray(CommonUtils.getFromRaw(this), CountryBean.class);
        // initHint must run before the span code below. It replaces the texts of both register
        // links, and the underlined copies are built from those new texts.
        initHint();
        SpannableString spannableString = new SpannableString(mTvNoUsername.getText().toString());
        //设计下划线效果
        UnderlineSpan underlineSpan = new UnderlineSpan();
        // The span runs from 0 to the text's length, so the whole label is underlined.
        spannableString.setSpan(underlineSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // 设置 TextView 显示下划线文字
        mTvNoUsername.setText(spannableString);

        SpannableString spannableString2 = new SpannableString(mTvRegister.getText().toString());
        //设计下划线效果
        UnderlineSpan underlineSpan2 = new UnderlineSpan();
        spannableString2.setSpan(underlineSpan2, 0, spannableString2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // 设置 TextView 显示下划线文字
        mTvRegister.setText(spannableString2);
    }


    /**
     * The account hint follows the stored country: a phone number for the codes isChina() accepts,
     * an email address otherwise. The remaining labels come from string resources.
     */
    private void initHint() {
        if (isChina()) {
            mEtAccount.setHintText(getString(R.string.mobile_phone));
            mEtAccount.setHintTitleText(getString(R.string.mobile_phone));
        } else {
            mEtAccount.setHintText(getString(R.string.email_address));
            mEtAccount.setHintTitleText(getString(R.string.email_address));
        }
        mEtPwd.setHintText(getString(R.string.input_pwd1));
        mTvRegister.setText(getString(R.string.no_register1));
        mTvNoUsername.setText(getString(R.string.no_register));
        tvForgetPwd.setText(getString(R.string.forget_pwd));
        btnLogin.setText(getString(R.string.login));
        mTvCountry.setText(getString(R.string.select_country));
    }

    @OnClick({R.id.layout_country, R.id.tv_no_username, R.id.btn_login, R.id.lay_register, R.id.tv_register, R.id.tv_forget_pwd})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.layout_country:
                //点击再选择
                if (ClickUtils.isFastClick()) {
                    new ChooseCountryDialog(this, new ChooseCountryDialog.CountryListener() {
                        @Override
                        public void onCountryChoose(String countryName, String countryCode) {
                            mTvCountry.setText(countryName);
                            // Uses the one-argument isChina, which accepts only 86, 852 and 853,
                            // on the code the dialog returns.
                            if (isChina(countryCode)) {
                                mEtAccount.setHintText(getString(R.string.mobile_phone));
                                mEtAccount.setHintTitleText(getString(R.string.mobile_phone));
                            } else {
                                mEtAccount.setHintText(getString(R.string.email_address));
                                mEtAccount.setHintTitleText(getString(R.string.email_address));
                            }
                        }
                    }).show();
                }
                break;
            case R.id.tv_no_username:
            case R.id.lay_register:
            case R.id.tv_register:
                // Request code 3. onActivityResult ignores the request code and acts only on
                // RESULT_OK.
                startActivityForResult(RegisterActivity.class, 3);
                break;
            case R.id.btn_login:
                String account = mEtAccount.getEditTextValue();
                String pwd = mEtPwd.getEditTextValue();
                // The country counts as not chosen while the label still shows its initial
                // select_country text.
                if (mTvCountry.getText().toString().equals(getString(R.string.select_country))) {
                    showOneToast(getResources().getString(R.string.choose_country));
                    return;
                }
                if (TextUtils.isEmpty(account)) {
                    showOneToast(getResources().getString(R.string.Account_cannot_be_empty));
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    showOneToast(getResources().getString(R.string.Password_cannot_be_empty));
                    return;
                }
                // Checks run in this order: email format first, then all digits. For example,
                // 13800000000 is numeric and goes to phone login.
                if (ParseUtils.isEmail(account)) {
                    loginWithEmail(account, pwd);
                    return;
                }
                if (ParseUtils.isNumeric(account)) {
                    loginWithPhone(account, pwd);
                    return;
                }
                // Reached only for an account that is neither an email nor numeric. A password
                // failing pwdMatcher shows the password tip; otherwise the account hint toast is
                // shown.
                if (!ParseUtils.pwdMatcher(pwd)) {
                    Toast.makeText(this, getString(R.string.pwd_tips), Toast.LENGTH_SHORT).show();
                    return;
                }
                showOneToast(getResources().getString(R.string.input_correct_account));
                break;
            case R.id.tv_forget_pwd://忘记密码
                startActivity(ForgetPwdActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK moves on to MainActivity; any other result keeps the login screen open.
        if (resultCode == RESULT_OK) {
            startActivity(MainActivity.class);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void loginWithEmail(String email, String pwd) {
        // Both callbacks dismiss the waiting dialog before either navigating or showing the SDK's
        // error text.
        showWaitingDialog(getResources().getString(R.string.logining), true);
        TuyaHomeSdk.getUserInstance().loginWithEmail(Constant.countryCode, email, pwd, new ILoginCallback() {
            @Override
            public void onSuccess(User user) {
                dismissWaitingDialog();
                // CountryCode is saved so that isChina() reads it back the next time initHint
                // runs.
                PrefUtil.getDefault().saveString("Session", user.getSid());
                PrefUtil.getDefault().saveString("CountryCode", Constant.countryCode);
                startActivity(MainActivity.class);
                finish();
            }

            @Override
            public void onError(String code, String error) {
                dismissWaitingDialog();
                showOneToast(error);
            }
        });
    }

    private void loginWithPhone(String phone, String pwd) {
        // Same flow as loginWithEmail, but with an empty waiting message and the phone password
        // API.
        showWaitingDialog("", true);
        TuyaHomeSdk.getUserInstance().loginWithPhonePassword(Constant.countryCode, phone, pwd, new ILoginCallback() {
            @Override
            public void onSuccess(User user) {
                dismissWaitingDialog();
                PrefUtil.getDefault().saveString("Session", user.getSid());
                PrefUtil.getDefault().saveString("CountryCode", Constant.countryCode);
                startActivity(MainActivity.class);
                finish();
            }

            @Override
            public void onError(String code, String error) {
                dismissWaitingDialog();
                showOneToast(error);
            }
        });
    }

    public boolean isChina() {
        // Reads CountryCode from preferences, falling back to Constant.countryCode, and accepts
        // 86, 852, 853 or 886. The preference is read again for each comparison.
        return PrefUtil.getDefault().getString("CountryCode", Constant.countryCode).equals("86") || PrefUtil.getDefault().getString("CountryCode", Constant.countryCode).equals("852")
                || PrefUtil.getDefault().getString("CountryCode", Constant.countryCode).equals("853") || PrefUtil.getDefault().getString("CountryCode", Constant.countryCode).equals("886");
    }

    /**
     * Checks the given code against 86, 852 and 853 only. A null code throws NullPointerException.
     */
    public boolean isChina(String countryCode) {
        return countryCode.equals("86") || countryCode.equals("852")
                || countryCode.equals("853");
    }

}
