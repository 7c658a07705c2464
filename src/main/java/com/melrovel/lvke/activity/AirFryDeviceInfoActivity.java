/*
 * Drives one device's settings screen: its name, firmware version, sharing, IP, factory reset and
 * removal. initData reads the device id, name and share flag from the launching intent and builds
 * a device handle, which onDestroy must later release. Each resume asks the device to report one
 * data point and, unless the device was received through sharing, queries OTA info to refresh the
 * version label and upgradeStatus, which the OTA row's click reads. Rename results arrive in
 * onActivityResult and are broadcast over EventBus, while a successful reset or removal posts a
 * RefreshBean and closes the screen.
 */
package com.melrovel.lvke.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.melrovel.lvke.widget.OKDialog;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IGetOtaInfoCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaOta;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AirFryDeviceInfoActivity extends BaseActivity {

  @BindView(R.id.titlebar)
  TitleBar mTitleBar;
  @BindView(R.id.tv_name)
  TextView mTvName;
  @BindView(R.id.tv_ota_version)
  TextView mTvOtaVersion;
  @BindView(R.id.layout_name)
  LinearLayout nameLayout;
  @BindView(R.id.view_line)
  View lineView;
  @BindView(R.id.line_ota)
  View lineOta;
  @BindView(R.id.layout_ota)
  LinearLayout otaLayout;
  @BindView(R.id.tv_delete)
  TextView mTvDelete;
  @BindView(R.id.share_line)
  View mShareLine;
  @BindView(R.id.layout_share)
  LinearLayout mShareLayout;
  @BindView(R.id.layout_restore_factory)
  LinearLayout mRestoreLayout;
  @BindView(R.id.line_ota_down)
  View mLineOtaDown;
  private boolean isOnline;
  String devId;
  String name;
  private String pid;
  /**
   * Created in initData from devId; the data-point query and the factory reset both use it, and
   * onDestroy releases it.
   */
  public ITuyaDevice mDevice;
  private ITuyaOta iTuyaOta;
  /**
   * When true, getUpdateVersion does no OTA query, so the version label and upgradeStatus keep
   * their defaults.
   */
  boolean isShare = false;;

  @Override
  protected int getLayoutID() {
    return R.layout.activity_air_fry_device_info;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // mTitleBar is used right after super.onCreate, so it must already be bound by the time that
    // call returns.
    mTitleBar.leftExit(this);
    // Runs before the first onResume, so devId and mDevice are set before getCommandMsg and
    // getUpdateVersion use them.
    initData();
  }

  @Override
  protected void onDestroy() {
    // Both calls need the handle that initData created.
    mDevice.unRegisterDevListener();
    mDevice.onDestroy();
    super.onDestroy();
  }

  private void initData() {
    // A missing boolean extra gives false; a missing string extra leaves its field null, and devId
    // is passed on to newDeviceInstance as it is.
    isOnline = getIntent().getBooleanExtra("isOnline", false);
    devId = getIntent().getStringExtra("devId");
    name = getIntent().getStringExtra("devName");
    pid = getIntent().getStringExtra("pid");
    isShare = getIntent().getBooleanExtra("isShare", false);
    mTvName.setText(name);
    mDevice = TuyaHomeSdk.newDeviceInstance(devId);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the rename screen is started for a result, so any RESULT_OK is read as carrying a new
    // name under "name"; requestCode is not checked.
    if (resultCode == Activity.RESULT_OK) {
      name = data.getStringExtra("name");
      // Other screens get the new name over EventBus before this screen's label is updated.
      EventBus.getDefault().post(new ModifyDeviceBean(name));
      mTvName.setText(name);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Both queries rerun on every resume, so coming back from the OTA screen refreshes the version
    // text.
    getCommandMsg();
    getUpdateVersion();
  }

  @Override
  public void onBackPressed() {
    Intent data = new Intent();
    // The label holds the latest rename, so the caller gets the current name even when nothing was
    // renamed.
    data.putExtra("name", mTvName.getText().toString());
    setResult(Activity.RESULT_OK, data);
    super.onBackPressed();
  }

  /**
   * Shows a waiting dialog and asks the device to reset; on success it closes the screen and posts
   * RefreshBean so listeners reload, and on error it shows the SDK message and stays open.
   */
  private void restoreFactory() {
    showWaitingDialog(R.string.restoring, true);
    mDevice.resetFactory(new IResultCallback() {
      @Override
      public void onError(String code, String error) {
        dismissWaitingDialog();
        showOneToast(error);
      }

      @Override
      public void onSuccess() {
        dismissWaitingDialog();
        finishActivity();
        EventBus.getDefault().post(new RefreshBean());
      }
    });
  }

  private void deleteDevice() {
    // The branch and the id come from Constant.deviceBean, not from this screen's devId or
    // isShare: an owned device is removed, while a device received through sharing has only that
    // share removed.
    if (!Constant.deviceBean.getIsShare()){
        showWaitingDialog(R.string.deleting, true);
        TuyaHomeSdk.newDeviceInstance(Constant.deviceBean.devId).removeDevice(new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                dismissWaitingDialog();
                showOneToast(errorMsg);
            }

            @Override
            public void onSuccess() {
                dismissWaitingDialog();
                showOneToast(getResources().getString(R.string.device_remove));
                finishActivity();
                EventBus.getDefault().post(new RefreshBean());
            }
        });
    }else {
        showWaitingDialog(R.string.deleting, true);
        TuyaHomeSdk.getDeviceShareInstance().removeReceivedDevShare(Constant.deviceBean.devId, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                dismissWaitingDialog();
                showOneToast(error);
            }

            @Override
            public void onSuccess() {
                dismissWaitingDialog();
                showOneToast(getResources().getString(R.string.device_remove));
                finishActivity();
                EventBus.getDefault().post(new RefreshBean());
            }
        });
    }
  }

  /**
   * Asks the device for the current value of the data point mapped to "ELECTRICITY" in
   * Constant.commandMap. Errors from the call are ignored, and an exception from the lookup, such
   * as a null entry for that key, is caught and printed.
   */
  private void getCommandMsg() {
    try {
      ArrayList<String> list = new ArrayList<>();
      list.add(Constant.commandMap.get("ELECTRICITY").getDp());
      mDevice.getDpList(list, new IResultCallback() {
        @Override
        public void onError(String s1, String s2) {
        }
        @Override
        public void onSuccess() {
          Log.i("Jim","获取状态成功");
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * One handler for all six clickable rows, wired by the binding class; the view id chooses the
   * action.
   */
  @OnClick({R.id.layout_name, R.id.layout_ota, R.id.tv_delete, R.id.layout_share, R.id.layout_restore_factory, R.id.layout_ip})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.layout_name:
        Intent intent = new Intent(this, ModifyNameActivity.class);
        intent.putExtra("name", mTvName.getText().toString());
        intent.putExtra("isFromDevice", true);
        intent.putExtra("devId", devId);
        // Request code 1; the result comes back in onActivityResult with the new name under
        // "name".
        startActivityForResult(intent, 1);
        break;
      case R.id.layout_ota:
        // A fryer has no battery (its dps name none, and commandMap still holds the last robot's
        // dps), so it counts as full.
        int battery = 100;
        // A pending upgrade is only allowed with at least 50% battery
        if (upgradeStatus == 1 || upgradeStatus == 2){
            // With battery at 100, 100 < 50 is false, so the update screen opens; the warning
            // dialog would show only if battery were below 50.
            if (battery < 50){
                OKDialog okDialog = new OKDialog(this, getString(R.string.power_not_enougy));
                okDialog.show();
            }else {
                Intent updateIntent = new Intent(this, OTAUpDataActivity.class);
                updateIntent.putExtra("devId", devId);
                startActivity(updateIntent);
            }
        }else {
            Intent updateIntent = new Intent(this, OTAUpDataActivity.class);
            updateIntent.putExtra("devId", devId);
            startActivity(updateIntent);
        }

        break;
      case R.id.tv_delete:
        // deleteDevice runs only after the user confirms in the bottom dialog.
        new BottomDialog(AirFryDeviceInfoActivity.this, getResources().getString(R.string.delete_device_title), () -> deleteDevice()).show();
        break;
      case R.id.layout_share:
        Intent shareIntent = new Intent(this, ShareDeviceActivity.class);
        shareIntent.putExtra("devId", devId);
        startActivity(shareIntent);
        break;
      case R.id.layout_restore_factory:
        // The reset also waits for confirmation in the bottom dialog.
        new BottomDialog(AirFryDeviceInfoActivity.this, getResources().getString(R.string.restore_factory_title), () -> restoreFactory()).show();
          break;
      case R.id.layout_ip:
        Intent dIntent = new Intent(this, DeviceIPActivity.class);
        dIntent.putExtra("devId", devId);
        startActivity(dIntent);
        break;
    }
  }

  /**
   * Starts at 0 and is set only by getUpdateVersion, and only to 1. Status 2 changes the label but
   * leaves this field unchanged, and nothing resets it, so a 1 stays through later queries.
   */
  private int upgradeStatus;
  private void getUpdateVersion() {
      // Devices received through sharing get no OTA query.
      if (!isShare){
          iTuyaOta = TuyaHomeSdk.newOTAInstance(devId);
          iTuyaOta.getOtaInfo(new IGetOtaInfoCallback() {
              @Override
              public void onSuccess(List<UpgradeInfoBean> list) {
                  // The callback can arrive after unbind has nulled the bound field; the result is
                  // then dropped.
                  if (mTvOtaVersion == null){
                      return;
                  }
                  // Index 1 is assumed to hold the displayed firmware module. A list with fewer
                  // than two entries is skipped.
                  if (list.size() > 1 && list.get(1).getCurrentVersion() != null){
                      mTvOtaVersion.setText(getResources().getString(R.string.cur_firmware_version) + list.get(1).getCurrentVersion());
                      // Walks the modules in order and stops at the first with status 1 or 2,
                      // whose message replaces the version text. For example, statuses [0, 2, 1]
                      // show ota_tips2 and leave upgradeStatus unchanged.
                      for (int i = 0; i < list.size(); i++){
                          UpgradeInfoBean bean = list.get(i);
                          if (bean.getUpgradeStatus() == 1){
                              upgradeStatus = bean.getUpgradeStatus();
                              mTvOtaVersion.setText(getResources().getString(R.string.new_firmware_version));
                              break;
                          }else if (bean.getUpgradeStatus() == 2){
                              mTvOtaVersion.setText(getResources().getString(R.string.ota_tips2));
                              break;
                          }
                      }
                  }
              }

              @Override
              public void onFailure(String s, String s1) {
                  // On failure the SDK message is toasted and the label keeps its previous text.
                  showOneToast(s1);
              }
          });
      }
  }
}
