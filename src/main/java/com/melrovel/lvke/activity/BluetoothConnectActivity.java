/*
 * Finds nearby Bluetooth devices for pairing and lists the ones whose product details can be
 * fetched. onCreate asks for the Bluetooth or location permissions, then checks the adapter. The
 * search starts in three cases: the adapter is already on; the user agrees to turn it on and the
 * state broadcast reports STATE_ON; or the permission result comes back with no denial. Each scan
 * result goes to getDeviceInfo, whose success adds the device to two parallel lists, swaps the
 * searching views for the result list and refreshes the adapter. Tapping a listed device stores
 * its scan result in DeviceManager and opens one of two network-setup screens.
 */
package com.melrovel.lvke.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.dlc.commonlibrary.ui.widget.TitleBar;
import cn.dlc.commonlibrary.utils.rv_tool.RecyclerViewUtil;

import com.melrovel.lvke.R;
import com.melrovel.lvke.adapter.SearchBluetoothDeviceAdapter;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.widget.RegularTextView;
import com.tuya.smart.android.ble.api.LeScanSetting;
import com.tuya.smart.android.ble.api.ScanDeviceBean;
import com.tuya.smart.android.ble.api.ScanType;
import com.tuya.smart.android.ble.api.TyBleScanResponse;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.ConfigProductInfoBean;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.util.ArrayList;
import java.util.List;

/*
 *
 * 蓝牙连接界面
 */
public class BluetoothConnectActivity extends BaseActivity {

