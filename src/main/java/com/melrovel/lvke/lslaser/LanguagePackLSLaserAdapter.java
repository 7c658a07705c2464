/*
 * Shows one row per language pack, with the language name and a state button, and sends a download
 * command to a device when a row is tapped. The rows draw from shared state that is set from
 * outside: currentLanguageId and state pick the active row and its label, and isClick turns every
 * button on or off together. A tap on any other row marks that item "process", turns off every
 * button, and pushes a framed hex command to the device held in mDevice, which setDevice supplies.
 */
package com.melrovel.lvke.lslaser;

import android.content.Context;
import android.text.BidiFormatter;
import android.text.TextDirectionHeuristics;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.melrovel.lvke.Iface.CommandListener;
import com.melrovel.lvke.R;
import com.melrovel.lvke.base.BaseActivity;
import com.melrovel.lvke.base.adapter.BaseViewHolder;
import com.melrovel.lvke.base.adapter.RvCommonAdapter;
import com.melrovel.lvke.bean.LanguagePackBean;
import com.melrovel.lvke.utils.CommandUtils;
import com.melrovel.lvke.utils.HexTools;
import com.melrovel.lvke.utils.LogUtil;
import com.melrovel.lvke.utils.ParseUtils;
import com.melrovel.lvke.widget.RegularTextView;
import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.HashMap;

public class LanguagePackLSLaserAdapter extends RvCommonAdapter<LanguagePackBean, BaseViewHolder> {

    /**
     * Compared with each row's extendId. The matching row is shown as active rather than as
     * downloadable.
     */
    private long currentLanguageId;
    /**
     * Turns every row's button on or off at once. A click clears it, and only a later
     * setClick(true) from outside sets it again.
     */
    private boolean isClick = true;
    private boolean isDownloading = false;
    /**
     * Only 3 and 1 give the active row a label. Any other value leaves that row's text as it
     * already was.
     */
    private int state;
    private ITuyaDevice mDevice;

    public LanguagePackLSLaserAdapter(Context context) {
        super(context, R.layout.item_language_pack);
    }

    @Override
    public void convertViewHolder(BaseViewHolder holder, LanguagePackBean item, int position) {
        RegularTextView tvLanguage = holder.getView(R.id.tv_language);
        RegularTextView tvState = holder.getView(R.id.tv_state);
        // extendData must be JSON whose "extendId" parses to an integer, or the int cast fails.
        // That id picks the name and is checked against currentLanguageId.
        HashMap hashMap = JSON.parseObject(item.getExtendData(), HashMap.class);
        int id = (int) hashMap.get("extendId");
        // Ids 0 to 13 map to native language names. Any other id leaves the text view untouched,
        // so a reused view keeps its earlier name.
        switch (id) {
            case 0:
                tvLanguage.setText("English");
                break;
            case 1:
                tvLanguage.setText("简体中文");
                break;
            case 2:
                // BidiFormatter.unicodeWrap wraps the Arabic name in directional marks before it
                // is shown. The LTR heuristic is what it uses to judge the string's direction.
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
        }

        // Disabled buttons are drawn at half opacity.
        if (isClick) {
            tvState.setEnabled(true);
            tvState.setAlpha(1f);
        } else {
            tvState.setEnabled(false);
            tvState.setAlpha(0.5f);
        }
        // Whatever isClick says, the active row is always disabled but stays at full opacity.
        if (id == currentLanguageId) {
            tvState.setEnabled(false);
            tvState.setAlpha(1.0f);
            if (state == 3) {
                tvState.setText(mContext.getResources().getString(R.string.in_the_use));
            } else if (state == 1) {
                tvState.setText(mContext.getResources().getString(R.string.in_the_download));
            }
        } else {

            // A row whose own item is in "process" shows the download label at full opacity, even
            // while isClick dims the other rows.
            if ("process".equals(item.getState())) {
                tvState.setText(mContext.getResources().getString(R.string.in_the_download));
                tvState.setAlpha(1.0f);
            } else {
                tvState.setText(mContext.getResources().getString(R.string.download));
            }
        }

        tvState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads currentLanguageId when the click happens, not when the row was bound, so a
                // later change still counts.
                if (id == currentLanguageId) {
                    return;
                }
                // The item is marked before setClick rebinds all rows, so the tapped row already
                // shows the download label.
                item.setState("process");
                setClick(false);
                sendSDownLanguageDp(item);
            }
        });
    }

    private void sendEDownLanguageDp(LanguagePackBean bean) {
        HashMap<String, Object> mMap = new HashMap<>();
        mMap.put("132", bean.getLanguageId());
        CommandUtils.pushCommand((BaseActivity) mContext, mDevice, mMap);
    }

    /**
     * Each setter calls notifyDataSetChanged, which rebinds every row with the new value.
     */
    public void setCurrentLanguageId(long currentLanguageId, int state) {
        this.currentLanguageId = currentLanguageId;
        this.state = state;
        notifyDataSetChanged();
    }

    public void setClick(boolean click) {
        isClick = click;
        notifyDataSetChanged();
    }

    public void isDownloading(boolean downloading) {
        isDownloading = downloading;
        notifyDataSetChanged();
    }

    /**
     * Frame is head, then length, then 0x34 followed by content, then one CRC byte. Content is the
     * language code bytes, one byte of description length, the description, the URL length bytes,
     * and the URL.
     */
    public void sendSDownLanguageDp(LanguagePackBean bean) {
        HashMap hashMap = JSON.parseObject(bean.getExtendData(), HashMap.class);
        int languageCode = (int) hashMap.get("extendId");
        byte[] languageCodeArray = ParseUtils.intToByteArray(languageCode);
        byte[] head = new byte[]{(byte) 0xAB, 0x00};
        // getBytes uses the platform default charset. descLen is later cast to a single byte, so a
        // 300-byte description is written as 44.
        byte[] desc = bean.getDesc().getBytes();
        int descLen = desc.length;
        byte[] url = bean.getOfficialUrl().getBytes();
        int urlLen = url.length;
        byte[] urlLenArray = ParseUtils.intToByteArray(urlLen);
        byte[] content = ParseUtils.concatAll(languageCodeArray, new byte[]{(byte) descLen}, desc, urlLenArray, url);
        int lexLen = content.length;
        // The length counts the content plus the 0x34 byte, so 20 bytes of content give 21.
        byte[] contentLenArray = ParseUtils.intToByteArray(lexLen + 1);
        byte[] rightCmdContent = ParseUtils.concatAll(new byte[]{0x34}, content);
        // The CRC covers only the 0x34 byte and the content, not the head or the length.
        byte crc = ParseUtils.getCRCNum1(rightCmdContent);
        byte[] checkSumArray = new byte[]{crc};
        byte[] byteValue = ParseUtils.concatAll(head, contentLenArray, rightCmdContent, checkSumArray);
        HashMap<String, Object> mMap = new HashMap<>();
        String value = HexTools.bytesToHexString(byteValue);
        LogUtil.e("sendDownLanguageDp", value);
        // The frame goes to the device as a hex string under key "35".
        mMap.put("35", value);
        CommandUtils.pushCommand((BaseActivity) mContext, mDevice, mMap, new CommandListener() {
            @Override
            public void onSuccess() {
            }
        });
    }

    /**
     * Every command from this adapter is pushed to this device.
     */
    public void setDevice(ITuyaDevice device) {
        this.mDevice = device;
    }
}
