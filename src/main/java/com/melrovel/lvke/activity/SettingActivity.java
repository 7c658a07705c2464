/*
 * Drives the settings screen: a push-notification switch, logout, account cancellation, and links
 * to the language and about pages. The switch state is kept in two places, the "notify" preference
 * and the Tuya push status. onCreate first shows the cached preference, then getNotify replaces
 * both the switch and the preference with the server value. Logout and cancellation both finish in
 * exitLogin, which wipes stored session data and the matching Constant fields and restarts
 * LoginActivity in a fresh task.
 */
package com.melrovel.lvke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.ui.widget.TitleBar;
import cn.dlc.commonlibrary.utils.PrefUtil;
import cn.dlc.commonlibrary.utils.ToastUtil;

import com.melrovel.lvke.Constant;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.NotifyEvent;
import com.melrovel.lvke.http.submitequipment.SubmitEquipmentRequest;
import com.melrovel.lvke.login.LoginActivity;
import com.melrovel.lvke.widget.CommonDialog;
import com.melrovel.lvke.widget.RegularTextView;
import com.suke.widget.SwitchButton;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.push.PushStatusBean;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.switch_icon)
    SwitchButton mSwitchVoice;
    @BindView(R.id.tv_logout)
    TextView mTvLogout;
    @BindView(R.id.mStatusView)
    View mStatusView;
    @BindView(R.id.layout_language)
    LinearLayout layoutLanguage;
    @BindView(R.id.layout_about)
    LinearLayout layoutAbout;
    @BindView(R.id.tv_logout_account)
    RegularTextView tvLogoutAccount;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);

        // The default of true means the switch starts on until some value has been stored.
        mSwitchVoice.setChecked(PrefUtil.getDefault().getBoolean("notify", true));
        // The checked-change listener is attached before getNotify's asynchronous answer can
        // arrive.
        initListener();

        // Asynchronous; when the server answers, its value overwrites the cached one shown above.
        getNotify();
    }


    /**
     * One handler serves four views; the binding routes each click here and the view id picks the
     * action.
     */
    @OnClick({R.id.tv_logout, R.id.layout_language, R.id.layout_about, R.id.tv_logout_account})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_logout:
                // Logout proceeds only after the user confirms; onCancel does nothing.
                new CommonDialog(this, getString(R.string.logout), new CommonDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        showWaitingDialog(R.string.logouting, true);
                        // Local logout runs whether the server logout succeeds or fails, so the
                        // user reaches the login screen either way.
                        TuyaHomeSdk.getUserInstance().logout(new ILogoutCallback() {
                            @Override
                            public void onSuccess() {
                                exitLogin();
                            }

                            @Override
                            public void onError(String code, String error) {
                                exitLogin();
                            }
                        });
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();
                break;
            case R.id.layout_language:
                startActivity(LanguageSettingActivity.class);
                break;
            case R.id.layout_about:
                startActivity(AboutActivity.class);
                break;
            case R.id.tv_logout_account:
                cancelAccount();
                break;
        }
    }

    /**
     * Unlike logout, a failed cancellation keeps the user signed in and only shows the error; only
     * onSuccess clears local state through exitLogin.
     */
    private void cancelAccount() {
        new CommonDialog(this, String.format(getResources().getString(R.string.logout_tip)), new CommonDialog.OnClickListener() {
            @Override
            public void onClick() {
                showWaitingDialog(R.string.logouting, true);
                TuyaHomeSdk.getUserInstance().cancelAccount(new IResultCallback() {

                    @Override
                    public void onError(String code, String error) {
                        ToastUtil.show(mContext, error);
                        dismissWaitingDialog();
                    }

                    @Override
                    public void onSuccess() {
                        exitLogin();
                        dismissWaitingDialog();
                    }
                });
            }

            @Override
            public void onCancel() {

            }
        }).showDialog();
    }

    /**
     * Clears everything tied to the signed-in user before returning to login: the device id list,
     * the stored home id, session and country code, and the matching Constant fields. The stored
     * homeId becomes 0, while Constant.homeId becomes -1.
     */
    private void exitLogin() {
        dismissWaitingDialog();

        SubmitEquipmentRequest.getInstance().removeDeviceIdList(this);

        PrefUtil.getDefault().saveLong("homeId", 0);
        PrefUtil.getDefault().saveString("Session", "");
        PrefUtil.getDefault().saveString("CountryCode", "");
        Constant.homeId = -1;
        Constant.countryName = "";
        Constant.countryCode = "";
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity in the task, so pressing back on the
        // login screen cannot return to screens from the old session.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finishActivity();
    }


    /**
     * Writes the preference before asking the server and regardless of its result; a server error
     * only shows a toast.
     */
    private void saveNotify(boolean checked) {
        PrefUtil.getDefault().saveBoolean("notify", checked);
        // Only switching notifications on posts a NotifyEvent to EventBus subscribers; switching
        // off posts nothing.
        if (checked == true) {
            EventBus.getDefault().post(new NotifyEvent());
        }
        TuyaHomeSdk.getPushInstance().setPushStatus(checked, new ITuyaDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                Log.d("uuuuu", result + "");
            }

            @Override
            public void onError(String code, String error) {
                showOneToast(error);
            }
        });

    }

    /**
     * Mirrors the server push status into the switch and the preference. Only isPushEnable equal
     * to "1" turns them on. Any other value, or a null bean, turns them off. On error, the cached
     * value stays shown and a toast appears.
     */
    private void getNotify() {
        TuyaHomeSdk.getPushInstance().getPushStatus(new ITuyaResultCallback<PushStatusBean>() {
            @Override
            public void onSuccess(PushStatusBean pushBean) {
                try {
                    Log.i("Jim", "1");
                    if (pushBean != null) {
                        if (pushBean.getIsPushEnable().equals("1")) {
                            mSwitchVoice.setChecked(true);
                            PrefUtil.getDefault().saveBoolean("notify", true);
                        } else {
                            mSwitchVoice.setChecked(false);
                            PrefUtil.getDefault().saveBoolean("notify", false);
                        }
                    } else {
                        mSwitchVoice.setChecked(false);
                        PrefUtil.getDefault().saveBoolean("notify", false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                showOneToast(errorMessage);
            }
        });
    }

    /**
     * Every checked change, in either direction, is forwarded to saveNotify.
     */
    private void initListener() {
        mSwitchVoice.setOnCheckedChangeListener((view, isChecked) -> saveNotify(isChecked));
    }

}
