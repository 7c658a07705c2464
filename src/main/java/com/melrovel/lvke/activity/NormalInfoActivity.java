/*
 * Reads the device id, product id, share flag and name from the intent once in onCreate, hides
 * rows by product and share state, and sends each row tap in onClick either to another screen or
 * to a confirmation dialog. A rename comes back through onActivityResult, which updates the label,
 * the shared deviceBean and other screens over EventBus. Reset and both kinds of removal share the
 * callback built by removed(), which closes the screen and posts a RefreshBean on success.
 */
package com.melrovel.lvke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.melrovel.lvke.Constant;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.ModifyDeviceBean;
import com.melrovel.lvke.bean.RefreshBean;
import com.melrovel.lvke.utils.BottomDialog;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings of a Bluetooth device (the C200 robot and the pool robot), opened with "devId", "pid",
 * "isShare" and "devName": its name, sharing, firmware, device information, reset and removal, and
 * for the pool robot its consumable. A device shared with the user shows no name, sharing,
 * firmware or reset row.
 */
public class NormalInfoActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.layout_name)
    LinearLayout nameLayout;
    @BindView(R.id.view_line)
    View lineView;
    @BindView(R.id.layout_share)
    LinearLayout mShareLayout;
    @BindView(R.id.share_line)
    View mShareLine;
    @BindView(R.id.layout_consumable)
    LinearLayout layoutConsumable;
    @BindView(R.id.v_consumable)
    View vConsumable;
    @BindView(R.id.layout_ota)
    LinearLayout otaLayout;
    @BindView(R.id.line_ota)
    View lineOta;
    @BindView(R.id.layout_restore_factory)
    LinearLayout mRestoreLayout;

    /**
     * Set once in onCreate from the intent, then handed to every screen opened from here and to
     * each SDK call.
     */
    private String devId;
    private String pid;
    /**
     * Defaults to false when the extra is missing, so an unmarked device is treated as the user's
     * own and keeps all its rows.
     */
    private boolean isShare;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_normal_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        devId = getIntent().getStringExtra("devId");
        pid = getIntent().getStringExtra("pid");
        isShare = getIntent().getBooleanExtra("isShare", false);
        mTvName.setText(getIntent().getStringExtra("devName"));
        // Only a pid listed in SwimPoolList keeps the consumable row and its divider; for any
        // other pid both are removed from the layout.
        if (!Constant.SwimPoolList.contains(pid)) {
            layoutConsumable.setVisibility(View.GONE);
            vConsumable.setVisibility(View.GONE);
        }
        if (isShare) {
            nameLayout.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
            mShareLayout.setVisibility(View.GONE);
            mShareLine.setVisibility(View.GONE);
            otaLayout.setVisibility(View.GONE);
            lineOta.setVisibility(View.GONE);
            mRestoreLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the rename screen is started for a result (request 1), so the request code is not
        // checked; any result other than RESULT_OK leaves name and label as they were.
        if (resultCode == RESULT_OK) {
            String name = data.getStringExtra("name");
            // the device screen under this one shows the new name too, and hands it on when it
            // opens this screen again
            EventBus.getDefault().post(new ModifyDeviceBean(name));
            // Keeps the shared current-device record in step with the label, so later reads of
            // deviceBean see the new name.
            Constant.deviceBean.name = name;
            mTvName.setText(name);
        }
    }

    @OnClick({R.id.layout_name, R.id.layout_share, R.id.layout_consumable, R.id.layout_ota, R.id.layout_ip,
            R.id.layout_restore_factory, R.id.tv_delete})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.layout_name:
                intent = new Intent(this, ModifyNameActivity.class);
                // The rename screen starts from the name now on the label, which may already be
                // one set by an earlier rename here.
                intent.putExtra("name", mTvName.getText().toString());
                intent.putExtra("isFromDevice", true);
                intent.putExtra("devId", devId);
                startActivityForResult(intent, 1);
                break;
            case R.id.layout_share:
                intent = new Intent(this, ShareDeviceActivity.class);
                intent.putExtra("devId", devId);
                startActivity(intent);
                break;
            case R.id.layout_consumable:
                intent = new Intent(this, SwimComActivity.class);
                intent.putExtra("devId", devId);
                startActivity(intent);
                break;
            case R.id.layout_ota:
                intent = new Intent(this, BLEOTAUpDataActivity.class);
                intent.putExtra("devId", devId);
                startActivity(intent);
                break;
            case R.id.layout_ip:
                intent = new Intent(this, DeviceIPActivity.class);
                intent.putExtra("devId", devId);
                startActivity(intent);
                break;
            case R.id.layout_restore_factory:
                // The dialog is handed restoreFactory as its action, so the reset starts only from
                // there; the delete row below works the same way.
                new BottomDialog(this, getString(R.string.restore_factory_title), this::restoreFactory).show();
                break;
            case R.id.tv_delete:
                new BottomDialog(this, getString(R.string.delete_device_title), this::deleteDevice).show();
                break;
        }
    }

    private void restoreFactory() {
        // The waiting dialog stays up until the callback from removed() answers with success or
        // error.
        showWaitingDialog(R.string.restoring, true);
        TuyaHomeSdk.newDeviceInstance(devId).resetFactory(removed());
    }

    /** A device of the user's home is removed; a shared one only leaves the user's list. */
    private void deleteDevice() {
        showWaitingDialog(R.string.deleting, true);
        // isShare comes from the intent, so which SDK call runs depends on how the caller marked
        // the device.
        if (!isShare) {
            TuyaHomeSdk.newDeviceInstance(devId).removeDevice(removed());
        } else {
            TuyaHomeSdk.getDeviceShareInstance().removeReceivedDevShare(devId, removed());
        }
    }

    /** Once the device is gone: back to the home screen, whose list is loaded again. */
    private IResultCallback removed() {
        return new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                dismissWaitingDialog();
                showOneToast(error);
            }

            @Override
            public void onSuccess() {
                dismissWaitingDialog();
                showOneToast(getString(R.string.device_remove));
                // The screen is closed before RefreshBean is posted; this screen subscribes to
                // nothing, so the refresh only reaches other registered subscribers.
                finishActivity();
                EventBus.getDefault().post(new RefreshBean());
            }
        };
    }
}