    /**
     * Views are assigned by BluetoothConnectActivity_ViewBinding, whose unbind sets each back to
     * null; this is why getDeviceInfo checks them before use.
     */
    @BindView(R.id.mStatusView)
    View mStatusView;
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.iv_progress)
    ImageView ivProgress;
    @BindView(R.id.tv_title)
    RegularTextView tvTitle;
    @BindView(R.id.iv_bluetooth)
    ImageView ivBluetooth;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.layout_find_tips)
    LinearLayout layoutFindTips;
    @BindView(R.id.layout_find_bluetooth)
    LinearLayout layoutFindBluetooth;

    /**
     * The scan results whose product lookup succeeded, in the order of infoBeanList; item clicks
     * index into this list by adapter position.
     */
    private final List<ScanDeviceBean> scanDeviceBeanList = new ArrayList<>();
    /**
     * Product info shown by the adapter; each is appended with its scan result when a lookup
     * succeeds.
     */
    private final List<ConfigProductInfoBean> infoBeanList = new ArrayList<>();
    /**
     * Shows infoBeanList, while item positions are used to index scanDeviceBeanList, so both lists
     * must keep the same order and length.
     */
    private SearchBluetoothDeviceAdapter robotAdapter;
    /**
     * rotateAnimation spins ivProgress for the life of the screen, while rotateAnimation1 spins
     * ivBluetooth only until the first product lookup succeeds.
     */
    private RotateAnimation rotateAnimation, rotateAnimation1;

    /**
     * Filled by checkPermission, which appends to it; calling that method again would add
     * duplicates to the same request.
     */
    private List<String> mPermissionList = new ArrayList<>();

    /**
     * True only while bluetoothOnReceiver is registered, so onDestroy unregisters it exactly when
     * needed; unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    private boolean isWaitingForBluetooth;
    /** Starts the search when the adapter that was asked to turn on is on. */
    private final BroadcastReceiver bluetoothOnReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // ACTION_STATE_CHANGED also fires for intermediate states such as STATE_TURNING_ON;
            // those are ignored and the receiver stays registered until STATE_ON arrives.
            if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_ON) {
                // Unregistering here and then clearing the flag keeps onDestroy from unregistering
                // a second time.
                unregisterReceiver(this);
                isWaitingForBluetooth = false;
                startSearch();
            }
        }
    };

    @Override
    protected int getLayoutID() {
        return R.layout.activity_bluetooth_connect;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The permission request and the adapter check both run here, so the enable dialog can
        // show while the permission prompt is pending, and either path may call startSearch.
        titlebar.leftExit(BluetoothConnectActivity.this);
        checkPermission();
        CheckBlue();
    }

    @Override
    public void initViewData() {
        super.initViewData();

        // The pivot is the view's centre. 200 full turns (72000 degrees) over 300000 ms gives one
        // turn every 1.5 seconds, and setRepeatCount(-1) repeats it without end.
        rotateAnimation = new RotateAnimation(0, 360 * 200, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setDuration(60 * 5 * 1 * 1000);
        LinearInterpolator lir = new LinearInterpolator();
        rotateAnimation.setInterpolator(lir);
        ivProgress.startAnimation(rotateAnimation);

        // Same spin for ivBluetooth. Its own instance lets getDeviceInfo cancel it without
        // stopping ivProgress.
        rotateAnimation1 = new RotateAnimation(0, 360 * 200, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation1.setRepeatCount(-1);
        rotateAnimation1.setDuration(60 * 5 * 1 * 1000);
        LinearInterpolator lir1 = new LinearInterpolator();
        rotateAnimation1.setInterpolator(lir1);
        ivBluetooth.startAnimation(rotateAnimation1);

        robotAdapter = new SearchBluetoothDeviceAdapter(this);
        LinearLayoutManager simpleLayout = new LinearLayoutManager(this, RecyclerView.VERTICAL,
                false);
        recyclerView.setLayoutManager(simpleLayout);
        RecyclerViewUtil.addSpace(recyclerView, simpleLayout, 14); // 设置item间距
        recyclerView.setAdapter(robotAdapter);

        // The list starts empty; getDeviceInfo passes infoBeanList again after each addition.
        robotAdapter.setNewData(infoBeanList);

        robotAdapter.setOnItemAddOnClickListener(new SearchBluetoothDeviceAdapter.OnItemAddOnClickListener() {
            @Override
            public void onItemAddClick(int position) {
                // position indexes scanDeviceBeanList, which is filled in step with infoBeanList,
                // so it names the same device as the tapped row.
                DeviceManager.getInstance().saveScanDeviceBean(scanDeviceBeanList.get(position));
                // Device type 301 leads to the step-2 screen with type 4; any other type goes to
                // the step-3 screen with type 3.
                if (scanDeviceBeanList.get(position).getDeviceType() == 301) {
                    Intent intent = new Intent(BluetoothConnectActivity.this, SetNetworkStep2Activity.class);
                    intent.putExtra("type", 4);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(BluetoothConnectActivity.this, SetNetworkStep3Activity.class);
                    intent.putExtra("type", 3);
                    startActivity(intent);
                }
            }
        });
    }

    /*
     *检查蓝牙是否打开
     */
    public void CheckBlue() {
        //检测机器是否有蓝牙
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on a device without Bluetooth, which gets only a toast
        // and no search.
        if (bluetoothAdapter != null) {
            // When the adapter is already on, the search starts at once and no dialog is shown.
            if (bluetoothAdapter.isEnabled()) {
                //已经打开蓝牙
                startSearch();
            } else {
                //未打开蓝牙
                new android.app.AlertDialog.Builder(this).setTitle(getString(R.string.connect_bluetooth_hint))
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Searching starts only if enable() accepted the request, and
                                // once the adapter is on.
                                if (turnOnBluetooth()) {
                                    // enable() can return while the adapter is still turning on,
                                    // so the search either starts now or waits for
                                    // bluetoothOnReceiver.
                                    if (bluetoothAdapter.isEnabled()) {
                                        //已经打开蓝牙
                                        startSearch();
                                    } else {
                                        // Registered only after the user confirms;
                                        // isWaitingForBluetooth records that onDestroy must
                                        // unregister it if STATE_ON never arrives.
                                        registerReceiver(bluetoothOnReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
                                        isWaitingForBluetooth = true;
                                    }
                                }
                            }
                        }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Cancelling leaves Bluetooth off and starts no search.
                        return;
                    }
                }).show();
            }
        } else {
            Toast.makeText(this, getString(R.string.connect_bluetooth_hint1), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 打开蓝牙的方法
     *
     * @return 是否打开，或者本来就打开了
     */
    @SuppressLint("MissingPermission")
    public static boolean turnOnBluetooth() {
        //获取本地的蓝牙适配器
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Returns false with no adapter or when enable() refuses the request; true means the
        // request was accepted, not that the adapter is already on.
        if (bluetoothAdapter != null) {
            return bluetoothAdapter.enable();
        }
        return false;
    }

    /*
     *开始搜素蓝牙
     */
    private void startSearch() {
        // The scan is bounded by a timeout of 40000 and limited to ScanType.SINGLE devices.
        LeScanSetting scanBuilder = new LeScanSetting.Builder().setTimeout(40000)
                .addScanType(ScanType.SINGLE)
                .build();

        TuyaHomeSdk.getBleOperator().startLeScan(scanBuilder, new TyBleScanResponse() {
            @Override
            public void onResult(ScanDeviceBean bean) {
                // Every result, including repeats of the same device, has its product info fetched.
                getDeviceInfo(bean);
            }
        });
    }

    public void getDeviceInfo(ScanDeviceBean scanDeviceBean) {
        // Looks up product details by the scanned product id, uuid and MAC address; the answer
        // arrives later through the callback.
        TuyaHomeSdk.getActivatorInstance().getActivatorDeviceInfo(
                scanDeviceBean.getProductId(),
                scanDeviceBean.getUuid(),
                scanDeviceBean.getMac(),
                new ITuyaDataCallback<ConfigProductInfoBean>() {
                    @Override
                    public void onSuccess(ConfigProductInfoBean info) {
                        // The first successful lookup stops the ivBluetooth spin; later successes
                        // cancel an animation that is already cancelled.
                        rotateAnimation1.cancel();
                        // Both lists grow together here and only here, keeping index i of each on
                        // the same device.
                        scanDeviceBeanList.add(scanDeviceBean);
                        infoBeanList.add(info);
                        // Views are null once unbind has run, so a lookup that finishes after
                        // teardown skips the view updates but still updates the lists and the
                        // adapter.
                        if (ivBluetooth != null && recyclerView != null && layoutFindTips != null
                                && layoutFindBluetooth != null && tvTitle != null) {
                            ivBluetooth.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            layoutFindTips.setVisibility(View.GONE);
                            layoutFindBluetooth.setVisibility(View.VISIBLE);
                            // The title shows the current count; the third success, for example,
                            // formats connect_bluetooth_title with "3".
                            tvTitle.setText(String.format(getString(R.string.connect_bluetooth_title),
                                    String.valueOf(infoBeanList.size())));
                        }
                        robotAdapter.setNewData(infoBeanList);
                    }

                    @Override
                    public void onError(String s, String s1) {

                    }
                });
    }

    private void checkPermission() {
        //检查权限 进行添加
        if (android.os.Build.VERSION.SDK_INT >= 31) {
            mPermissionList.add(Manifest.permission.BLUETOOTH_SCAN);
            mPermissionList.add(Manifest.permission.BLUETOOTH_ADVERTISE);
            mPermissionList.add(Manifest.permission.BLUETOOTH_CONNECT);
        } else {
            mPermissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            mPermissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        //申请权限
        if (mPermissionList.size() > 0) {
            ActivityCompat.requestPermissions(BluetoothConnectActivity.this, mPermissionList.toArray
                    (new String[0]), 1001);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean hasPermissionDismiss = false;//有权限没有通过
        // Only code 1001 is inspected; for any other code hasPermissionDismiss stays false and the
        // search starts.
        if (1001 == requestCode) {
            for (int i = 0; i < grantResults.length; i++) {
                // -1 is PackageManager.PERMISSION_DENIED, and one denial is enough. An empty
                // grantResults array, as on an interrupted request, counts as granted.
                if (grantResults[i] == -1) {
                    hasPermissionDismiss = true;
                    break;
                }
            }
        }
        if (hasPermissionDismiss) {//如果有没有被允许的权限
            // Any denied permission closes the screen.
            finish();
            Log.e("DeviceConfigBleActivity", "onRequestPermissionsResult: denied");
        } else {
            // Runs even when the adapter is off or CheckBlue has already started a search.
            startSearch();
            Log.i("DeviceConfigBleActivity", "onRequestPermissionsResult: agree");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover teardown before initViewData has created the animations.
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
        if (rotateAnimation1 != null) {
            rotateAnimation1.cancel();
        }
        if (isWaitingForBluetooth) {
            unregisterReceiver(bluetoothOnReceiver);
        }
    }
}
