/*
 * Volume and language-pack screen that shares VolumeActivity's layout but uses different points
 * and scaling. D800 products use point "114" with values 5, 8, 9; others use "133" scaled by unit,
 * giving 30, 60 and 100. The language list comes from LanguagePackBean, not from the SDK file
 * list, and each item's state is updated from raw device reports delivered as RawBean events. A
 * LanguagePackBean event marks the chosen pack current at once.
 */
package com.melrovel.lvke.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.alibaba.fastjson.JSON;
import com.hjq.toast.ToastUtils;
import com.melrovel.lvke.Constant;
import com.melrovel.lvke.R;
import com.melrovel.lvke.adapter.LanguagePackAdapter;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.bean.LanguagePackBean;
import com.melrovel.lvke.bean.RawBean;
import com.melrovel.lvke.bean.VolumeBean;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.utils.HexTools;
import com.melrovel.lvke.utils.LogUtil;
import com.melrovel.lvke.widget.VolumeSelectedView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VolumeD500Activity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.volume_selected)
    VolumeSelectedView mVolumeSelected;

    private LanguagePackAdapter languagePackAdapter;
    private ITuyaDevice mDevice;
    private String devId;
    /**
     * Scale for non-D800 volume: steps are sent as 3, 6 or 10 times unit and read back against 5
     * and 8 times unit.
     */
    int unit = 10;
    @BindView(R.id.rv_language_pack)
    RecyclerView rvLanguagePack;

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
            public void onSelected(int value) {
                volumeSelected(value);
            }
        });

        languagePackAdapter = new LanguagePackAdapter(this);
        rvLanguagePack.setLayoutManager(new LinearLayoutManager(this));
        rvLanguagePack.setAdapter(languagePackAdapter);
        // The list is set before the current language id below is applied.
        languagePackAdapter.setNewData(new LanguagePackBean().getLanguagePackList());
        languagePackAdapter.setDevice(mDevice);


        // For D800 the current language is read from "133" and cast to String; otherwise it comes
        // from "132", turned into a string by concatenation so any stored type works.
        if (Constant.D800List.contains(DeviceManager.getInstance().getCurrentPid())) {
            if (DeviceManager.getInstance().getDB().getDps().get("133") != null) {
                setCurrentLanguageId((String) DeviceManager.getInstance().getDB().getDps().get("133"));
            }
        } else {
            if (DeviceManager.getInstance().getDB().getDps().get("132") != null) {
                setCurrentLanguageId(DeviceManager.getInstance().getDB().getDps().get("132") + "");
            }
        }
    }

    /**
     * Steps 100, 200, 300 become 5, 8, 9 under "114" on D800, or 30, 60, 100 under "133"
     * otherwise; any other value pushes an empty map.
     */
    private void volumeSelected(int value) {
        HashMap<String, Object> map = new HashMap<>();
        if (Constant.D800List.contains(DeviceManager.getInstance().getCurrentPid())) {
            if (value == 100) {
                map.put("114", 5);
            } else if (value == 200) {
                map.put("114", 8);
            } else if (value == 300) {
                map.put("114", 9);
            }
        } else {
            if (value == 100) {
                map.put("133", unit * 3);
            } else if (value == 200) {
                map.put("133", unit * 6);
            } else if (value == 300) {
                map.put("133", unit * 10);
            }
        }
        CommandUtils.pushCommand(this, mDevice, map);
    }

    private void getVolume() {
        // Falls back to 0 when the point is missing, shown as the lowest step.
        int value = 0;
        if (Constant.D800List.contains(DeviceManager.getInstance().getCurrentPid())) {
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVolumeBean(VolumeBean bean) {
        setVolume(bean.getVolume());
    }

    /**
     * Unlike VolumeActivity, this clears every item's state and then marks the chosen pack current
     * and re-enables clicks at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLanguagePackBean(LanguagePackBean bean) {
        LogUtil.e("LanguagePack", "133");
        List<LanguagePackBean> list = languagePackAdapter.getData();
        for (LanguagePackBean languagePackBean : list) {
            languagePackBean.setState(null);
        }
        languagePackAdapter.setClick(true);
        setCurrentLanguageId(bean.getLanguageId());
    }

    public void setCurrentLanguageId(String id) {
        languagePackAdapter.setCurrentLanguageId(id);
    }

    /**
     * Non-D800 thresholds scale with unit: up to 50 is step 100, 51 to 80 is 200, and above that
     * is 300, so the sent values 30, 60, 100 read back as 100, 200, 300.
     */
    private void setVolume(int current) {
        if (Constant.D800List.contains(DeviceManager.getInstance().getCurrentPid())) {
            if (current <= 5) {
                mVolumeSelected.setVolume(100, false);
            } else if (current > 5 && current <= 8) {
                mVolumeSelected.setVolume(200, false);
            } else {
                mVolumeSelected.setVolume(300, false);
            }
        } else {
            if (current <= 5 * unit) {
                mVolumeSelected.setVolume(100, false);
            } else if (current > 5 * unit && current <= 8 * unit) {
                mVolumeSelected.setVolume(200, false);
            } else {
                mVolumeSelected.setVolume(300, false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRawBean(RawBean bean) {
        // The payload is hex-decoded to text, and only text containing "21027" is parsed as JSON
        // into a LanguagePackBean.
        String idStr = HexTools.hexStringToString(bean.getData());
        LogUtil.e("LanguagePack", idStr);
        if (idStr.contains("21027")) {
            LanguagePackBean bean1 = JSON.parseObject(idStr, LanguagePackBean.class);
            if (bean1.data != null) {
                // A non-empty error is shown as a toast and no item changes; otherwise each item
                // whose language id equals the reported id takes the reported cmd as its state,
                // and the whole list is redrawn.
                if (!TextUtils.isEmpty(bean1.data.error)) {
                    ToastUtils.show(bean1.data.error + "");
                } else {
                    List<LanguagePackBean> list = languagePackAdapter.getData();
                    for (LanguagePackBean languagePackBean : list) {
                        if (bean1.data.id.equals(languagePackBean.getLanguageId())) {
                            languagePackBean.setState(bean1.data.cmd);
                        }
                    }
                    languagePackAdapter.notifyDataSetChanged();
                }
            }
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
