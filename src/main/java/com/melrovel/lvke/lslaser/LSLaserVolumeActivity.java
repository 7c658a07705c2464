/*
 * Screen for a laser sweeper's voice volume and voice language packs. onCreate reads the device id
 * from the intent and shows the cached volume from data point "26". It fetches the available packs
 * from the sweeper SDK, sorts them by the extendId in each pack's JSON extend data and fills the
 * list adapter, and if cached data point "35" is present it also sets the adapter's current pack
 * from it. Choosing a volume level sends a command to the device, while EventBus events update the
 * shown volume, reset pack states and report download progress.
 */
package com.melrovel.lvke.lslaser;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.alibaba.fastjson.JSON;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.LanguagePackBean;
import com.melrovel.lvke.bean.VoiceStateBean;
import com.melrovel.lvke.bean.VolumeBean;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.utils.LogUtil;
import com.melrovel.lvke.utils.ParseUtils;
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

public class LSLaserVolumeActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.volume_selected)
    VolumeSelectedView mVolumeSelected;
    @BindView(R.id.rv_language_pack)
    RecyclerView rvLanguagePack;
    /**
     * Device handle created from devId in onCreate; it sends volume commands, is handed to the
     * adapter, and is released in onDestroy.
     */
    private ITuyaDevice mDevice;
    private String devId;
    private LanguagePackLSLaserAdapter languagePackAdapter;
    /**
     * Backing list handed to the adapter; the file-list callback appends to it without clearing it
     * first.
     */
    private List<LanguagePackBean> listBeans = new ArrayList<>();
    private List<SweeperFileListInfoBean> fileListInfoBeanList;
    /**
     * Language id from the last LanguagePackBean event; only written in this class.
     */
    private int id;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_volume;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The matching unregister is in onDestroy; without it the bus would keep delivering events
        // to a destroyed activity.
        EventBus.getDefault().register(this);
        mTitleBar.leftExit(this);

        devId = getIntent().getStringExtra("devId");
        mDevice = TuyaHomeSdk.newDeviceInstance(devId);
        getVolume();

        // Attached after the first display of the cached volume, so showing that level cannot send
        // a command through this listener.
        mVolumeSelected.setOnVolumeSelected(new VolumeSelectedView.OnVolumeSelected() {
            @Override
            public void onSelected(int volume) {
                volumeSelected(volume);
            }
        });

        languagePackAdapter = new LanguagePackLSLaserAdapter(this);
        rvLanguagePack.setLayoutManager(new LinearLayoutManager(this));
        rvLanguagePack.setAdapter(languagePackAdapter);
        languagePackAdapter.setDevice(mDevice);
        TuyaOptimusSdk.getManager(ITuyaSweeperKitSdk.class)
                .newFileDownloadInstance(devId)
                .getFileList(new ITuyaResultCallback<ArrayList<SweeperFileListInfoBean>>() {
                    @Override
                    public void onSuccess(ArrayList<SweeperFileListInfoBean> result) {
                        // Copies each SDK entry field by field into the adapter's own bean type.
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
                        // Sorts ascending by the integer extendId found in each entry's
                        // extend-data JSON; for example, entries with extendId 3, 1 and 2 come out
                        // in the order 1, 2, 3.
                        Collections.sort(listBeans, new Comparator<LanguagePackBean>() {
                            @Override
                            public int compare(LanguagePackBean languagePackBean, LanguagePackBean t1) {
                                Map data0 = JSON.parseObject(languagePackBean.getExtendData(), HashMap.class);
                                int extendId0 = (int) data0.get("extendId");

                                Map data1 = JSON.parseObject(t1.getExtendData(), HashMap.class);
                                int extendId1 = (int) data1.get("extendId");
                                return extendId0 - extendId1;
                            }
                        });
                        // Handed to the adapter only after sorting, so the rows appear in extendId
                        // order.
                        languagePackAdapter.setNewData(listBeans);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {

                    }
                });

        // Data point "35" holds a hex string. After conversion to bytes, the four bytes at offset
        // 7 are passed as the current language id and the byte at offset 11 as its state. The byte
        // at offset 12 is also read as protocol.
        if (DeviceManager.getInstance().getDB().getDps().get("35") != null) {
            byte[] data = ParseUtils.hex2byte((String) DeviceManager.getInstance().getDB().getDps().get("35"));
            int st = ParseUtils.bytes4ToInt(data, 7);
            int progress = ParseUtils.bytes1ToInt(data, 11);
            int protocol = ParseUtils.bytes1ToInt(data, 12);
            setCurrentLanguageId(st, progress);
        }


    }

    /**
     * Maps the selector's three levels to device volume on data point "26": 100 becomes 50, 200
     * becomes 80, and 300 becomes 100. Any other value pushes an empty map.
     */
    private void volumeSelected(int volume) {
        HashMap<String, Object> map = new HashMap<>();
        if (volume == 100) {
            map.put("26", 50);
        } else if (volume == 200) {
            map.put("26", 80);
        } else if (volume == 300) {
            map.put("26", 100);
        }
        CommandUtils.pushCommand(this, mDevice, map);
    }

    private void getVolume() {
        // A missing data point counts as 0, which setVolume shows as the lowest level.
        int volume = DeviceManager.getInstance().getDps().get("26") != null ? (int) DeviceManager.getInstance().getDps().get("26") : 0;
        setVolume(volume);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVolumeBean(VolumeBean bean) {
        // Volume events go through the same mapping as the cached value shown at startup.
        setVolume(bean.getVolume());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLanguagePackBean(LanguagePackBean bean) {
        LogUtil.e("LanguagePack", "133");
        // Clears every row's state before recording the event's language id; parseInt throws if
        // that id is not numeric.
        for (LanguagePackBean bean1 : languagePackAdapter.getData()) {
            bean1.setState(null);
        }
        id = Integer.parseInt(bean.getLanguageId());

    }

    public void setCurrentLanguageId(long st, int state) {
        languagePackAdapter.setCurrentLanguageId(st, state);
    }

    /**
     * Reverses volumeSelected's mapping: 50 or less shows level 100, 51 to 80 shows 200, and above
     * 80 shows 300. For example, a device volume of 80 shows 200 and 81 shows 300.
     */
    private void setVolume(int volume) {
        if (volume <= 50) {
            mVolumeSelected.setVolume(100, false);
        } else if (volume > 5 && volume <= 80) {
            mVolumeSelected.setVolume(200, false);
        } else {
            mVolumeSelected.setVolume(300, false);
        }
    }

    /**
     * 接收语音下载
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVolumeProcess(VoiceStateBean bean) {
        // Each progress report first resets every row's state.
        for (LanguagePackBean bean1 : languagePackAdapter.getData()) {
            bean1.setState(null);
        }
        // Decodes the same byte layout as data point "35" in onCreate: four bytes at offset 7,
        // progress at offset 11, protocol at offset 12.
        byte[] data = ParseUtils.hex2byte(bean.getData());
        int st = ParseUtils.bytes4ToInt(data, 7) ;
        int progress = ParseUtils.bytes1ToInt(data, 11);
        int protocol = ParseUtils.bytes1ToInt(data, 12);
        Log.d("语音下载进度", protocol + "，" + progress);
        // The adapter is updated, and setClick(true) called, only when protocol is 100 or progress
        // is 3. For example, protocol 40 with progress 1 is only logged.
        if (protocol == 100 || progress == 3) {
            setCurrentLanguageId(st, progress);
            languagePackAdapter.setClick(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases everything onCreate set up: the bus registration plus the device listener and
        // handle.
        EventBus.getDefault().unregister(this);
        mDevice.unRegisterDevListener();
        mDevice.onDestroy();
    }
}
