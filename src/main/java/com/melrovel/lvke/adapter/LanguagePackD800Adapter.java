/*
 * Lists language packs for D800 and W0200 devices and sends a pack download command when a row is
 * tapped. Each row's language is not taken from a title: it is the integer "extendId" read from
 * the item's extendData JSON, which both picks the displayed name and is matched against
 * currentLanguageId. A tap marks the item "process", greys all rows through setClick(false), and
 * sends the command only for the two product lists. setDevice must be called before a tap, and the
 * context must be a BaseActivity because it is cast when sending.
 */
package com.melrovel.lvke.adapter;

import android.content.Context;
import android.text.BidiFormatter;
import android.text.TextDirectionHeuristics;
import android.view.View;

import com.alibaba.fastjson.JSON;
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

public class LanguagePackD800Adapter extends RvCommonAdapter<LanguagePackBean, BaseViewHolder> {

    /**
     * Held as a long and compared with the int extendId after widening; it defaults to 0, so until
     * setCurrentLanguageId is called the row whose extendId is 0 shows as in use.
     */
    private long currentLanguageId;
    private boolean isClick = true;

    private ITuyaDevice mDevice;
    private boolean isDownloading = false;

    public LanguagePackD800Adapter(Context context) {
        super(context, R.layout.item_language_pack);
    }

    @Override
    public void convertViewHolder(BaseViewHolder holder, LanguagePackBean item, int position) {
        RegularTextView tvLanguage = holder.getView(R.id.tv_language);
        RegularTextView tvState = holder.getView(R.id.tv_state);
        // extendData must be JSON holding an integer "extendId"; the cast unboxes it, so the key
        // has to be present and hold a whole number that parses as an Integer.
        HashMap hashMap = JSON.parseObject(item.getExtendData(), HashMap.class);
        int id = (int) hashMap.get("extendId");
        // Ids 0 to 13 map to fixed native language names; the default case sets no text, leaving
        // whatever the view last held.
        switch (id) {
            case 0:
                tvLanguage.setText("English");
                break;
            case 1:
                tvLanguage.setText("简体中文");
                break;
            case 2:
                // The Arabic name is wrapped by BidiFormatter with an LTR heuristic, so the
                // right-to-left text is isolated inside the surrounding left-to-right layout.
                tvLanguage.setText(BidiFormatter.getInstance().unicodeWrap("عربى", TextDirectionHeuristics.LTR));
                break;
            case 3:
                tvLanguage.setText("Polskie");
                break;
            case 4:
                tvLanguage.setText("Deutsch");
                break;
            case 5:
                tvLanguage.setText("Русский");
                break;
            case 6:
                tvLanguage.setText("Français");
                break;
            case 7:
                tvLanguage.setText("한국어");
                break;
            case 8:
                tvLanguage.setText("日本語");
                break;
            case 9:
                tvLanguage.setText("Español");
                break;
            case 10:
                tvLanguage.setText("Türk");
                break;
            case 11:
                tvLanguage.setText("Português");
                break;
            case 12:
                tvLanguage.setText("Tiếng Việt");
                break;
            case 13:
                tvLanguage.setText("Українська Мова");
                break;
            default:
                break;
        }

        // The enabled state set here is overridden below for the in-use row, which is always
        // disabled but shown at full opacity.
        if (isClick) {
            tvState.setEnabled(true);
            tvState.setAlpha(1);
        } else {
            tvState.setEnabled(false);
            tvState.setAlpha((float) 0.5);
        }

        if (id == currentLanguageId) {
            tvState.setEnabled(false);
            tvState.setAlpha(1);
            tvState.setText(mContext.getResources().getString(R.string.in_the_use));

        } else {
            // A "process" row keeps full opacity and the downloading label even while isClick has
            // disabled it.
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

                if (id == currentLanguageId) {
                    return;
                }
                // The state is set and the rows are greyed before the product check. For any other
                // product id, nothing is sent, but the row still shows as downloading and every
                // button stays disabled.
                item.setState("process");
                setClick(false );

                if (Constant.D800List.contains(DeviceManager.getInstance().getCurrentPid())||Constant.W0200List.contains(DeviceManager.getInstance().getCurrentPid())) {

                    sendSDownLanguageDp(item);
                }


            }
        });
    }

    /**
     * E系列 下发语言下载
     */
    private void sendEDownLanguageDp(LanguagePackBean item) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("132", item.getLanguageId());
        CommandUtils.pushCommand((BaseActivity) mContext, mDevice, map);
    }

    public void setCurrentLanguageId(long currentLanguageId) {
        this.currentLanguageId = currentLanguageId;
        notifyDataSetChanged();
    }


    public void setClick(boolean click) {
        isClick = click;
        notifyDataSetChanged();
    }

    public void isDownloading(boolean isDownloadinga) {
        this.isDownloading = isDownloadinga;
        notifyDataSetChanged();
    }

    /**
     * S系列 语言下载
     */
    public void sendSDownLanguageDp(LanguagePackBean item) {
        // extendData is parsed again here rather than passed in from binding; the id is sent as a
        // decimal string, so an extendId of 3 becomes "3".
        HashMap map = JSON.parseObject(item.getExtendData(), HashMap.class);
        int id = (int) map.get("extendId");

        CmdLanguagePack.Data data = new CmdLanguagePack.Data();
        // The download URL comes from officialUrl, and the md5sum field is filled from the item's
        // desc.
        data.downUrl = item.getOfficialUrl();
        data.md5sum = item.getDesc();
        data.id = id + "";
        LogUtil.e("sendDownLanguageDp",   data.downUrl + "");

        CmdLanguagePack pack = new CmdLanguagePack(data);
        HashMap<String, Object> maps = new HashMap<>();
        // The pack is serialized to JSON, hex-encoded, and sent as datapoint "127"; on success the
        // callback only writes a log line.
        String cmdWifi = HexTools.str2HexStr(JSONObject.toJSONString(pack));
        LogUtil.e("sendDownLanguageDp", JSONObject.toJSONString(pack));
        maps.put("127", cmdWifi);
        CommandUtils.pushCommand((BaseActivity) mContext, mDevice, maps, new CommandListener() {
            @Override
            public void onSuccess() {
                LogUtil.e("sendDownLanguageDp", "成功" );
            }
        });
    }

    public void setDevice(ITuyaDevice mDevice) {
        this.mDevice = mDevice;
    }
}
