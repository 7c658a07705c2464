/*
 * Shows the signed-in account's mobile number, or its email when no mobile is set, and opens
 * ResetPwdActivity from the modify-password row.
 */
package com.melrovel.lvke.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

public class SafeActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       mTitleBar.leftExit(this);

       // A null or empty mobile makes the label fall back to the email; each branch reads the user
       // from the SDK again.
       if(TextUtils.isEmpty(TuyaHomeSdk.getUserInstance().getUser().getMobile())) {
           mTvPhone.setText(TuyaHomeSdk.getUserInstance().getUser().getEmail());
       }else {
           mTvPhone.setText(TuyaHomeSdk.getUserInstance().getUser().getMobile());
       }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_safe;
    }

    /**
     * Only the modify-password row is bound here, so the switch has a single case.
     */
    @OnClick({R.id.layout_modify_pwd})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.layout_modify_pwd:
                startActivity(ResetPwdActivity.class);
                break;
        }
    }
}
