/*
 * Shows and sets a device's volume on a three-step selector, and lists language packs fetched
 * through the sweeper SDK. The current product id picks the data-point key and values: laser
 * models use "114", others "133". Volume is read from the device manager's cached points at start
 * and from VolumeBean events later, and each pick on the selector becomes one pushed command.
 * Language choice runs through two events: a LanguagePackBean event clears item states and records
 * the id, and a VolumeProcessBean reporting 100 re-enables clicks and marks that id current.
 */
package com.melrovel.lvke.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.alibaba.fastjson.JSON;
import com.melrovel.lvke.Constant;
import com.melrovel.lvke.R;
import com.melrovel.lvke.adapter.LanguagePackD800Adapter;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.LanguagePackBean;
import com.melrovel.lvke.bean.VolumeBean;
import com.melrovel.lvke.bean.VolumeProcessBean;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.utils.LogUtil;
import com.melrovel.lvke.widget.VolumeSelectedView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.optimus.sdk.TuyaOptimusSdk;
import com.tuya.smart.optimus.sweeper.api.ITuyaSweeperKitSdk;
import com.tuya.smart.optimus.sweeper.api.bean.SweeperFileListInfoBean;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VolumeActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.volume_selected)
    VolumeSelectedView mVolumeSelected;

    private LanguagePackD800Adapter languagePackAdapter;
    private ITuyaDevice mDevice;
    private String devId;
    /**
     * Language id from the last LanguagePackBean event; it is applied only when a progress event
     * later reports 100, and stays 0 until such an event arrives.
     */
    private int id;
    @BindView(R.id.rv_language_pack)
    RecyclerView rvLanguagePack;
    /**
     * Filled by the file-list callback and handed to the adapter after sorting; entries are
     * appended, and nothing here empties the list first.
     */
    private List<LanguagePackBean> listBeans = new ArrayList<>();
    private List<SweeperFileListInfoBean> fileListInfoBeanList;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_volume;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; without it the bus would keep a reference to the
        // finished activity.
        EventBus.getDefault().register(this);

        mTitleBar.leftExit(this);
        devId = getIntent().getStringExtra("devId");
        mDevice = TuyaHomeSdk.newDeviceInstance(devId);

        // The first step shown comes from cached point values, not from a fresh query to the
        // device.
        getVolume();

        mVolumeSelected.setOnVolumeSelected(new VolumeSelectedView.OnVolumeSelected() {
            @Override
            public void onSelected(int value) {
                volumeSelected(value);
            }
        });

        languagePackAdapter = new LanguagePackD800Adapter(this);
        rvLanguagePack.setLayoutManager(new LinearLayoutManager(this));
        rvLanguagePack.setAdapter(languagePackAdapter);
        languagePackAdapter.setDevice(mDevice);
        // The file list arrives through a callback, so the adapter may still be empty when the
        // current language id is set at the end of onCreate.
        ITuyaSweeperKitSdk tuyaRRSdk = TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class);
        tuyaRRSdk.newFileDownloadInstance(devId).getFileList(new ITuyaResultCallback<ArrayList<SweeperFileListInfoBean>>() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                LogUtil.e("onError", errorCode + errorMessage);
            }

            @Override
            public void onSuccess(ArrayList<SweeperFileListInfoBean> result) {
                LogUtil.e("onError --", (result.size()) + "");
                // Copies each SDK entry field by field into the bean type the adapter shows; an
                // empty result leaves the list as it was.
                for (int i = 0; i < result.size(); i++) {
                    LanguagePackBean bean = new LanguagePackBean();
                    bean.setId(result.get(i).getId());
                    bean.setAuditionUrl(result.get(i).getAuditionUrl());
                    bean.setDesc(result.get(i).getDesc());
                    bean.setExtendData(result.get(i).getExtendData());
                    bean.setImgUrl(result.get(i).getImgUrl());
                    bean.setName(result.get(i).getName());
                    bean.setOfficialUrl(result.get(i).getOfficialUrl());
                    bean.setRegion(result.get(i).getRegion());
                    listBeans.add(bean);
                }

                // extendData is parsed again as JSON on every comparison, and an entry without an
                // integer extendId makes the cast or unboxing throw; ids 3, 1, 2 end up ordered 1,
                // 2, 3.
                Collections.sort(listBeans, new Comparator<LanguagePackBean>() {
                    @Override
                    public int compare(LanguagePackBean o1, LanguagePackBean o2) {
                        HashMap map1 = JSON.parseObject(o1.getExtendData(), HashMap.class);
                        HashMap map2 = JSON.parseObject(o2.getExtendData(), HashMap.class);

                        // 按 extendId 升序排序（o1 - o2 为升序，o2 - o1 为降序）
                        return ((Integer) map1.get("extendId")).intValue()
                                - ((Integer) map2.get("extendId")).intValue();
                    }
                });
                languagePackAdapter.setNewData(listBeans);
            }
        });


        // Only laser models read the current language here, from the DB point "133", which must
        // hold a decimal string: "7" becomes 7.
        if (isLaser()) {
            if (DeviceManager.getInstance().getDB().getDps().get("133") != null) {
                setCurrentLanguageId(Integer.parseInt((String) DeviceManager.getInstance().getDB().getDps().get("133")));
            }
        }
    }

    /**
     * True when the current product id is in either of the two model lists; every volume read and
     * write below branches on it.
     */
    private boolean isLaser() {
        return Constant.D800List.contains(DeviceManager.getInstance().getCurrentPid()) || Constant.W0200List.contains(DeviceManager.getInstance().getCurrentPid());
    }

    /**
     * Turns a selector step into one command: laser models send 100, 200 or 300 as 5, 8 or 9 under
     * "114", and others send 3, 6 or 10 under "133". Any other value leaves the map empty, and
     * that empty map is still pushed.
     */
    private void volumeSelected(int value) {
        HashMap<String, Object> map = new HashMap<>();
        if (isLaser()) {
            if (value == 100) {
                map.put("114", 5);
            } else if (value == 200) {
                map.put("114", 8);
            } else if (value == 300) {
                map.put("114", 9);
            }
        } else {
            if (value == 100) {
                map.put("133", 3);
            } else if (value == 200) {
                map.put("133", 6);
            } else if (value == 300) {
                map.put("133", 10);
            }
        }
        CommandUtils.pushCommand(this, mDevice, map);
    }

    private void getVolume() {
        // Falls back to 0 when the point is absent, which setVolume shows as the lowest step; a
        // present value must be an Integer for the cast.
        int value = 0;
        if (isLaser()) {
            if (DeviceManager.getInstance().getDps().get("114") != null) {
                value = (int) DeviceManager.getInstance().getDps().get("114");
            }
        } else {
            if (DeviceManager.getInstance().getDps().get("133") != null) {
                value = (int) DeviceManager.getInstance().getDps().get("133");
            }
        }
        setVolume(value);
    }

    /**
     * Delivered on the main thread, so the selector can be updated directly; the raw point value
     * is mapped to a step by setVolume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVolumeBean(VolumeBean bean) {
        setVolume(bean.getVolume());
    }

    /**
     * Clears every item's state and keeps the chosen id without marking it current; that waits for
     * a progress event of 100. The id must parse as a decimal integer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLanguagePackBean(LanguagePackBean bean) {
        LogUtil.e("LanguagePack", "133");
        List<LanguagePackBean> list = languagePackAdapter.getData();
        for (LanguagePackBean languagePackBean : list) {
            languagePackBean.setState(null);
        }
        id = Integer.parseInt(bean.getLanguageId());
    }

    public void setCurrentLanguageId(long id) {
        languagePackAdapter.setCurrentLanguageId(id);
    }

    /**
     * Both branches use the same thresholds: up to 5 is step 100, 6 to 8 is 200, and anything
     * higher is 300. So laser values 5, 8, 9 and non-laser values 3, 6, 10 both read back as 100,
     * 200, 300.
     */
    private void setVolume(int current) {
        if (isLaser()) {
            if (current <= 5) {
                mVolumeSelected.setVolume(100, false);
            } else if (current > 5 && current <= 8) {
                mVolumeSelected.setVolume(200, false);
            } else {
                mVolumeSelected.setVolume(300, false);
            }
        } else {
            if (current <= 5) {
                mVolumeSelected.setVolume(100, false);
            } else if (current > 5 && current <= 8) {
                mVolumeSelected.setVolume(200, false);
            } else {
                mVolumeSelected.setVolume(300, false);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVolumeProcess(VolumeProcessBean bean) {
        Log.i("Jim17", bean.getData().getProcess() + "");
        // Only a process value of exactly 100 applies the stored id and re-enables item clicks;
        // any other value is only logged.
        if (bean.getData().getProcess() == 100) {
            languagePackAdapter.setClick(true);
            setCurrentLanguageId(id);
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes onCreate's setup: the bus subscription, then the device listener and the device
        // instance.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mDevice.unRegisterDevListener();
        mDevice.onDestroy();
    }
}
