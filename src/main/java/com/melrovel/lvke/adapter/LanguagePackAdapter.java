/*
 * Lists downloadable language packs for a device and sends a download command when a row's state
 * button is tapped. Each bind reads two shared fields: isClick, which enables or greys every
 * button, and currentLanguageId, which marks the row in use. A tap marks the item "process", greys
 * all rows through setClick(false), and then chooses one of two command formats by whether the
 * current product id is in Constant.D800List. setDevice must be called before any tap, because
 * both send paths pass mDevice to CommandUtils.pushCommand, and the context is cast to
 * BaseActivity.
 */
package com.melrovel.lvke.adapter;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.melrovel.lvke.Constant;
import com.melrovel.lvke.Iface.CommandListener;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.base.adapter.BaseViewHolder;
import com.melrovel.lvke.base.adapter.RvCommonAdapter;
import com.melrovel.lvke.bean.CmdLanguagePack;
import com.melrovel.lvke.bean.LanguagePackBean;
import com.melrovel.lvke.manager.DeviceManager;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.utils.HexTools;
import com.melrovel.lvke.utils.LogUtil;
import com.melrovel.lvke.widget.RegularTextView;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.HashMap;

public class LanguagePackAdapter extends RvCommonAdapter<LanguagePackBean, BaseViewHolder> {

    /**
     * Compared with each item's language id using equals; while it is null, no row counts as in
     * use.
     */
    private String currentLanguageId;
    /**
     * Set to false by any tap and restored only by an outside call to setClick(true), so one
     * download greys every row.
     */
    private boolean isClick = true;
    private ITuyaDevice mDevice;

    public LanguagePackAdapter(Context context) {
        super(context, R.layout.item_language_pack);
    }

    @Override
    public void convertViewHolder(BaseViewHolder holder, LanguagePackBean item, int position) {
        RegularTextView tvLanguage = holder.getView(R.id.tv_language);
        RegularTextView tvState = holder.getView(R.id.tv_state);
        tvLanguage.setText(item.getLanguageTitle());

        // The enabled state applied here is overridden below for the in-use row, which is always
        // disabled but shown at full opacity.
        if (isClick) {
            tvState.setEnabled(true);
            tvState.setAlpha(1);
        } else {
            tvState.setEnabled(false);
            tvState.setAlpha((float) 0.5);
        }

        if (item.getLanguageId().equals(currentLanguageId)) {
            tvState.setEnabled(false);
            tvState.setAlpha(1);
            tvState.setText(mContext.getResources().getString(R.string.in_the_use));
        } else {
            // A row already marked "process" stays at full opacity with the downloading label,
            // even while isClick has disabled it.
            if ("process".equals(item.getState())) {
                tvState.setText(mContext.getResources().getString(R.string.in_the_download));
                tvState.setAlpha(1);
            } else {
                tvState.setText(mContext.getResources().getString(R.string.download));
            }
        }
        tvState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.getLanguageId().equals(currentLanguageId)) {
                    return;
                }
                // The state is stored on the bean, so it survives rebinds; setClick then refreshes
                // the list, which redraws this row as downloading.
                item.setState("process");
                setClick(false);
                if (Constant.D800List.contains(DeviceManager.getInstance().getCurrentPid())) {
                    sendSDownLanguageDp(item);
                } else {
                    sendEDownLanguageDp(item);
                }

            }
        });
    }

    /**
     * E系列 下发语言下载
     */
    private void sendEDownLanguageDp(LanguagePackBean item) {
        HashMap<String, Object> map = new HashMap<>();
        // The E format sends the language id directly as the value of datapoint "132".
        map.put("132", item.getLanguageId());
        CommandUtils.pushCommand((BaseActivity) mContext, mDevice, map);
    }

    public void setCurrentLanguageId(String currentLanguageId) {
        this.currentLanguageId = currentLanguageId;
        notifyDataSetChanged();
    }


    public void setClick(boolean click) {
        isClick = click;
        notifyDataSetChanged();
    }

    /**
     * S系列 语言下载
     */
    public void sendSDownLanguageDp(LanguagePackBean item) {
        CmdLanguagePack.Data data = new CmdLanguagePack.Data();
        data.downUrl = item.getLanguageUrl();
        data.md5sum = item.getLanguageMd5();
        data.id = item.getLanguageId();
        CmdLanguagePack pack = new CmdLanguagePack(data);
        HashMap<String, Object> map = new HashMap<>();
        // The S format serializes the pack to JSON, hex-encodes that string, and sends it as
        // datapoint "127".
        String cmdWifi = HexTools.str2HexStr(JSONObject.toJSONString(pack));
        LogUtil.e("sendDownLanguageDp", JSONObject.toJSONString(pack));
        map.put("127", cmdWifi);
        CommandUtils.pushCommand((BaseActivity) mContext, mDevice, map, new CommandListener() {
            @Override
            public void onSuccess() {
            }
        });
    }

    public void setDevice(ITuyaDevice mDevice) {
        this.mDevice = mDevice;
    }
}
