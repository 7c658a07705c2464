/*
 * Collects a feedback message and submits it through the Tuya feedback manager. onCreate starts an
 * asynchronous request for feedback types, and its result is kept in typeList. A commit needs a
 * chosen device, non-empty text and a loaded type list, and it uses the first type's first entry
 * for hdId and hdType. On success the result screen opens and this screen finishes; on error the
 * server's message is shown.
 */
package com.melrovel.lvke.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.widget.ChooseDeviceDialog;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.ITuyaFeedbackManager;
import com.tuya.smart.sdk.bean.feedback.FeedbackMsgBean;
import com.tuya.smart.sdk.bean.feedback.FeedbackTypeRespBean;

import java.util.List;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.tv_content)
    EditText mEtContent;
    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.mStatusView)
    View mStatusView;
    @BindView(R.id.tv_device)
    TextView mTvDevice;

    private String mStrDevice;
    private ITuyaFeedbackManager mITuyaFeedbackManager;
    private List<FeedbackTypeRespBean> typeList;
    @Override
    protected int getLayoutID() {
        return R.layout.activity_feedback;
    }

    /**
     * 初始化标题栏并获取反馈类型
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        getFeedbackType();
    }

    public void getFeedbackType(){
        // The manager is kept in a field because addFeedback in onViewClick reuses it, so this
        // method must have run before a commit.
        mITuyaFeedbackManager = TuyaHomeSdk.getTuyaFeekback().getFeedbackManager();
        mITuyaFeedbackManager.getFeedbackType(new ITuyaDataCallback<List<FeedbackTypeRespBean>>() {
            @Override
            public void onSuccess(List<FeedbackTypeRespBean> result) {
                // typeList stays null until this succeeds; onError only shows the message.
                typeList=result;
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                showOneToast(errorMessage);
            }
        });
    }

    @OnClick({R.id.tv_commit, R.id.layout_choose_dev})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                String strContent = mEtContent.getText().toString();
                if (TextUtils.isEmpty(mStrDevice)) {
                    showOneToast(getString(R.string.choose_device));
                    return;
                }
                if (TextUtils.isEmpty(strContent)) {
                    showOneToast(getString(R.string.input_feedback));
                    return;
                }
                String strContact;
                // Mobile number is preferred as the contact; for example, a user with an empty
                // mobile and a set email is sent with the email.
                if(TextUtils.isEmpty(TuyaHomeSdk.getUserInstance().getUser().getMobile())){
                    strContact = TuyaHomeSdk.getUserInstance().getUser().getEmail();
                }else {
                    strContact=TuyaHomeSdk.getUserInstance().getUser().getMobile();
                }

                // If the type request failed or returned no entries, a commit only triggers a new
                // request and returns without uploading, so the user must tap again once types
                // have loaded.
                if (typeList == null || typeList.isEmpty() || typeList.get(0).getList() == null
                        || typeList.get(0).getList().isEmpty()) {
                    getFeedbackType();
                    return;
                }

                // Both callbacks dismiss this dialog, so it closes whether the upload succeeds or
                // fails.
                showWaitingDialog(R.string.uploading,true);

                mITuyaFeedbackManager.addFeedback(strContent, strContact, typeList.get(0).getList().get(0).getHdId(),
                        typeList.get(0).getList().get(0).getHdType(), new ITuyaDataCallback<FeedbackMsgBean>() {
                            @Override
                            public void onSuccess(FeedbackMsgBean result) {
                                dismissWaitingDialog();
                                startActivity(FeedBackResultActivity.class);
                                finishActivity();
                            }

                            @Override
                            public void onError(String errorCode, String errorMessage) {
                                dismissWaitingDialog();
                                showOneToast(errorMessage);
                            }
                        });
                break;
            case R.id.layout_choose_dev:
                // The dialog's callback stores the chosen device and shows it; commit checks only
                // that this value is set.
                new ChooseDeviceDialog(this, device -> {
                    mStrDevice = device;
                    mTvDevice.setText(mStrDevice);
                }).show();
                break;
        }
    }
}
