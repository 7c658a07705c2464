/*
 * Shows and sets the robot's speaker volume as one of three levels, and lists voice packs. Pids in
 * the D800 or W0200 lists read and write volume under data point "114"; other pids use "133".
 * setVolume maps a device value to level 100, 200 or 300, and volumeSelected maps a level back to
 * a device value. The pack list comes from the Tuya sweeper file service, sorted by extendId.
 * EventBus events update the volume and the chosen pack, and reapply that pack once its download
 * progress reaches 100.
 */
package com.melrovel.lvke.R3Series;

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
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VolumeActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.volume_selected)
    VolumeSelectedView mVolumeSelected;
    @BindView(R.id.rv_language_pack)
    RecyclerView rvLanguagePack;
    private ITuyaDevice mDevice;
    private String devId;
    private LanguagePackD800Adapter languagePackAdapter;
    /**
     * Filled on each successful getFileList and handed to the adapter. Entries are appended to it,
     * never cleared.
     */
    private List<LanguagePackBean> listBeans = new ArrayList<>();
    private List<SweeperFileListInfoBean> fileListInfoBeanList;
    /**
     * Language id from the last pack event, reapplied when download progress reaches 100.
     */
    private int id;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_volume;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        mTitleBar.leftExit(this);
        devId = getIntent().getStringExtra("devId");
        mDevice = TuyaHomeSdk.newDeviceInstance(devId);
        getVolume();
        mVolumeSelected.setOnVolumeSelected(new VolumeSelectedView.OnVolumeSelected() {
            @Override
            public void onSelected(int volume) {
                volumeSelected(volume);
            }
        });

        languagePackAdapter = new LanguagePackD800Adapter(this);
        rvLanguagePack.setLayoutManager(new LinearLayoutManager(this));
        rvLanguagePack.setAdapter(languagePackAdapter);
        languagePackAdapter.setDevice(mDevice);
        TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class).newFileDownloadInstance(devId).getFileList(new ITuyaResultCallback<ArrayList<SweeperFileListInfoBean>>() {
            @Override
            public void onSuccess(ArrayList<SweeperFileListInfoBean> sweeperFileListInfoBeans) {
                LogUtil.e("onError --", "" + sweeperFileListInfoBeans.size());
                // Each service entry is copied field by field into a LanguagePackBean, the type
                // the adapter displays.
                for (int i = 0; i < sweeperFileListInfoBeans.size(); i++) {
                    LanguagePackBean languagePackBean = new LanguagePackBean();
                    languagePackBean.setId(sweeperFileListInfoBeans.get(i).getId());
                    languagePackBean.setAuditionUrl(sweeperFileListInfoBeans.get(i).getAuditionUrl());
                    languagePackBean.setDesc(sweeperFileListInfoBeans.get(i).getDesc());
                    languagePackBean.setExtendData(sweeperFileListInfoBeans.get(i).getExtendData());
                    languagePackBean.setImgUrl(sweeperFileListInfoBeans.get(i).getImgUrl());
                    languagePackBean.setName(sweeperFileListInfoBeans.get(i).getName());
                    languagePackBean.setOfficialUrl(sweeperFileListInfoBeans.get(i).getOfficialUrl());
                    languagePackBean.setRegion(sweeperFileListInfoBeans.get(i).getRegion());
                    listBeans.add(languagePackBean);
                }

                //排序
                Collections.sort(listBeans, new Comparator<LanguagePackBean>() {
                    @Override
                    public int compare(LanguagePackBean o1, LanguagePackBean o2) {
                        HashMap t1 = JSON.parseObject(o1.getExtendData(), HashMap.class);
                        Integer extendId1 = (Integer) t1.get("extendId");
                        HashMap t2 = JSON.parseObject(o2.getExtendData(), HashMap.class);
                        Integer extendId2 = (Integer) t2.get("extendId");

                        return extendId1 - extendId2;
                    }
                });

                languagePackAdapter.setNewData(listBeans);
            }

            @Override
            public void onError(String s, String s1) {
                LogUtil.e("onError", s + s1);
            }
        });

        // On laser models the current language id is read from data point "133" of the device's DB
        // data points. It is stored as a string, so it is parsed to a number first.
        if (isLaser() && DeviceManager.getInstance().getDB().getDps().get("133") != null) {
            setCurrentLanguageId(Integer.parseInt((String) DeviceManager.getInstance().getDB().getDps().get("133")));
        }
    }

    /**
     * True when the current pid is in the D800 or the W0200 list. This decides which key and which
     * value scale the volume uses.
     */
    private boolean isLaser() {
        return Constant.D800List.contains(DeviceManager.getInstance().getCurrentPid()) || Constant.W0200List.contains(DeviceManager.getInstance().getCurrentPid());
    }

    /**
     * On laser models the levels map to 100→5, 200→8 and 300→9; on others to 100→3, 200→6 and
     * 300→10. Any other level leaves the map empty, and it is still pushed.
     */
    private void volumeSelected(int volume) {
        Map<String, Object> command = new HashMap<>();
        if (isLaser()) {
            if (volume == 100) {
                command.put("114", 5);
            } else if (volume == 200) {
                command.put("114", 8);
            } else if (volume == 300) {
                command.put("114", 9);
            }
        } else {
            if (volume == 100) {
                command.put("133", 3);
            } else if (volume == 200) {
                command.put("133", 6);
            } else if (volume == 300) {
                command.put("133", 10);
            }
        }
        CommandUtils.pushCommand(this, mDevice, command);
    }

    /**
     * Starts at 0 when the data point is absent, which setVolume shows as the lowest level. The
     * stored value must be an Integer for the cast.
     */
    private void getVolume() {
        int currentVolume = 0;
        if (isLaser()) {
            if (DeviceManager.getInstance().getDps().get("114") != null) {
                currentVolume = (int) DeviceManager.getInstance().getDps().get("114");
            }
        } else {
            if (DeviceManager.getInstance().getDps().get("133") != null) {
                currentVolume = (int) DeviceManager.getInstance().getDps().get("133");
            }
        }

        setVolume(currentVolume);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVolumeBean(VolumeBean volumeBean) {

        setVolume(volumeBean.getVolume());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLanguagePackBean(LanguagePackBean languagePackBean) {
        LogUtil.e("LanguagePack", "133");
        for (LanguagePackBean bean : languagePackAdapter.getData()) {
            bean.setState(null);
        }
        id = Integer.parseInt(languagePackBean.getLanguageId());
        languagePackAdapter.setClick(true);
        setCurrentLanguageId(id);
    }

    public void setCurrentLanguageId(long currentLanguageId) {
        languagePackAdapter.setCurrentLanguageId(currentLanguageId);
    }

    /**
     * Both branches bucket a value the same way: up to 5 → 100, 6 to 8 → 200, above 8 → 300. The
     * laser values 5, 8 and 9 sent by volumeSelected come back as 100, 200 and 300, and so do the
     * other scale's 3, 6 and 10.
     */
    private void setVolume(int volume) {
        if (isLaser()) {
            if (volume <= 5) {
                mVolumeSelected.setVolume(100, false);
            } else if (volume > 5 && volume <= 8) {
                mVolumeSelected.setVolume(200, false);
            } else {
                mVolumeSelected.setVolume(300, false);
            }
        } else {
            if (volume <= 5) {
                mVolumeSelected.setVolume(100, false);
            } else if (volume > 5 && volume <= 8) {
                mVolumeSelected.setVolume(200, false);
            } else {
                mVolumeSelected.setVolume(300, false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVolumeProcess(VolumeProcessBean volumeProcessBean) {
        Log.i("VolumeTag", volumeProcessBean.getData().getProcess() + "");
        // Only a finished download, with process at 100, re-enables clicks and marks the stored id
        // as current. Lower progress values are only logged.
        if (volumeProcessBean.getData().getProcess() == 100) {
            languagePackAdapter.setClick(true);
            setCurrentLanguageId(id);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releases the device listener and handle created in onCreate, after unregistering from
        // EventBus.
        mDevice.unRegisterDevListener();
        mDevice.onDestroy();
    }
}
