/*
 * Drives the home list along one path. Every refresh runs loadHome, whether the user pulls the
 * list, initViewData starts it, or a RefreshBean or ModifyDeviceBean event arrives. loadHome
 * resolves a home id, loadDevices fetches that home's detail, and showDevices fills the adapter.
 * Each success and error branch of these callbacks calls finishRefresh, so the refresh indicator
 * always stops. The home id and the opened device are written into static fields of Constant,
 * which are shared across the app. The activity registers with EventBus in initContentView and
 * unregisters in onDestroy.
 */
package com.melrovel.lvke.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.utils.PrefUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melrovel.lvke.Constant;
import com.melrovel.lvke.R;
import com.melrovel.lvke.activity.air.AirPurifierMainActivity;
import com.melrovel.lvke.adapter.DeviceAdapter;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.NotifyEvent;
import com.melrovel.lvke.bean.ModifyDeviceBean;
import com.melrovel.lvke.bean.RefreshBean;
import com.melrovel.lvke.http.submitequipment.SubmitEquipmentRequest;
import com.melrovel.lvke.lslaser.LSLaserDeviceActivity;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.service.TuyaService;
import com.melrovel.lvke.utils.LogUtil;
import com.melrovel.lvke.widget.RegularTextView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * Home screen: the devices of the user's home, pulled to refresh, and the drawer with the account
 * and the app's other screens. A tap on a device makes it the current device and opens its
 * family's screen.
 */
public class MainActivity extends BaseActivity {
    /**
     * Shown only when the adapter holds no items. It also opens AddDeviceActivity when tapped.
     */
    @BindView(R.id.layout_add_device)
    RelativeLayout mAddLayout;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.drawerLayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.ib_account)
    ImageButton mIbAccount;
    @BindView(R.id.tv_name)
    TextView mTvHomeName;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.ib_add_device)
    ImageButton mIbAdd;
    @BindView(R.id.tv_name_short)
    RegularTextView mTvName;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_forum)
    LinearLayout mForumLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerview;

    /**
     * Created in initContentView. showDevices replaces its data, and item taps read from it.
     */
    private DeviceAdapter mAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // Registering here is paired with the unregister in onDestroy. It is what lets onRefresh,
        // onNotify and onDeviceRenamed receive events.
        EventBus.getDefault().register(this);
        mAdapter = new DeviceAdapter(this);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setAdapter(mAdapter);
        // The item is looked up by position at tap time, so the click always follows the adapter's
        // current data.
        mAdapter.setOnItemClickListener((parent, holder, position) -> openDevice(mAdapter.getItem(position)));
        // This listener is the only caller of loadHome. Each autoRefresh call in this class
        // reaches loading through it.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadHome());
    }

    @Override
    protected void initViewData() {
        super.initViewData();
        showUser();
        // autoRefresh starts the first load through the refresh listener set in initContentView.
        mRefreshLayout.autoRefresh();
        // the service listens for changes of the user's homes while the app runs
        startService(new Intent(this, TuyaService.class));
    }

    /** The account may have changed on the profile screen (nickname, avatar) since it was shown. */
    @Override
    protected void onResume() {
        super.onResume();
        showUser();
    }

    /**
     * The drawer's account header: the nickname (else the account name), its first letter and the
     * avatar.
     */
    private void showUser() {
        // With no user, the header keeps whatever it already shows.
        User user = TuyaHomeSdk.getUserInstance().getUser();
        if (user == null) {
            return;
        }
        String name = user.getNickName();
        if (name == null || name.isEmpty()) {
            // Falls back to the email when it is set, otherwise to the mobile number, which may
            // itself be null. For example, an empty nickname and a null email with mobile "123"
            // give the name "123".
            name = user.getEmail() != null && !user.getEmail().isEmpty() ? user.getEmail() : user.getMobile();
        }
        mTvUserName.setText(name);
        // Shows the first character in upper case: "nick" gives "N". An empty or null name gives
        // "".
        mTvName.setText(name == null || name.isEmpty() ? "" : name.substring(0, 1).toUpperCase());
        // Without a picture URL, mIvHead keeps its current image.
        if (user.getHeadPic() != null && !user.getHeadPic().isEmpty()) {
            Glide.with(this).load(user.getHeadPic()).apply(RequestOptions.circleCropTransform()).into(mIvHead);
        }
    }

    /**
     * Finds the user's home (the one stored, else the first the cloud lists) and then its devices.
     */
    private void loadHome() {
        // 0 is the default and means no home is stored. Once a home id is saved, later refreshes
        // skip queryHomeList entirely.
        long homeId = PrefUtil.getDefault().getLong(Constant.SP_HOME_ID, 0);
        if (homeId != 0) {
            loadDevices(homeId);
            return;
        }
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> homeBeans) {
                // With no homes, null is passed to showDevices, which shows the add-device layout
                // if the adapter then reports zero items.
                if (homeBeans.isEmpty()) {
                    mRefreshLayout.finishRefresh();
                    showDevices(null);
                    return;
                }
                // The first listed home is saved as the default, so the next refresh goes straight
                // to loadDevices.
                PrefUtil.getDefault().saveLong(Constant.SP_HOME_ID, homeBeans.get(0).getHomeId());
                loadDevices(homeBeans.get(0).getHomeId());
            }

            @Override
            public void onError(String errorCode, String error) {
                mRefreshLayout.finishRefresh();
                // On error the list keeps its previous contents and only a toast is shown.
                showOneToast(error);
            }
        });
    }

    private void loadDevices(long homeId) {
        // Constant.homeId is set before the request, so it holds this id even if the request
        // fails.
        Constant.homeId = homeId;
        TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean homeBean) {
                mRefreshLayout.finishRefresh();
                mTvHomeName.setText(homeBean.getName());
                showDevices(homeBean.getDeviceList());
            }

            @Override
            public void onError(String errorCode, String error) {
                mRefreshLayout.finishRefresh();
                showOneToast(error);
            }
        });
    }

    private void showDevices(List<DeviceBean> devices) {
        mAdapter.setNewData(devices);
        // A home with 0 devices shows the add-device layout; one or more devices hide it.
        mAddLayout.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Makes the device the current one for the device screens (Constant.curPid,
     * Constant.deviceBean, Constant.mDevice, DeviceManager), registers it with the vendor (once per device) and
     * opens the screen of its family.
     */
    private void openDevice(DeviceBean device) {
        // The shared state is set before any screen is chosen, so it is set even when no family
        // matches below.
        Constant.curPid = device.getProductId();
        Constant.deviceBean = device;
        Constant.mDevice = TuyaHomeSdk.newDeviceInstance(device.getDevId());
        DeviceManager.getInstance().setDevice(Constant.mDevice);
        SubmitEquipmentRequest.getInstance().submitEquipment(this, device.getDevId(), null);
        String pid = device.getProductId();
        Intent intent = null;
        // The if/else chain picks at most one of the first four families, and the first matching
        // list wins.
        if (Constant.D200List.contains(pid) || Constant.D300List.contains(pid) || Constant.D400List.contains(pid)
                || Constant.D900List.contains(pid) || Constant.D500List.contains(pid) || Constant.G4List.contains(pid)) {
            intent = new Intent(this, MachineActivity.class);
        } else if (Constant.lsLaserList.contains(pid) || Constant.w0200P2pList.contains(pid)) {
            intent = new Intent(this, LSLaserDeviceActivity.class);
        } else if (Constant.r3P2pList.contains(pid)) {
            // the R3 ids are also in D800List: R3 is tested first
            intent = new Intent(this, com.melrovel.lvke.R3Series.MachineLaserActivity.class);
        } else if (Constant.D800List.contains(pid) || Constant.W0200List.contains(pid)) {
            intent = new Intent(this, MachineLaserActivity.class);
        }
        // The following ifs are independent and each one replaces any intent chosen above, so the
        // last matching list wins. For example, a pid in both D800List and C200List opens
        // MachineC200Activity.
        if (Constant.airPurifierList.contains(pid)) {
            intent = new Intent(this, AirPurifierMainActivity.class);
        }
        if (Constant.AIRFRYList.contains(pid)) {
            intent = new Intent(this, AirFryMainActivity.class);
        }
        if (Constant.C200List.contains(pid)) {
            intent = new Intent(this, MachineC200Activity.class);
            // Only the C200, C30 and swimming pool screens also receive the device uuid.
            intent.putExtra("uuid", device.getUuid());
        }
        if (Constant.C30List.contains(pid)) {
            intent = new Intent(this, MachineC30Activity.class);
            intent.putExtra("uuid", device.getUuid());
        }
        if (Constant.SwimPoolList.contains(pid)) {
            intent = new Intent(this, SwinPoolMachineActivity.class);
            intent.putExtra("uuid", device.getUuid());
        }
        // When the pid is in none of the lists, intent stays null and no screen opens.
        if (intent != null) {
            // Every chosen screen receives "devId".
            intent.putExtra("devId", device.getDevId());
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshBean bean) {
        // Reloads through the refresh listener, so the indicator and the list update together.
        mRefreshLayout.autoRefresh();
    }

    /** Opens the page in WebViewActivity under the given title. */
    private void openWeb(int urlId, int titleId) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("param_url", getString(urlId));
        intent.putExtra("title", getString(titleId));
        startActivity(intent);
    }

    /** Push was switched on in the settings, which store it and tell the cloud themselves. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotify(NotifyEvent event) {
        LogUtil.d("MainActivity", "push notifications on");
    }

    /** A device was renamed on its screens: the list shows the new name. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceRenamed(ModifyDeviceBean bean) {
        mRefreshLayout.autoRefresh();
    }

    @OnClick({R.id.layout_add_device, R.id.ib_account, R.id.ib_add_device, R.id.tv_forum, R.id.tv_message_center,
            R.id.layout_person_info, R.id.tv_setting, R.id.tv_help, R.id.tv_more_service, R.id.tv_web, R.id.iv_slider_close})
    public void onViewClick(View view) {
        // Each of the eleven ids in the annotation has a case here. The two add-device ids share
        // one case.
        switch (view.getId()) {
            case R.id.tv_message_center:
                startActivity(MessageActivity.class);
                break;
            case R.id.tv_help:
                startActivity(HelpCenterActivity.class);
                break;
            case R.id.tv_more_service:
                startActivity(MoreHelpActivity.class);
                break;
            case R.id.tv_forum:
                openWeb(R.string.forum_url, R.string.forum);
                break;
            case R.id.tv_web:
                openWeb(R.string.web_url, R.string.website);
                break;
            case R.id.ib_account:
                mDrawerLayout.openDrawer(GravityCompat.START);
                break;
            case R.id.iv_slider_close:
                mDrawerLayout.closeDrawer(GravityCompat.START);
                break;
            case R.id.layout_person_info:
                startActivity(PersonInfoActivity.class);
                break;
            case R.id.tv_setting:
                startActivity(SettingActivity.class);
                break;
            case R.id.ib_add_device:
            case R.id.layout_add_device:
                startActivity(AddDeviceActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so no event reaches this activity while it is being
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
